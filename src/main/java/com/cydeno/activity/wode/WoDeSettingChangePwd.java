/*
 * Lets a signed-in user change their password through a form with old, new and repeat fields.
 * initData reads the device id, token and saved password from shared preferences and the user
 * record from the app singleton, initView binds the three fields, and setOnListene wires the
 * title-bar buttons. The right title button runs changePwd when a network is available; it checks
 * the input locally, then posts it to the server, and a success reply writes the new password back
 * to preferences and closes the screen. Leaving by the title back image or the hardware back key
 * asks for confirmation once the old-password field holds text.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class WoDeSettingChangePwd extends BaseActivityJump {

	//当前界面控件
	private EditText et_wode_setting_findPwd_oldPwd;
	private EditText et_wode_setting_findPwd_newPwd;
	private EditText et_wode_setting_findPwd_againPwd;
	//当前界面数据
	private AsyncHttpClient http;
	private SharedPreferences sp;
	private String IMEI;
	private String Token;
	/**
	 * Saved password read in initData; changePwd checks the typed old password against this value
	 * rather than the server, and sends this stored value as OldPassword.
	 */
	private String pwd;
	private GetUserInfoMode user;
	//提示框
	private LoadingDialogProgress loadingProgress;
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_setting_changepwd;
	}

	@Override
	protected void initData() {
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		pwd = sp.getString("pwd", "");
		user = NmtxApp.getNmtxAppInstance().getUserInfo();
	}

	@Override
	protected void initView() {
		setTitleCenterText("设置");
		setTitleRightText("完成", true, false);
		setTitleLeftImg(true);
		//初始化界面
		et_wode_setting_findPwd_oldPwd = (EditText) view.findViewById(R.id.et_wode_setting_findPwd_oldPwd);
		et_wode_setting_findPwd_newPwd = (EditText) view.findViewById(R.id.et_wode_setting_findPwd_newPwd);
		et_wode_setting_findPwd_againPwd = (EditText) view.findViewById(R.id.et_wode_setting_findPwd_againPwd);
	}

	@Override
	protected void setOnListene() {
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {
			@Override
			public void onTitleRightTextOkCallBack() {
				// Connectivity is checked before any validation, so with no network the form is
				// not examined at all and only a toast appears.
				if (NmtxUtils.isNetwork(baseActivityJump)) {
					changePwd();
				}else{
					NmtxUtils.showToast(WoDeSettingChangePwd.this, "请检查你的网络");
				}
			}
		});
		
		baseActivityJump.setOnTitleLeftImgOkCallBack(new OnTitleLeftImgOkCallBack() {
			@Override
			public void onTitleLeftImgOkCallBack() {
				if(et_wode_setting_findPwd_oldPwd.getText().toString().trim().length()==0){
					finish();
				}
				// Any non-blank text in the old-password field counts as unsaved input, so leaving
				// goes through the confirmation dialog.
				if(et_wode_setting_findPwd_oldPwd.getText().toString().trim().length()>=1){
					showDailog();
				}else{
					finish();
				}
			}
		});
	}
	private void showDailog(){
		// Only position 1, the second button, closes the screen; position 0 leaves the form open
		// with its input.
		new AlertView("提示", "尚未保存，确认退出？", null, null,  new String[]{"取消", "确认"}, baseActivityJump, AlertView.Style.Alert, new OnItemClickListener(){
		    @Override
			public void onItemClick(Object o,int position) {
				if(position==1){
					finish();
				}
			}
		}).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		// The back key never reaches super.onKeyDown, so leaving is decided only by the checks
		// below and the dialog.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(et_wode_setting_findPwd_oldPwd.getText().toString().trim().length()==0){
				finish();
			}
			if(et_wode_setting_findPwd_oldPwd.getText().toString().trim().length()>=1){
				showDailog();
			}else{
				finish();
			}
			b=false;
		}else{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	private void changePwd() {
		// The progress dialog is shown before validation, so each failing branch below has to
		// dismiss it itself.
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		String oldPwd = et_wode_setting_findPwd_oldPwd.getText().toString().trim();
		final String newPwd = et_wode_setting_findPwd_newPwd.getText().toString().trim();
		String againPwd = et_wode_setting_findPwd_againPwd.getText().toString().trim();
		// Checks run in order and stop at the first failure with one toast: empty fields, old
		// password against the saved one, the two new entries matching, new differing from old,
		// then length.
		if (TextUtils.isEmpty(oldPwd)) {
			NmtxUtils.showToast(this, "初始密码不能为空");
			loadingProgress.dismiss();
		} else if (TextUtils.isEmpty(newPwd)) {
			NmtxUtils.showToast(this, "新密码不能为空");
			loadingProgress.dismiss();
		} else if (TextUtils.isEmpty(againPwd)) {
			NmtxUtils.showToast(this, "确认密码不能为空");
			loadingProgress.dismiss();
		} else if (!TextUtils.equals(oldPwd, pwd)) {
			NmtxUtils.showToast(this, "初始密码错误，请重新输入");
			loadingProgress.dismiss();
		} else if (!TextUtils.equals(newPwd, againPwd)) {
			NmtxUtils.showToast(this, "两次输入的新密码不统一，请重新输入");
			loadingProgress.dismiss();
		} else if (TextUtils.equals(newPwd, oldPwd)) {
			NmtxUtils.showToast(this, "新旧密码不能一致,请重新输入");
			loadingProgress.dismiss();
		} else if (newPwd.length() < 6 || newPwd.length() > 16) {
			NmtxUtils.showToast(this, "密码长度不能小于6个字符或大于16个字符！");
			loadingProgress.dismiss();
		} else {
			// Reached only when every check passes; sends device id, token, the phone from the
			// user record, the stored old password and the new one as form parameters.
			RequestParams params = new RequestParams();
			params.put("IMEI", IMEI);
			params.put("Token", Token);
			params.put("Phone", user.getTel());
			params.put("OldPassword", pwd);
			params.put("Password", newPwd);
			http.post(NmtxStr.SEVER_URL + "user/modifypassord.ashx", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							// Body is decoded with the platform default charset; success needs a
							// JSON object whose Success field is the string "1".
							String json = new String(responseBody);
							try {
								JSONObject jsonObject = new JSONObject(json);
								if (jsonObject.optString("Success").equals("1")) {
									NmtxUtils.showToast(baseActivityJump, "密码修改成功");
									// Both keys get the new password, so the next check against
									// pwd on this screen uses it; commit writes synchronously
									// before finish closes the screen.
									SharedPreferences.Editor edit = sp.edit();
									edit.putString("isTagLoginpassword", newPwd);
									edit.putString("pwd", newPwd);
									edit.commit();
									loadingProgress.dismiss();
									finish();
								} else {
									loadingProgress.dismiss();
									NmtxUtils.showToast(baseActivityJump, "密码修改失败");
								}
							} catch (JSONException e) {
								loadingProgress.dismiss();
								NmtxUtils.showToast(baseActivityJump, "密码修改失败");
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							// On transport or HTTP errors the form stays open with its input so
							// the user can retry.
							NmtxUtils.showToast(baseActivityJump, "网络异常");
							loadingProgress.dismiss();
						}
					});
		}
	}
}
