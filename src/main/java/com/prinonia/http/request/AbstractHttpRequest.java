/*
 * Holds the state shared by the POST requests: a per-instance OkHttp client, the target URL, the
 * body, the tag used for cancelling, and a default form-urlencoded media type.
 */
package com.prinonia.http.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

public abstract class AbstractHttpRequest implements IHttpRequest {

	protected OkHttpClient mHttpClient = new OkHttpClient();
	protected String mUrl;
	protected RequestBody mReqBody;
	protected Object mTag;
	protected MediaType mMediaType = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");

	protected AbstractHttpRequest() {

	}

	
}
