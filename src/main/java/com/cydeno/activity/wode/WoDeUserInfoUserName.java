/*
 * Edits the contact name and saves it to the server. The field starts with the "name" intent
 * extra. The title's save action checks for a network and then calls setUser, which posts the
 * trimmed name with the IMEI and token from shared preferences. On a successful reply, setUser
 * updates the cached user object and closes the screen. Leaving by the title back image or the
 * hardware back key asks for confirmation whenever the field is not empty.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;

public class WoDeUserInfoUserName extends BaseActivityJump {

	private EditText et_wode_userInfo_userName_edit;

	/**
	 * Shared user-info object from the app instance; a successful save writes the new name into it
	 * so other screens see it.
	 */
	private GetUserInfoMode user;// 获取个人信息
	private SharedPreferences sp;
	private AsyncHttpClient http;
	private String Token;
	private String IMEI;
	private String content;
	private LinearLayout ll_userInfo_userNmae_netword;
	private LoadingDialogProgress loadingProgress;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_username;
	}

	@Override
	protected void initData() {
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// Missing preferences fall back to empty strings, which are still sent as the IMEI and
		// Token params.
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
		user = NmtxApp.getNmtxAppInstance().getUserInfo();
	}

	@Override
	protected void initView() {
		setTitleCenterText("联系人");
		setTitleRightText("保存", true, false);
		setTitleLeftImg(true);
		et_wode_userInfo_userName_edit = (EditText) view
				.findViewById(R.id.et_wode_userInfo_userName_edit);
		ll_userInfo_userNmae_netword = (LinearLayout) view
				.findViewById(R.id.ll_userInfo_userNmae_netword);
		String stringExtra = getIntent().getStringExtra("name");
		et_wode_userInfo_userName_edit.setText(stringExtra);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setOnListene() {

		baseActivityJump
				.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

					@Override
					public void onTitleRightTextOkCallBack() {
						// Without a network, nothing is posted and only a toast appears.
						if (NmtxUtils.isNetwork(baseActivityJump)) {
							setUser();
						} else {
							NmtxUtils.showToast(baseActivityJump, "请检查你的网络");
						}

					}
				});

		baseActivityJump
				.setOnTitleLeftImgOkCallBack(new BaseActivityJump.OnTitleLeftImgOkCallBack() {

					@Override
					public void onTitleLeftImgOkCallBack() {
						content = et_wode_userInfo_userName_edit.getText()
								.toString();
						// Any non-empty text, even the unchanged prefilled name, triggers the
						// confirmation dialog.
						if (content.length() >= 1) {
							showDailog();
						} else {
							finish();
						}

					}
				});

	}

	private void showDailog() {
		AlertView mAlertView = new AlertView("提示", "尚未保存，确认退出？", null, null,
				new String[] { "取消", "确认" }, baseActivityJump,
				AlertView.Style.Alert, new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						// Position 1 is the second button, "确认" (confirm); "取消" (cancel) at
						// position 0 just closes the dialog.
						if (position == 1) {
							finish();
						}
					}
				});
		mAlertView.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key, handled like the title back image; other keys go to
		// the superclass.
		if (keyCode == 4) {
			content = et_wode_userInfo_userName_edit.getText().toString();
			if (content.length() >= 1) {
				showDailog();
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning false after handling back means the dialog or finish call above is the only
		// reaction.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	public void setUser() {
		// A name made only of spaces counts as empty, so no request is sent.
		if(et_wode_userInfo_userName_edit.getText().toString().trim().length()==0){
			NmtxUtils.showToast(baseActivityJump, "联系人不能为空");
		}else{
			// Kept in a field so both the success and failure callbacks can dismiss it.
			loadingProgress=LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
			RequestParams params = new RequestParams();
			params.put("IMEI", IMEI);
			params.put("Token", Token);
			params.put("UserName", et_wode_userInfo_userName_edit.getText()
					.toString().trim());
			AsyncHttpClientUtlis.post(baseActivityJump,
					NmtxStr.SEVER_URL + "user/userinfo.ashx", params,
					new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

						@Override
						public void onSuccess(String content) {
							try {
								// A JSONException thrown while checking the reply lands in the
								// catch below, which also dismisses the progress dialog.
								if(isSuccess(content)){
									NmtxUtils.showToast(baseActivityJump, "设置成功");
									// The text is read again from the field at reply time rather
									// than from the value posted.
									user.setUserName(et_wode_userInfo_userName_edit.getText()
									.toString().trim());
									loadingProgress.dismiss();
									finish();
								}else{
									NmtxUtils.showToast(baseActivityJump, "设置失败");
									loadingProgress.dismiss();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								loadingProgress.dismiss();
							}
						}

						@Override
						public void onFailure(byte[] content) {
							// On transport failure, only the dialog is closed; the screen stays
							// open and no toast is shown.
							loadingProgress.dismiss();
						}
					});
		}
	}

}
