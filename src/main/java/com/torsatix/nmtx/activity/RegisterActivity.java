/*
 * Registers a new account by phone number, then logs the user straight in and opens
 * RegisterOkAcitivity. Tapping the code button first asks user/getuser.ashx whether the number
 * exists. Only if it does not, and only while the isTagCode gate is open, GetRegister closes the
 * gate and calls JudgePhone, which posts user/verificationcode.ashx and on success starts a
 * 60-second countdown thread. That thread drives the button through the handler, and the STOP
 * message reopens the gate. The register button validates the fields and posts user/register.ashx;
 * on success startLogin posts user/login.ashx, stores the token, starts the chat login and moves
 * on.
 */
package com.torsatix.nmtx.activity;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.http.NSURLRequest;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends NongmaiBaseActivity implements View.OnClickListener {
	// 验证码输入
	private EditText et_register_code;
	// 推荐码输入
	private EditText et_register_yqcode;
	// 密码输入
	private EditText et_register_password;
	// 手机号码输入
	private EditText et_register_phone;
	// 显示/隐藏密码
	private ImageView iv_rergister_showpassword;
	// 获取验证码
	private Button btn_register_code;
	// 注册按钮
	private Button btn_register;
	// 返回上个页面
	private LinearLayout ll_register_back;
	/**
	 * True while the password is shown as plain text; only showPassword flips it, so it always
	 * matches the icon that showPassword set.
	 */
	private boolean isTagImag = false;// 密码是否为明文
	private final int IMG_CODE = 21; 
	private final int AUTH_CODE_START = 123;// 验证码开始计数
	private final int AUTH_CODE_STOP = 121;// 验证码结束计数

	private SharedPreferences sp;
	private String versionName;
	private AsyncHttpClient http;// 网络请求
	/**
	 * Built without a Looper argument, so it binds to the thread that creates the activity, the UI
	 * thread. Messages sent from the countdown thread are therefore handled there, where the
	 * button may be changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case IMG_CODE:
					showPassword();
					break;
				case AUTH_CODE_START:
					// Reads code_time when the message is handled, not when it was sent, so the
					// label shows whatever the countdown thread has reached by then.
					btn_register_code.setText(code_time + "s重新发送");
					btn_register_code.setEnabled(false);// 此时按钮不可点击
					break;
				case AUTH_CODE_STOP:
					// Reopening the gate here is what lets GetRegister send a new code once the 60
					// seconds are over.
					isTagCode = true;
					btn_register_code.setText("获取验证码");
					btn_register_code.setEnabled(true);
					break;
				case HX_LOGIN_CODE:
					// EasemobName was set by startLogin before it sent HX_LOGIN_CODE, so it holds
					// the name from the login reply.
					NmtxUtils.StartHuanxinLogin(EasemobName, "YOUR_HX_PASSWORD");
					break;
				default:
					break;
			}
		}
	};
	private String phone;// 用户输入的电话号
	/**
	 * Gate against a second code request: GetRegister closes it before calling JudgePhone. Every
	 * failure path and the countdown's STOP message reopen it, so it stays closed for the whole
	 * countdown.
	 */
	private boolean isTagCode = true;// 发送手机验证码按钮是否可以点击状态
	/**
	 * Seconds left in the resend countdown; written by the countdown thread and read by the
	 * handler on the UI thread.
	 */
	private int code_time = 0;// 验证码计数器
	/**
	 * The countdown only sends messages and decrements while this is true.
	 */
	private boolean isThreadrun = true;// 线程循环运行标志
	private String PhoneModel;// 手机型号
	private String IMEI;// 手机设备
	private LoadingDialogProgress loadingProgress;
	private String mpbiles;// 电话
	private String password;// 密码
	private String code;// 验证码
	private String YQM;// 推荐码
	private final int HX_LOGIN_CODE = 223;// 环信登陆消息

	private String Province;
	private String City;
	private String EasemobName;// 环信用户名
	/**
	 * Token from the login reply; it is saved under "token" in shared preferences, which
	 * RegisterOkAcitivity reads in its initData.
	 */
	private String Token;// 登录令牌
	private NSURLRequest conn;// 网络请求

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_register;
	}

	@Override
	protected void initData() {
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();// 配置文件
		versionName = NmtxUtils.getVersionName(RegisterActivity.this);// 获取版本号
		conn = NSURLRequest.getInstance();// 获取网络Api实例
		conn.initData(); // 并初始化
		// Missing values fall back to an empty string, and that string is still sent as a request
		// parameter.
		PhoneModel = sp.getString("PhoneModel", "");
		IMEI = sp.getString("IMEI", "");
	}

	@Override
	protected void initView() {
		ll_register_back = (LinearLayout) findViewById(R.id.ll_register_back);
		et_register_phone = (EditText) findViewById(R.id.et_register_phone);
		et_register_code = (EditText) findViewById(R.id.et_register_code);
		et_register_password = (EditText) findViewById(R.id.et_register_password);
		et_register_yqcode = (EditText) findViewById(R.id.et_register_yqcode);
		btn_register_code = (Button) findViewById(R.id.btn_register_code);
		btn_register = (Button) findViewById(R.id.btn_register);
		iv_rergister_showpassword = (ImageView) findViewById(R.id.iv_rergister_showpassword);
	}

	@Override
	protected void initSetLiseter() {
		btn_register_code.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		iv_rergister_showpassword.setOnClickListener(this);
		ll_register_back.setOnClickListener(this);
		iv_rergister_showpassword.setOnClickListener(this);
		findViewById(R.id.tv_user_xieyi).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_register_back:
				onBackPressed();
				break;
			case R.id.btn_register_code:
				GetRegister();// 点击获取手机验证码
				break;
			case R.id.iv_rergister_showpassword:
				// The eye icon goes through the handler, so the toggle runs as a queued message
				// rather than inside the click.
				handler.sendEmptyMessage(IMG_CODE);
				break;
			case R.id.btn_register:
				isRegisterOk();// 点击注册按钮
				break;
			case R.id.tv_user_xieyi:
				startActivity(new Intent(base, UserAgreementActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 查看密码 还是隐藏密码
	 */
	private void showPassword() {
		// Each tap swaps between the masked and plain transformation and the matching icon, and
		// flips isTagImag so the next tap does the reverse.
		if (isTagImag) { // 现在时明文
			// 把输入框设置为密文-明文与密文类似开关
			et_register_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			// 设置图片为隐藏密码图片
			iv_rergister_showpassword.setImageResource(R.drawable.lopgin_btn_hidepassword2x);
			isTagImag = false;
		} else {
			// 把输入框设置为明文-明文与密文类似开关
			et_register_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			// 设置图片为查看密码图片
			iv_rergister_showpassword.setImageResource(R.drawable.login_btn_seepassword2x);
			isTagImag = true;
		}
		// 把光标移动至字尾
		CharSequence charSequence = et_register_password.getText();
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}

	/**
	 * 判断手机号码格式并向手机发送验证码
	 */
	private void JudgePhone() {
		// 将编辑框中的手机号提取
		phone = et_register_phone.getText().toString();
		// 判断电话号码是否符合标准
		if (!NmtxUtils.isMobileNO(phone)) {
			// The field is read again here, so the number is checked again in case it was edited
			// while the existence check was pending.
			NmtxUtils.showToast(RegisterActivity.this, "请输入正确的手机号码！");
		} else {
			if (NmtxUtils.isNetwork(RegisterActivity.this)) { // 如果网络请求则
				RequestParams rp = new RequestParams();// 用于拼接
				rp.put("Phone", phone);
				rp.put("Plat", "android");
				rp.put("Version", versionName);
				rp.put("PhoneModel", PhoneModel);
				// 请求发送验证码
				AsyncHttpClientUtlis.post(base, NmtxStr.SEVER_URL + "user/verificationcode.ashx", rp,
						new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
					@Override
					public void onSuccess(String json) {
						System.out.println("-------------获取验证码:" + json);
						JSONObject obj;
						try {
							obj = new JSONObject(json);
							// Only the exact string "1" counts as success; optString returns an
							// empty string for a missing key, so a reply without "Success" takes
							// the failure branch.
							if (obj.optString("Success").equals("1")) {
								startCountDowm();
								NmtxUtils.showToast(base, "发送成功");
							} else {
								// Each failure path reopens the gate so the user can ask again;
								// only success keeps it closed until the countdown ends.
								isTagCode = true;
								String Message = obj.optString("Message");
								NmtxUtils.showToast(base, Message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							isTagCode = true;
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						isTagCode = true;
					}
				});
			} else {
				// Without a network no request is sent, and the gate is reopened at once.
				isTagCode = true;
			}
		}
	}

	/**
	 * 验证手机号码、密码、验证码是否都真确输入了
	 */
	private void isRegisterOk() {
		// Checks run in order and the first failure shows its toast and stops. Password characters
		// are checked first, then a length of 6 to 16 inclusive: "abc12" passes the first check
		// and fails on length 5. The code only has to be non-empty.
		mpbiles = et_register_phone.getText().toString();
		password = et_register_password.getText().toString();
		code = et_register_code.getText().toString();
		YQM = et_register_yqcode.getText().toString();
		// 判断电话号码是否符合
		if (!NmtxUtils.isMobileNO(mpbiles)) {
			NmtxUtils.showToast(RegisterActivity.this, "请输入正确的手机号码！");
		} else if (!NmtxUtils.isUser(password)) {// 判断密码是否位字母与数字组成
			NmtxUtils.showToast(RegisterActivity.this, "密码只能由数字或字母组成！");
		} else if (password.length() < 6 || password.length() > 16) {
			// 判断密码长度
			NmtxUtils.showToast(RegisterActivity.this, "密码长度不能小于6个字符或大于16个字符！");
		} else if (code.length() == 0) {// 判断验证码是否合法
			NmtxUtils.showToast(RegisterActivity.this, "验证码不能为空！");
		} else {
			// The recommendation code is not validated and is sent even when empty.
			startReg(mpbiles, password, versionName, code, YQM);
		}
	}

	private void startReg(final String mpbiles, final String password, final String versionName, final String code, String YQM) {
		// Without a network the method does nothing and shows no message.
		if (NmtxUtils.isNetwork(RegisterActivity.this)) { // 如果网络请求则
			RequestParams rp = new RequestParams();// 用于拼接
			rp.put("Phone", mpbiles);
			rp.put("Plat", "android");
			rp.put("Version", versionName);
			rp.put("Password", password);
			rp.put("IMEI", IMEI);
			rp.put("VCode", code);
			rp.put("PhoneModel", PhoneModel);
			rp.put("YQM", YQM);
			// 提交注册信息
			AsyncHttpClientUtlis.post(base, NmtxStr.SEVER_URL + "user/register.ashx", rp,
					new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
				@Override
				public void onSuccess(String json) {

					JSONObject obj;
					try {
						obj = new JSONObject(json);
						if (obj.optString("Success").equals("1")) {
							// startLogin reads the phone and password from the input fields again
							// rather than using this method's parameters.
							startLogin();
							NmtxUtils.showToast(RegisterActivity.this, "注册成功！");
						} else {
							String Message = obj.optString("Message");
							NmtxUtils.showToast(base, Message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						NmtxUtils.showToast(base, "注册失败，请重试！");
					}
				}

				@Override
				public void onFailure(byte[] responseBody) {
					NmtxUtils.showToast(base, "注册失败，请重试！");
				}
			});
		}
	}

	/**
	 * 开启一个倒计时的线程60秒
	 */
	private void startCountDowm() {
		// Each loop pass sends START and then sleeps 1 s before decrementing. From 60 the label
		// counts down 60 to 1 over about a minute, then a single STOP follows the loop.
		code_time = 60;// 计数器从60开始
		// 开启一个线程
		new Thread() {
			@Override
			public void run() {
				while (code_time > 0) {
					if (isThreadrun) {// 如果线程运行
						handler.sendEmptyMessage(AUTH_CODE_START);
						SystemClock.sleep(1000);// 线程休眠1秒
						code_time--;// 秒数减一
					}
				}
				handler.sendEmptyMessage(AUTH_CODE_STOP);
			}
		}.start();
	}

	/**
	 * 账号，密码登录
	 */
	private void startLogin() {
		loadingProgress = LoadingDialogProgress.show(base, "加载中...", true, null);
		RequestParams rp = new RequestParams();
		rp.put("UserName", et_register_phone.getText().toString());
		rp.put("Password", et_register_password.getText().toString());
		rp.put("IMEI", IMEI);
		rp.put("Plat", "android");
		rp.put("Version", NmtxUtils.getVersionName(base));
		// Province and City are sent with whatever values the fields hold; nothing in this class
		// assigns them.
		rp.put("Province", Province);
		rp.put("City", City);
		rp.put("PhoneModel", PhoneModel);
		AsyncHttpClientUtlis.post(base, NmtxStr.SEVER_URL + "user/login.ashx", rp,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
			@Override
			public void onSuccess(String json) {
				System.out.println("--------------登陆：" + json);
				try {
					JSONObject obj = new JSONObject(json);
					if (obj.optString("Success").equals("1")) {
						// Both values are stored before HX_LOGIN_CODE is sent, because the handler
						// reads EasemobName when it processes that message.
						Token = obj.optString("Token");
						EasemobName = obj.optString("EasemobName");
						handler.sendEmptyMessage(HX_LOGIN_CODE);// 去登陆环信
						// 把Token存到SharedPreferences
						SharedPreferences.Editor edit = sp.edit();// 存储配置文件key
						edit.putString("token", Token);
						// commit writes synchronously, so the token is on disk before
						// RegisterOkAcitivity reads it.
						edit.commit(); // 提交数据到配置文件
						// Skips navigation if the activity is already finishing, for example when
						// the user left while the login was pending.
						if (!isFinishing()) {
							// Finishing first removes this screen from the back stack, so going
							// back from the next screen does not return to the registration form.
							finish();
							startActivity(new Intent(RegisterActivity.this, RegisterOkAcitivity.class));
							loadingProgress.dismiss();
						}
					} else {
						String Message = obj.optString("Message");
						System.out.println("--------Message------" + Message);
						NmtxUtils.showToast(RegisterActivity.this, Message);
						loadingProgress.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadingProgress.dismiss();
					System.out.println("-------------网络请求失败！");
				}
			}

			@Override
			public void onFailure(byte[] responseBody) {
				loadingProgress.dismiss();
			}
		});
	}

	/**
	 * 检查手机号是否已注册，未注册则发送验证码
	 */
	public void GetRegister() {
		// 将编辑框中的手机号提取
		phone = et_register_phone.getText().toString();
		// 判断电话号码是否符合标准
		if (!NmtxUtils.isMobileNO(phone)) {
			NmtxUtils.showToast(RegisterActivity.this, "请输入正确的手机号码！");
		} else {
			// The existence check sends only the phone number, as a GET.
			RequestParams rp = new RequestParams();
			rp.put("Phone", phone);
			// 查询手机号是否已注册
			AsyncHttpClientUtlis.get(base, NmtxStr.SEVER_URL + "user/getuser.ashx", rp,
					new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
				@Override
				public void onSuccess(String json) {
					try {
						JSONObject obj = new JSONObject(json);
						String Success = obj.optString("Success");
						String IsExist = obj.optString("IsExist");
						if (Success.equals("1")) {
							// "1" means the number is already registered; any other value lets the
							// flow continue to JudgePhone.
							if (IsExist.equals("1")) {
								NmtxUtils.showToast(base, "该手机号码已被注册！");
							} else {
								// A second tap during a countdown or a pending request gets here
								// with the gate closed, so no duplicate code is sent.
								if (isTagCode) {
									isTagCode = false;
									JudgePhone();
								}
							}
						} else {
							String Message = obj.optString("Message");
							NmtxUtils.showToast(base, Message);
						}
					} catch (JSONException e) {
						// A parse error leaves the gate untouched; it was never closed on this
						// path.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(byte[] responseBody) {
					NmtxUtils.showToast(base, "请求失败，请稍后重试！");
				}
			});
		}
	}
}
