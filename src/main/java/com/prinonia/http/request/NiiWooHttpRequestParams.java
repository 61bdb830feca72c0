/*
 * Accumulates key-value pairs into a form-urlencoded body; add returns this so calls chain, and
 * add("a","1").add("b","2") yields a=1&b=2.
 */
package com.prinonia.http.request;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

public class NiiWooHttpRequestParams implements IHttpRequestParam<RequestBody> {

    private FormEncodingBuilder formBuilder = new FormEncodingBuilder();

    public NiiWooHttpRequestParams add(String key, String val) {
        formBuilder.add(key, val);
        return this;
    }

    @Override
    public RequestBody build() {
        return formBuilder.build();
    }
}
