/*
 * Signs a user in through three chained POST requests and then logs into the chat service. A tap
 * on the login button checks both fields and the network, then startLogin posts the credentials
 * with device details read from shared preferences. On success it stores the token and login in
 * preferences, and getUseInfo then getUserInfoUserType fetch user and company data onto the app
 * object, each started only from the previous step's success. One loading dialog is created in
 * startLogin and handed along the chain, and each branch that ends the chain dismisses it. A
 * Handler toggles password visibility and starts the chat login.
 */
package com.torsatix.nmtx.activity;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.http.NSURLRequest;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends NongmaiBaseActivity implements View.OnClickListener {
	private Button btn_login;
	private LinearLayout ll_loig_wj_password;
	private LinearLayout ll_login_register, ll_login_bg;
	private ImageView iv_showpassword;
	/**
	 * True while the password is shown as plain text; starts false to match the field's hidden
	 * state.
	 */
	private boolean isTagImag = false;
	private EditText et_longin_user;
	private EditText et_longin_password;
	private AsyncHttpClient http;
	private LoadingDialogProgress loadingProgress;
	private SharedPreferences sp;
	private String IMEI, City, Province, PhoneModel;
	private String Token, EasemobName, CompanyName;
	private NSURLRequest conn;
	/**
	 * Message codes for handler; they must differ so handleMessage can tell the two actions apart.
	 */
	private final int IMG_CODE = 21, HX_LOGIN_CODE = 11;
	/**
	 * First character of UserType from a login reply; stays null until a reply carries a non-empty
	 * UserType.
	 */
	private String sbUserType;

	/**
	 * Login and password saved by an earlier successful login, used to prefill the fields.
	 */
	private String account, password;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_login;
	}

	@Override
	protected void initData() {
		this.http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		this.sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// These defaults are what the login request sends when the keys were never written.
		PhoneModel = sp.getString("PhoneModel", "无法识别手机型号");
		IMEI = sp.getString("IMEI", "imei");
		City = sp.getString("city", "");
		account = sp.getString("isTagLogin", "");
		password = sp.getString("isTagLoginpassword", "");
		Province = sp.getString("province", "");
		CompanyName = this.sp.getString("CompanyName", "");
		conn = NSURLRequest.getInstance();
		conn.initData();
	}

	@Override
	protected void initView() {
		ll_login_bg = (LinearLayout) findViewById(R.id.ll_login_bg);
		ll_login_bg.getBackground().setAlpha(140);
		btn_login = (Button) findViewById(R.id.btn_login);
		iv_showpassword = (ImageView) findViewById(R.id.iv_showpassword);
		et_longin_user = (EditText) findViewById(R.id.et_longin_user);
		et_longin_password = (EditText) findViewById(R.id.et_longin_password);
		// Both fields are empty on first launch, since the saved values default to empty strings.
		et_longin_user.setText(account);
		et_longin_password.setText(password);
		ll_loig_wj_password = (LinearLayout) findViewById(R.id.ll_loig_wj_password);
		ll_login_register = (LinearLayout) findViewById(R.id.ll_login_register);
		iv_showpassword.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	@Override
	protected void initSetLiseter() {
		findViewById(R.id.ll_longin_back).setOnClickListener(this);
		iv_showpassword.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		ll_login_register.setOnClickListener(this);
		ll_loig_wj_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_showpassword:
			// The toggle is routed through handler, so it runs in handleMessage rather than inside
			// this click.
			handler.sendEmptyMessage(IMG_CODE);
			break;
		case R.id.btn_login:
			String user = et_longin_user.getText().toString(), paw = et_longin_password.getText().toString();
			// Only exactly empty strings are rejected; a field holding spaces passes on to the
			// request.
			if (user.equals("") || paw.equals("")) {
				NmtxUtils.showToast(base, "账号或密码不能为空！");
				return;
			}
			if (NmtxUtils.isNetwork(this)) {
				startLogin();
			} else {
				NmtxUtils.showToast(this, "请检查你的网络");
			}
			break;
		case R.id.ll_loig_wj_password:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			// Forgot-password closes this screen, while register keeps it on the back stack.
			finish();
			break;
		case R.id.ll_login_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.ll_longin_back:
			outLogin();
			break;
		}
	}

	private void startLogin() {
		// The dialog stays up until a branch ending the chain dismisses it, possibly two requests
		// later.
		this.loadingProgress = LoadingDialogProgress.show(this, "加载中...", true, null);
		RequestParams rp = new RequestParams();
		rp.put("UserName", et_longin_user.getText().toString());
		rp.put("Password", et_longin_password.getText().toString());
		rp.put("IMEI", IMEI);
		rp.put("Plat", "android");
		rp.put("Version", NmtxUtils.getVersionName(base));
		rp.put("Province", Province);
		rp.put("City", City);
		rp.put("PhoneModel", PhoneModel);
		http.post(NmtxStr.SEVER_URL + "user/login.ashx", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Bytes are decoded with the platform default charset.
				String json = new String(responseBody);
				System.out.println("--------------------登陆OK");
				try {
					JSONObject obj = new JSONObject(json);
					// optString returns an empty string for a missing key, so a reply without
					// Success falls into the else branch.
					String Success = obj.optString("Success");
					if (Success.equals("1")) {
						Token = obj.optString("Token");
						EasemobName = obj.optString("EasemobName");
						String UserType = obj.optString("UserType");
						if (UserType != null && !UserType.equals("")) {
							// only the first character of UserType is kept
							StringBuffer sb = new StringBuffer(UserType);
							// Deleting from index 1 to the end keeps only the first character:
							// "23" becomes "2", and a one-character value is unchanged.
							sb.delete(1, UserType.length());
							sbUserType = sb.toString();
							System.out.println("-------------商户类型：" + sbUserType);
						}
						// When the activity is finishing, nothing is saved and the dialog is not
						// dismissed here.
						if (isFinishing()) {
							return;
						}
						SharedPreferences.Editor edit = sp.edit();
						edit.putString("token", Token);
						edit.putString("pwd", et_longin_password.getText().toString());
						edit.putString("huanxinid", EasemobName);
						edit.putString("usertype", sbUserType);
						edit.putString("isTagLogin", et_longin_user.getText().toString());
						edit.putString("isTagLoginpassword", et_longin_password.getText().toString());
						// commit writes synchronously, so the token and login are stored before
						// any next request starts.
						edit.commit();
						// An empty UserType ends the chain here and opens RegisterOkAcitivity;
						// otherwise the dialog passes to getUseInfo, which takes over dismissing
						// it.
						if (TextUtils.isEmpty(UserType)) {
							startActivity(new Intent(base, RegisterOkAcitivity.class));
							loadingProgress.dismiss();
						} else {
							getUseInfo(loadingProgress, Token);
						}
					} else {
						String Message = obj.optString("Message");
						loadingProgress.dismiss();
						NmtxUtils.showToast(base, Message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadingProgress.dismiss();
					System.out.println("-------------e网络请求失败！");
					System.out.println("---------------json:" + json);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				loadingProgress.dismiss();
				System.out.println("-------------网络请求失败！");
				NmtxUtils.showToast(base, "网络异常!");
			}
		});
	}

	/**
	 * Created without a Looper argument, the Handler binds to the thread that constructs the
	 * activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IMG_CODE:
				if (isTagImag) {
					et_longin_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					iv_showpassword.setImageResource(R.drawable.lopgin_btn_hidepassword2x);
					isTagImag = false;
				} else {
					et_longin_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					iv_showpassword.setImageResource(R.drawable.login_btn_seepassword2x);
					isTagImag = true;
				}

				// Changing the transformation method can move the cursor, so the selection is
				// reset to the text length; for a 6-character password the cursor goes to index 6.
				CharSequence text = et_longin_password.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case HX_LOGIN_CODE:
				// EasemobName comes from the latest login reply; when it is empty a toast is shown
				// instead of logging in.
				if (!TextUtils.isEmpty(EasemobName)) {
					// The callbacks only log, so a failed chat login never changes this screen,
					// which outLogin may already have finished.
					EMChatManager.getInstance().login(EasemobName, "YOUR_EASEMOB_PASSWORD", new EMCallBack() {// 回调
								@Override
								public void onSuccess() {
									System.out.println("-------------登陆环信成功！");
								}

								@Override
								public void onProgress(int arg0, String arg1) {
								}

								@Override
								public void onError(int arg0, String arg1) {
									System.out.println("-------------登陆环信失败！");
								}
							});
				} else {
					NmtxUtils.showToast(base, "本应用（环信）账号异常！");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Second step of the chain: on Success "1" it stores the user info and calls
	 * getUserInfoUserType, passing the dialog along.
	 */
	public void getUseInfo(final LoadingDialogProgress loadingProgress, String token) {
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", token);
		http.post(NmtxStr.SEVER_URL + "user/getuserinfo.ashx", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				try {
					JSONObject obj = new JSONObject(json);
					String Success = obj.optString("Success");
					if (Success.equals("1")) {
						// After org.json checks Success, Gson maps the whole reply onto
						// GetUserInfoMode.
						GetUserInfoMode users = new Gson().fromJson(json, GetUserInfoMode.class);
						NmtxApp.getNmtxAppInstance().setUserInfo(users);
						// The Token field set in startLogin is passed here, not the token
						// parameter; in this chain both hold the same value.
						getUserInfoUserType(Token, loadingProgress);
					} else {
						String Message = obj.optString("Message");
						NmtxUtils.showToast(LoginActivity.this, Message);
						loadingProgress.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println("---------异常信息：" + e.getMessage());
					// Both error paths check the dialog for null before dismissing and show the
					// same network toast.
					if (loadingProgress != null) {
						loadingProgress.dismiss();
					}
					NmtxUtils.showToast(base, "网络异常!");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (loadingProgress != null) {
					loadingProgress.dismiss();
				}
				NmtxUtils.showToast(base, "网络异常!");
			}
		});
	}

	/**
	 * Final step: on Success "1" it starts the chat login, stores company data and leaves the
	 * screen through outLogin.
	 */
	public void getUserInfoUserType(String Token, final LoadingDialogProgress loadingProgress) {
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		http.post(NmtxStr.SEVER_URL + "user/getcompanyinfo.ashx", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String json = new String(responseBody);
				try {
					JSONObject obj = new JSONObject(json);
					String Success = obj.optString("Success");
					if (Success.equals("1")) {
						// The message is only queued, so the chat login runs after this callback
						// has returned.
						handler.sendEmptyMessage(HX_LOGIN_CODE);
						GetUserInfoUserTypeMode user = new Gson().fromJson(json, GetUserInfoUserTypeMode.class);
						NmtxUtils.showToast(base, "登陆成功！");
						NmtxApp.getNmtxAppInstance().setGetUserInfoUserTypeMode(user);
						// outLogin finishes the activity before the dialog is dismissed on the
						// next line.
						outLogin();
						if (loadingProgress != null) {
							loadingProgress.dismiss();
						}
					} else {
						String Message = obj.optString("Message");
						if (loadingProgress != null) {
							loadingProgress.dismiss();
						}
						NmtxUtils.showToast(base, Message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (loadingProgress != null) {
						loadingProgress.dismiss();
					}
					NmtxUtils.showToast(base, "网络异常!");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (loadingProgress != null) {
					loadingProgress.dismiss();
				}
				NmtxUtils.showToast(base, "网络异常!");
			}

		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			outLogin();
			break;
		}
		return true;
	}

	private void outLogin() {
		// getStringExtra gives null when the extra is absent; a non-empty extra makes the screen
		// open MainActivity before finishing, otherwise it just finishes.
		String hx = getIntent().getStringExtra("HX_xiaxian");
		if (hx != null && !TextUtils.isEmpty(hx)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			finish();
		}
	}
}
