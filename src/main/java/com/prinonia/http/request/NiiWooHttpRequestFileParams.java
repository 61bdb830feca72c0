/*
 * Collects multipart form parts and builds them into one request body.
 */
package com.prinonia.http.request;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

public class NiiWooHttpRequestFileParams implements IHttpRequestParam<RequestBody> {
   private MultipartBuilder multipartBuilder = new MultipartBuilder()
            .type(MultipartBuilder.FORM);


    public NiiWooHttpRequestFileParams() {

    }


    public RequestBody build() {
        return multipartBuilder.build();
    }


    public NiiWooHttpRequestFileParams addParams(String name, String fileName, RequestBody requestBody) {
        if (requestBody == null){
            // With no body the part becomes a plain text field whose value is the fileName
            // argument; for example, addParams("id", "7", null) sends field id with value 7.
            multipartBuilder.addFormDataPart(name, fileName);
        }else {
            multipartBuilder.addFormDataPart(name, fileName, requestBody);
        }


        return this;

    }


}
