/*
 * Sends account requests (verification code, user lookup, registration, password reset, user type)
 * through one shared instance. initData must run before any request, because the HTTP client and
 * the cached device values are null until then. Each method fills RequestParams and posts to
 * NmtxStr.SEVER_URL plus a path. On success it parses the JSON body and passes string fields to
 * whichever callback was set last. Failures and malformed JSON reach no callback.
 */
package com.torsatix.nmtx.http;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.myinterface.OnConnCallBack;
import com.torsatix.nmtx.myinterface.StartRegisterCallBack;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NSURLRequest {
	// 注册回调接口
	public StartRegisterCallBack registerCallBack;
	// 获取网络数据的回到借口
	public OnConnCallBack connCallBack;

	private AsyncHttpClient http;
	private SharedPreferences sp;

	private String PhoneModel;
	private String IMEI;
	private String token;
	private String Plat;

	/**
	 * Holder class: the instance is created when this class is first initialized, which happens on
	 * the first getInstance call.
	 */
	private static class HttpConnClassInstance {
		private static final NSURLRequest httpconn = new NSURLRequest();
	}

	private NSURLRequest() {
	}

	public static synchronized NSURLRequest getInstance() {
		return HttpConnClassInstance.httpconn;
	}

	public void setRegisterCallBack(StartRegisterCallBack registerCallBack) {
		this.registerCallBack = registerCallBack;
	}

	public void setConnCallBack(OnConnCallBack connCallBack) {
		this.connCallBack = connCallBack;
	}

	/**
	 * Reads the cached values once, and missing keys become "". Later changes to the preferences
	 * are not seen until this runs again.
	 */
	public void initData() {
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		PhoneModel = sp.getString("PhoneModel", "");
		IMEI = sp.getString("IMEI", "");
		token = sp.getString("token", "");
		Plat = "android";
	}

	/***
	 * 验证码
	 * 
	 * @param Phone
	 * @param versionName
	 */
	public void Getverificationcode(String Phone, String versionName) {
		RequestParams rp = new RequestParams();
		rp.put("Phone", Phone);
		// Here the platform is sent as a literal, not the Plat field. The response is only logged
		// and no callback fires.
		rp.put("Plat", "android");
		rp.put("Version", versionName);
		rp.put("PhoneModel", PhoneModel);
		http.post(NmtxStr.SEVER_URL + "user/verificationcode.ashx", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// Decodes the body with the platform default charset.
						String json = new String(responseBody);
						System.out.println("------------------验证码" + json);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						System.out.println("------------------验证码失败");
					}
				});

	}

	/***
	 * 判断用户是否存在
	 * 
	 * @param Phone
	 */
	public void GetRegister(String Phone) {
		RequestParams rp = new RequestParams();
		rp.put("Phone", Phone);
		http.post(NmtxStr.SEVER_URL + "user/getuser.ashx", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						try {
							JSONObject obj = new JSONObject(json);
							// Success	是否成功 String
							String Success = obj.optString("Success");
							// IsExist 是否存在 String
							String IsExist = obj.optString("IsExist");
							if (connCallBack != null) {
								// The IsExist value goes to GetRegisterCallBack, the same method
								// that ForgetPassword and SetUserType use to report Success. A
								// shared listener can't tell which request answered.
								connCallBack.GetRegisterCallBack(IsExist);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Network or HTTP errors are dropped, so a waiting caller gets no reply.
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}
				});
	}

	/***
	 * 注册
	 * 
	 * @param Phone
	 * @param Password
	 * @param versionName
	 * @param VCode
	 * @param YQM
	 */
	public void StartRegister(String Phone, String Password,
			String versionName, String VCode, String YQM) {
		RequestParams rp = new RequestParams();
		rp.put("Phone", Phone);
		rp.put("Plat", Plat);
		rp.put("Version", versionName);
		rp.put("Password", Password);
		rp.put("IMEI", IMEI);
		rp.put("VCode", VCode);
		rp.put("PhoneModel", PhoneModel);
		rp.put("YQM", YQM);
		http.post(NmtxStr.SEVER_URL + "user/register.ashx", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						try {
							JSONObject obj = new JSONObject(json);
							// Success 是否注册成功
							String Success = obj.optString("Success");
							// Message 注册成功或失败信息 string
							String Message = obj.optString("Message");
							// Both callbacks fire in order: the success flag first, then the
							// message.
							if (registerCallBack != null) {
								registerCallBack
										.StratRegisterCallBack(Success);
								// 回调的消息字段
								registerCallBack
										.RegisterMessageCallBack(Message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}
				});

	}
	
	/**
	 * 忘记密码
	 * @param Phone
	 * @param Password
	 * @param VCode
	 */
	public void ForgetPassword(String Phone, String Password, String VCode) {
		RequestParams rp = new RequestParams();
		rp.put("Phone", Phone);
		rp.put("Password", Password);
		rp.put("VCode", VCode);
		http.post(NmtxStr.SEVER_URL + "user/resetpassword.ashx", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						try {
							JSONObject obj = new JSONObject(json);
							String Success = obj.optString("Success");
							if (connCallBack != null) {
								connCallBack.GetRegisterCallBack(Success);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}
				});
	}
	/**
	 * 设置用户类型
	 * @param token
	 * @param userType
	 * @param imei
	 */
	public void SetUserType(String token, int userType, String imei) {
		// Uses the token and imei passed in, not the values cached by initData.
		RequestParams rp = new RequestParams();
		rp.put("Token", token);
		rp.put("UType", userType);
		rp.put("IMEI", imei);
		http.post((NmtxStr.SEVER_URL + "user/setusertype.ashx"), rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String json = new String(responseBody);
						System.out.println("-------------设置商户类型" + json);
						try {
							JSONObject obj = new JSONObject(json);
							String Success = obj.optString("Success");
							if (connCallBack != null) {
								connCallBack.GetRegisterCallBack(Success);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {

					}

				});

	}
}
