/*
 * Lets a user reset a forgotten password by phone number and verification code. Requesting a code
 * first asks the server whether an account exists for the number. If it does, the code button is
 * locked, a 60-second countdown starts and the server is asked to send the code. The countdown
 * thread and the server callbacks share code_time: a failed send sets it to 0, which ends the
 * countdown early. Submitting validates the phone number, password and code locally, then sends
 * them through the shared NSURLRequest, whose callback opens the login screen when the reset
 * succeeds.
 */
package com.torsatix.nmtx.activity;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.http.NSURLRequest;
import com.torsatix.nmtx.myinterface.OnConnCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends NongmaiBaseActivity implements View.OnClickListener{
	
	private LinearLayout ll_forgert_pwd_back;
	private EditText et_forgert_pwd_phone;//手机号
	private EditText et_forgert_pwd_code;//验证码
	private EditText et_forgert_pwd_password;//密码
	private Button btn_forgert_pwdr_code;// 获取验证码 
	private Button btn_forgert_pwd;// 修改密码
	/**
	 * Message codes for the handler: IMG_CODE toggles password visibility, and AUTH_CODE_START and
	 * AUTH_CODE_STOP are a countdown tick and the countdown's end.
	 */
	private final int IMG_CODE=21;
	private final int AUTH_CODE_START=123;
	private final int AUTH_CODE_STOP=121;
	private ImageView iv_forgert_pwd_showpassword;
	/**
	 * True while the password is shown in plain text; showPassword flips it on each toggle.
	 */
	private boolean isTagImag=false;
	
	private NSURLRequest http;
	private String PhoneModel;//设备型号
	
	@Override
	protected int setLayoutResID() {
		return R.layout.activity_forget_password;
	}

	@Override
	protected void initData() {
		http=NSURLRequest.getInstance();
		http.initData();
		// Read from the app-wide preferences under "PhoneModel", the key GuideActivity writes; it
		// is empty when nothing was saved.
		PhoneModel=NmtxApp.getNmtxAppInstance().getSPInstance().getString("PhoneModel", "");
	}

	@Override
	protected void initView() {
		ll_forgert_pwd_back=(LinearLayout)findViewById(R.id.ll_forgert_pwd_back);
		et_forgert_pwd_phone=(EditText)findViewById(R.id.et_forgert_pwd_phone);
		et_forgert_pwd_code=(EditText)findViewById(R.id.et_forgert_pwd_code);
		et_forgert_pwd_password=(EditText)findViewById(R.id.et_forgert_pwd_password);
		btn_forgert_pwdr_code=(Button)findViewById(R.id.btn_forgert_pwdr_code);
		btn_forgert_pwd=(Button)findViewById(R.id.btn_forgert_pwd);
		iv_forgert_pwd_showpassword=(ImageView)findViewById(R.id.iv_forgert_pwd_showpassword);
	}

	@Override
	protected void initSetLiseter() {
		ll_forgert_pwd_back.setOnClickListener(this);
		btn_forgert_pwdr_code.setOnClickListener(this);
		btn_forgert_pwd.setOnClickListener(this);
		iv_forgert_pwd_showpassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_forgert_pwd_back://返回
				onBackPressed();
			break;
		case R.id.btn_forgert_pwdr_code://获取验证码
			GetRegister();//判断用户是否存在
			break;
		case R.id.iv_forgert_pwd_showpassword:
			handler.sendEmptyMessage(IMG_CODE);
			break;
		case R.id.btn_forgert_pwd://修改密码
			isRegisterOk();
			break;
		default:
			break;
		}
	}
	/**
	 * The handler belongs to the activity's thread, so the countdown thread sends it messages
	 * instead of touching the button views itself.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			
			// 21 is the value of IMG_CODE.
			case 21:
				showPassword();
				break;
				
			case AUTH_CODE_START:
				btn_forgert_pwdr_code.setEnabled(false);
				btn_forgert_pwdr_code.setBackgroundResource(R.color.button_bg_gray);
				// code_time is read when the message is handled, so successive ticks typically
				// show 60, 59, and so on down to 1.
				btn_forgert_pwdr_code.setText(code_time + "s重新发送");
				
				break;
			case AUTH_CODE_STOP:
				btn_forgert_pwdr_code.setText("获取验证码");
				btn_forgert_pwdr_code.setBackgroundResource(R.color.d_white);
				btn_forgert_pwdr_code.setEnabled(true);
				break;
				
			}
		};
	};
	/**
	 * 显示密码
	 */
	private void showPassword() {
		// When the password is shown, mask it again and switch the icon back; otherwise reveal it.
		if (isTagImag) {
			et_forgert_pwd_password.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			iv_forgert_pwd_showpassword
					.setImageResource(R.drawable.lopgin_btn_hidepassword2x);
			isTagImag = false;
		} else {
			et_forgert_pwd_password.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			iv_forgert_pwd_showpassword
					.setImageResource(R.drawable.login_btn_seepassword2x);
			isTagImag = true;
		}

		// After the transformation method is swapped, the caret is moved after the last character
		// so that typing continues at the end.
		CharSequence text = et_forgert_pwd_password.getText();

		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	/**
	 * 发送验证码
	 */
	private void JudgePhone(){
		String mpbiles=et_forgert_pwd_phone.getText().toString();
		if (!(NmtxUtils.isMobileNO(mpbiles))) {//判断手机号
			NmtxUtils.showToast(this, "请输入正确的手机号码！");
		} else {
			RequestParams rp=new RequestParams();
			rp.put("Phone", mpbiles);
			rp.put("Plat", "android");
			rp.put("Version", NmtxUtils.getVersionName(base));
			rp.put("PhoneModel",PhoneModel);
			AsyncHttpClientUtlis.post(base, NmtxStr.SEVER_URL + "user/verificationcode.ashx", rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

				@Override
				public void onSuccess(String json) {
					try {
                      JSONObject obj=new JSONObject(json);
                      // Any "Success" other than "1", including a missing field (optString gives
                      // ""), sets code_time to 0, so the countdown loop exits and AUTH_CODE_STOP
                      // re-enables the button.
                      if(!obj.optString("Success").equals("1")){
                    	  code_time = 0;//停止倒计时
                    	  String Message=obj.optString("Message");
                    	  NmtxUtils.showToast(base, Message);
                      }
				  } catch (JSONException e) {
						// Malformed JSON is only logged, so the countdown keeps running.
						e.printStackTrace();
				  }
				}

				@Override
				public void onFailure(
						byte[] responseBody) {
					code_time = 0;//停止倒计时
					NmtxUtils.showToast(base, "获取验证码失败，请稍后重试！");
				}
			});
		}
	
	}
	/**
	 * Seconds left before a code may be requested again; 0 means no countdown is running.
	 */
	private int code_time = 0;
	private static final int TIME_SUM = 60;
	/**
	 * 调用验证码后的倒计时
	 */
	private boolean isThreadrun=true;
	/**
	 * Sets code_time to 60 and starts a thread that sends a tick, sleeps one second and
	 * decrements, for about 60 seconds. It leaves the loop once code_time is 0 or below, whether
	 * it counted down or a callback set it to 0, and then sends AUTH_CODE_STOP.
	 */
	private void startCountDowm() {
		code_time = TIME_SUM;
		new Thread(){

			@Override
			public void run() {
				while (code_time > 0) {
					if (isThreadrun) {
					  handler.sendEmptyMessage(AUTH_CODE_START);
					  SystemClock.sleep(1000);
					  code_time--;
					}
				}
				handler.sendEmptyMessage(AUTH_CODE_STOP);
			}
		}.start();

	}
	/**
	 * 重置密码请求
	 */
	private void isRegisterOk(){
		String mpbiles=et_forgert_pwd_phone.getText().toString();
		String password=et_forgert_pwd_password.getText().toString();
		String code=et_forgert_pwd_code.getText().toString();
		if (!(NmtxUtils.isMobileNO(mpbiles))) {//判断手机号
			NmtxUtils.showToast(this, "请输入正确的手机号码！");
		}else if(TextUtils.isEmpty(password)){
			NmtxUtils.showToast(this, "密码不能为空！");
		}else if(!NmtxUtils.isUser(password)){
			NmtxUtils.showToast(this, "密码只能由数字或字母组成！");
		}else if (password.length() < 6 || password.length() > 16) {
			NmtxUtils.showToast(this, "密码长度不能小于6个字符或大于16个字符！");
		}else if(code.length()==0){
			NmtxUtils.showToast(this, "验证码不能为空！");
		}else if(!(NmtxUtils.isNetwork(base))){
			NmtxUtils.isNetworkToast(base);
		}else{
			http.ForgetPassword(mpbiles, password, code);
			http.setConnCallBack(new OnConnCallBack() {
				
				@Override
				public void GetRegisterCallBack(String IsExist) {
				  // "1" means the reset was accepted and opens LoginActivity; any other value is
				  // reported as a wrong verification code.
				  if(IsExist.equals("1")){
					  startActivity(new Intent(base,LoginActivity.class));
					  NmtxUtils.showToast(base, "修改成功！");
				  }else{
					  NmtxUtils.showToast(base, "请输入正确的验证码！");
				  }
				}
			});
		}
	}
	/**
	 * 获取验证码前判断用户是否存在
	 */
	public void GetRegister(){
		String mpbiles=et_forgert_pwd_phone.getText().toString();
		if (!(NmtxUtils.isMobileNO(mpbiles))) {//判断手机号是否正确
			NmtxUtils.showToast(this, "请输入正确的手机号码！");
		}else if(!(NmtxUtils.isNetwork(base))){//判断网络是否可用
			NmtxUtils.showToast(this, "请检查你的网络！");
		}else{
			RequestParams rp=new RequestParams();
			rp.put("Phone", mpbiles);
			AsyncHttpClientUtlis.get(base, NmtxStr.SEVER_URL + "user/getuser.ashx", rp, new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

				@Override
				public void onSuccess(String json) {
					try {
						JSONObject obj=new JSONObject(json);
						String Success=obj.optString("Success");
						String IsExist=obj.optString("IsExist");
						System.out.println("----------json"+json);
						if(Success.equals("1")){
							if(IsExist.equals("1")){
								// Disabling the button here, before the first tick arrives, keeps
								// another tap from starting a second countdown thread.
								btn_forgert_pwdr_code.setEnabled(false);//发送验证码后得倒计时
						  		startCountDowm();//开始倒计时
								JudgePhone();//请求发送验证码
							}else{
								NmtxUtils.showToast(base, "您尚未注册农迈天下账户");
							}
						}else{
							String Message=obj.optString("Message");
							NmtxUtils.showToast(base, Message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(
						byte[] responseBody) {
					NmtxUtils.showToast(base, "请求失败，请稍后重试！");
				
				}
			});
		}
	}

}
