/*
 * Sends a POST with a prebuilt body synchronously on the calling thread and returns the whole
 * response body; cancel uses the tag saved during send.
 */
package com.prinonia.http.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 文件上传http POST请求
 */

public class HttpFileRequestPost extends AbstractHttpRequest {

    public HttpFileRequestPost(String url, RequestBody requestBody) {
        mUrl = url;
        mMediaType = MediaType.parse("application/octet-stream");
        mReqBody = requestBody;
    }

    @Override
    public byte[] send() throws IOException {

        Request req = new Request.Builder().url(mUrl).post(mReqBody).build();
        // Saved so that cancel can target this call; if cancel runs before send, it passes a null
        // tag.
        mTag = req.tag();
        Response resp = mHttpClient.newCall(req).execute();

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
