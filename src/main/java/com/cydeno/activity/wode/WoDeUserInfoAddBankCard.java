/*
 * Collects a new bank card's bank name, branch, holder name and card number, validates them when
 * the title's right-hand text is tapped, and posts them to bank/add.ashx. The IMEI and token are
 * read from shared preferences in initData and sent with the request. The bank name is not typed:
 * tapping its row starts WoDeUserInfoChangYongBank for a result, and onActivityResult writes the
 * returned name into the label that checkContent later reads. After a successful add the activity
 * finishes. Otherwise the loading dialog is dismissed and the user stays on the form.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.myview.BankIdFormatEditText;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 名称: WoDeUserInfoAddBankCard.java<br/>
 * 作用: 我的模块--用户信息--添加使用银行卡--功能说明 <br/>
 */
public class WoDeUserInfoAddBankCard extends BaseActivityJump {

	private LinearLayout ll_wode_userInfo_addBankCard_bankName;
	private LinearLayout ll_wode_userInfo_addBankCard_zhiHang;
	private LinearLayout ll_wode_userInfo_addBankCard_kaiHuRen;
	private TextView tv_wode_userInfo_addBankCard_bankName;
	private EditText et_wode_userInfo_addBankCard_zhiHang;
	private EditText et_wode_userInfo_addBankCard_userName;
	private BankIdFormatEditText et_wode_userInfo_addBankCard_bankId;
	// 需要掉接口的网络状态
	private LinearLayout ll_wode_userInfo_addBankCard_haveNet;

	private LoadingDialogProgress loadingProgress;

	private SharedPreferences sp;
	private String IMEI;
	private String Token;

	// 网络数据
	/**
	 * 银行名称
	 */
	private String named;
	/**
	 * 银行支行名
	 */
	private String zhiHang;
	/**
	 * 银行开户人
	 */
	private String cardUserName;
	/**
	 * 银行卡号 （去除空格后）
	 */
	private String bankId;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_addbankcard;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// Both values default to an empty string, so a missing key still produces a request, with
		// blank credentials.
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
	}

	@Override
	protected void initView() {
		setTitleCenterText("银行卡");
		setTitleRightText("完成", true, false);

		ll_wode_userInfo_addBankCard_bankName = (LinearLayout) view
				.findViewById(R.id.ll_wode_userInfo_addBankCard_bankName);
		ll_wode_userInfo_addBankCard_zhiHang = (LinearLayout) view
				.findViewById(R.id.ll_wode_userInfo_addBankCard_zhiHang);
		ll_wode_userInfo_addBankCard_kaiHuRen = (LinearLayout) view
				.findViewById(R.id.ll_wode_userInfo_addBankCard_kaiHuRen);
		tv_wode_userInfo_addBankCard_bankName = (TextView) view
				.findViewById(R.id.tv_wode_userInfo_addBankCard_bankName);
		et_wode_userInfo_addBankCard_zhiHang = (EditText) view
				.findViewById(R.id.et_wode_userInfo_addBankCard_zhiHang);
		et_wode_userInfo_addBankCard_userName = (EditText) view
				.findViewById(R.id.et_wode_userInfo_addBankCard_userName);
		et_wode_userInfo_addBankCard_bankId = (BankIdFormatEditText) view
				.findViewById(R.id.et_wode_userInfo_addBankCard_bankId);
		ll_wode_userInfo_addBankCard_haveNet = (LinearLayout) view
				.findViewById(R.id.ll_wode_userInfo_addBankCard_haveNet);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setOnListene() {
		// All three rows share one listener, but only the bank-name row has a case in onClick; the
		// branch and holder rows fall to the default branch.
		ll_wode_userInfo_addBankCard_bankName.setOnClickListener(baseActivityJump);
		ll_wode_userInfo_addBankCard_zhiHang.setOnClickListener(baseActivityJump);
		ll_wode_userInfo_addBankCard_kaiHuRen.setOnClickListener(baseActivityJump);
		// The right-hand title text, set to 完成 in initView, routes here, so submitting always
		// passes through validation first.
		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {
			@Override
			public void onTitleRightTextOkCallBack() {
				checkContent();// 点击完成按钮
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wode_userInfo_addBankCard_bankName:
			// 选择银行卡
			Intent intent = new Intent(baseActivityJump, WoDeUserInfoChangYongBank.class);
			// CODE (85) ties this request to the matching case in onActivityResult, which fills
			// the bank-name label.
			startActivityForResult(intent, CODE);// 返回银行卡名
			break;

		default:
			break;
		}
	}

	/**
	 * 该方法的主要功能是 :去网络请求添加银行卡;
	 */

	private void addChangYongBank() {
		// 网路加载,请稍后...
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...", true, null);
		// named, zhiHang, bankId and cardUserName are filled by checkContent just before this
		// call, so this method relies on being reached only through it.
		RequestParams params = new RequestParams();
		params.put("IMEI", IMEI);
		params.put("Token", Token);
		params.put("BankName", named);
		params.put("BankBranchName", zhiHang);
		params.put("CardId", bankId);
		params.put("HostName", cardUserName);

		// The loading dialog is dismissed on each outcome: success, server-reported failure,
		// unparseable JSON and network failure.
		AsyncHttpClientUtlis.post(baseActivityJump, NmtxStr.SEVER_URL + "bank/add.ashx", params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("---------------添加银行卡-----" + json);
						try {
							JSONObject obj = new JSONObject(json);
							obj.optString("Success");
							// isSuccess comes from the base activity and judges the raw JSON text.
							// finish() returns to WoDeUserInfoBank, whose onResume then reloads
							// the card list.
							if (isSuccess(json)) {
								NmtxUtils.showToast(baseActivityJump, "添加成功");
								loadingProgress.dismiss();
								finish();
							} else {
								loadingProgress.dismiss();
								NmtxUtils.showToast(baseActivityJump, "添加失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
						}
					}

					@Override
					public void onFailure(byte[] responseBody) {
						NmtxUtils.showToast(baseActivityJump, "网络服务异常");
						loadingProgress.dismiss();
					}
				});
	}

	/**
	 * 该方法的主要功能是 :校验输入内容,通过后添加银行卡;
	 */

	private void checkContent() {
		// 获取内容
		named = tv_wode_userInfo_addBankCard_bankName.getText().toString().trim();
		zhiHang = et_wode_userInfo_addBankCard_zhiHang.getText().toString().trim();
		// Name, branch and holder are trimmed, while the card number below has every space
		// removed. For example, "6222 0212 3456 7890" becomes a 16-character string.
		cardUserName = et_wode_userInfo_addBankCard_userName.getText().toString().trim();
		// 银行卡号要去除空格
		bankId = et_wode_userInfo_addBankCard_bankId.getText().toString().replaceAll(" ", "");

		// 验证内容
		if (TextUtils.isEmpty(named)) {
			// The checks run in form order and stop at the first empty field, showing a single
			// toast for it.
			NmtxUtils.showToast(baseActivityJump, "请选择银行卡");
		} else if (TextUtils.isEmpty(zhiHang)) {
			NmtxUtils.showToast(baseActivityJump, "请输入您的开户支行名称");
		} else if (TextUtils.isEmpty(cardUserName)) {
			NmtxUtils.showToast(baseActivityJump, "请输入开户人姓名");
		} else if (TextUtils.isEmpty(bankId)) {
			NmtxUtils.showToast(baseActivityJump, "请输入您的银行卡号");
		} else {
			if (!TextUtils.isEmpty(bankId)) {
				// Only lengths 16 or 19 pass. 17, 18 and anything above 19 fail the != 19 test
				// here, and anything under 16 fails in the else branch. For example, 19 goes
				// through, while 18 shows the toast and returns without a request.
				if (bankId.length() > 16) {
					if (bankId.length() != 19) {
						NmtxUtils.showToast(baseActivityJump, "您输入的银行卡号必须为16位或者19位");
						return;
					}
				} else {
					if (bankId.length() < 16) {
						NmtxUtils.showToast(baseActivityJump, "您输入的银行卡号必须为16位或者19位");
						return;
					}
				}
			}
			addChangYongBank();
		}
	}

	private static final int CODE = 85;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the label as it was; only RESULT_OK with request code CODE
		// copies the bankNameContent extra into it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CODE:
				String bankNameString = data.getStringExtra("bankNameContent");// 银行卡名称
				tv_wode_userInfo_addBankCard_bankName.setText(bankNameString);
				break;

			default:
				break;
			}
		}
	}
}
