/*
 * Contract for a request object: a blocking send that returns body bytes, a progress hook, and
 * cancel.
 */
package com.prinonia.http.request;

import java.io.IOException;

public interface IHttpRequest {

	public byte[] send() throws IOException;

	public void progress();

	public void cancel();
	/**
	 * 请求类型
	 */
	public enum MEHTOD_TYPE {
		METHOD_GET, METHOD_POST
	};
}
