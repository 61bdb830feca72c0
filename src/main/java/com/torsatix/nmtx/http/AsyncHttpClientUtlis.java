package com.torsatix.nmtx.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torsatix.nmtx.app.NmtxApp;

import org.apache.http.Header;

import java.nio.charset.Charset;

/**
 * GET/POST on the app's shared AsyncHttpClient. The reply body reaches the callback as a UTF-8
 * string; a failed request hands over whatever body came back (null when none did).
 */
public class AsyncHttpClientUtlis {

	public interface OnAsyncHttpClientCallBack {
		void onSuccess(String json);

		void onFailure(byte[] responseBody);
	}

	public static void get(Context context, String url, RequestParams params, OnAsyncHttpClientCallBack callBack) {
		NmtxApp.getNmtxAppInstance().getHttpClientInstance().get(context, url, params, handler(callBack));
	}

	public static void getNoRequestParams(Context context, String url, OnAsyncHttpClientCallBack callBack) {
		NmtxApp.getNmtxAppInstance().getHttpClientInstance().get(context, url, handler(callBack));
	}

	/**
	 * The params go as a form-urlencoded body.
	 */
	public static void post(Context context, String url, RequestParams params, OnAsyncHttpClientCallBack callBack) {
		NmtxApp.getNmtxAppInstance().getHttpClientInstance().post(context, url, params, handler(callBack));
	}

	/**
	 * POST with an empty body.
	 */
	public static void postNoRequestParams(Context context, String url, OnAsyncHttpClientCallBack callBack) {
		post(context, url, null, callBack);
	}

	private static AsyncHttpResponseHandler handler(final OnAsyncHttpClientCallBack callBack) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				callBack.onSuccess(new String(responseBody, Charset.forName("UTF-8")));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onFailure(responseBody);
			}
		};
	}
}
