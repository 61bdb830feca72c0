/*
 * Does the same synchronous POST as the file variant but keeps the form-urlencoded default type;
 * send blocks until the full body is read.
 */
package com.prinonia.http.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * http POST请求
 */

public class HttpRequestPost extends AbstractHttpRequest {

	
	public HttpRequestPost(String url,RequestBody requestBody){
		mUrl = url;
		mReqBody = requestBody;
	}
	
	@Override
	public byte[] send() throws IOException {
		
		Request req = new Request.Builder().url(mUrl).post(mReqBody).build();
		mTag = req.tag();
		Response resp = mHttpClient.newCall(req).execute();
		
		// The body is returned whatever the HTTP status, and an IOException from the network or
		// the body read goes to the caller.
		return resp.body().bytes();
	}

	@Override
	public void progress() {
		
	}

	@Override
	public void cancel() {
		mHttpClient.cancel(mTag);
	}



}
