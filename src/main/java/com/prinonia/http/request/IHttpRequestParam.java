/*
 * Builds a request body of type E from the parameters collected so far.
 */
package com.prinonia.http.request;

public interface IHttpRequestParam<E> {

    public E build();

}
