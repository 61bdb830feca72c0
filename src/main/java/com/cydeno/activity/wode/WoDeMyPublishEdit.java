/*
 * Edits one published listing. initData copies the listing's fields from the launching intent, and
 * initView displays them and attaches input watchers. The title's right-hand button validates the
 * form and sends the update. Three TextWatchers keep each numeric field matching stringFilter by
 * deleting characters that break the pattern. On submit, prices are truncated with Newdata and
 * checked with isOK and numeric range rules. Only then does updateMyPublish post to update.ashx,
 * closing the screen on success.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myinterface.OnTitleRightTextOkCallBack;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class WoDeMyPublishEdit extends BaseActivityJump {

	private String TypesName;
	private String ModelsName;
	private int PublicSupplyID;
	private String DLlowPrice;
	private String DPrice;
	private SharedPreferences sp;
	private TextView tv_wode_myPublish_edit_fruit;
	private TextView tv_wode_myPublish_edit_variety;
	private EditText et_wode_myPublish_edit_price1;
	private EditText et_wode_myPublish_edit_price2;
	private EditText et_wode_myPublish_edit_goodsNum;
	private TextView tv_wofabu_SupplyUnit;
	/**
	 * price1 and price2 hold the truncated low and high prices set on submit, and updateMyPublish
	 * reads them afterwards.
	 */
	private String price1;
	private String price2;
	private String SupplyNum;
	private TextView tv_publish_danwei;
	private String UnitName;
	private String SupplyUnit;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_mypublish_edit;
	}

	@Override
	protected void initData() {
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		Intent intent = getIntent();
		ModelsName = intent.getStringExtra("ModelsName");
		TypesName = intent.getStringExtra("TypesName");
		DPrice = intent.getStringExtra("DPrice");
		DLlowPrice = intent.getStringExtra("DLlowPrice");
		// The second argument is only the fallback used when the launching intent carries no such
		// extra.
		PublicSupplyID = intent.getIntExtra("PublicSupplyID", 213000);
		UnitName = intent.getStringExtra("UnitName");
		SupplyUnit = intent.getStringExtra("SupplyUnit");
		SupplyNum = intent.getStringExtra("SupplyNum");
	}

	@Override
	protected void initView() {
		setTitleCenterText("我的发布");
		setTitleRightText("完成", true, false);
		tv_publish_danwei = (TextView) view.findViewById(R.id.tv_publish_danwei);
		tv_wofabu_SupplyUnit = (TextView) view
				.findViewById(R.id.tv_wofabu_SupplyUnit);
		tv_wode_myPublish_edit_fruit = (TextView) view
				.findViewById(R.id.tv_wode_myPublish_edit_fruit);
		tv_wode_myPublish_edit_variety = (TextView) view
				.findViewById(R.id.tv_wode_myPublish_edit_variety);
		et_wode_myPublish_edit_price1 = (EditText) view
				.findViewById(R.id.et_wode_myPublish_edit_price1);
		et_wode_myPublish_edit_price2 = (EditText) view
				.findViewById(R.id.et_wode_myPublish_edit_price2);
		et_wode_myPublish_edit_goodsNum = (EditText) view
				.findViewById(R.id.et_wode_myPublish_edit_goodsNum);
		tv_publish_danwei.setText(UnitName);
		tv_wode_myPublish_edit_fruit.setText(TypesName);
		tv_wode_myPublish_edit_variety.setText(ModelsName);
		et_wode_myPublish_edit_price1.setText(DLlowPrice);
		et_wode_myPublish_edit_price2.setText(DPrice);
		et_wode_myPublish_edit_goodsNum.setText(SupplyNum);
		tv_wofabu_SupplyUnit.setText(SupplyUnit);
		// tw is a field initialized at construction, so it already exists when initView runs.
		et_wode_myPublish_edit_goodsNum.addTextChangedListener(tw);
		et_wode_myPublish_edit_price1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = et_wode_myPublish_edit_price1.getText()
						.toString();
				// Empty text passes, so the user can clear the field; only non-empty text is
				// checked against the pattern.
				if (!TextUtils.isEmpty(temp)) {
					// A valid value moves the cursor to the end of the text.
					if (stringFilter(temp)) {
						et_wode_myPublish_edit_price1.setSelection(temp
								.length());
					} else {
						// An invalid value loses the character before the cursor, normally the one
						// just typed, or the last character when the cursor is at 0. The delete
						// fires this watcher again, so characters keep being removed until the
						// text matches or is empty. For example, typing a third decimal into
						// 123.45 gives 123.456, and deleting at cursor 7 restores 123.45.
						int end = et_wode_myPublish_edit_price1.getSelectionEnd();
						if (end <= 0) {
							end = temp.length();
						}
						s.delete(end - 1, end);
					}
				}
			}
		});
		// Same cursor-and-delete rule as the low-price watcher, applied to the high price.
		et_wode_myPublish_edit_price2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = et_wode_myPublish_edit_price2.getText()
						.toString();
				if (!TextUtils.isEmpty(temp)) {
					if (stringFilter(temp)) {
						et_wode_myPublish_edit_price2.setSelection(temp
								.length());
					} else {
						int end = et_wode_myPublish_edit_price2.getSelectionEnd();
						if (end <= 0) {
							end = temp.length();
						}
						s.delete(end - 1, end);
					}
				}
			}
		});

		baseActivityJump.setOnTitleRightTextOkCallBack(new OnTitleRightTextOkCallBack() {

			@Override
			public void onTitleRightTextOkCallBack() {
				String price11 = et_wode_myPublish_edit_price1.getText()
						.toString();
				String price22 = et_wode_myPublish_edit_price2.getText()
						.toString();
				// When both prices are empty, the high-price field requests focus last and so ends
				// up with it.
				if (TextUtils.isEmpty(price11) || TextUtils.isEmpty(price22)) {
					if (TextUtils.isEmpty(price11)) {
						et_wode_myPublish_edit_price1.requestFocus();
					}
					if (TextUtils.isEmpty(price22)) {
						et_wode_myPublish_edit_price2.requestFocus();
					}
					NmtxUtils.showToast(baseActivityJump, "价格输入不能为空!");
				} else {
					price1 = Newdata(price11);
					price2 = Newdata(price22);
					boolean isOK1 = isOK(price1);
					boolean isOK2 = isOK(price2);
					// The watchers only allow digits and a single dot, so the text parses; a
					// trailing dot such as 12. parses as 12.0.
					double dou1 = Double.parseDouble(price1);
					double dou2 = Double.parseDouble(price2);
					// Equal prices are rejected too, so the low price must be strictly below the
					// high price; for example, 5 and 5 fail.
					if (dou1 >= dou2) {
						et_wode_myPublish_edit_price1.requestFocus();
						NmtxUtils.showToast(baseActivityJump, "开始价格不能大于结束价格!");
					} else if (dou1 <= 0) {
						NmtxUtils.showToast(baseActivityJump, "价格请不要输入0");
					} else {
						String goodsNum = et_wode_myPublish_edit_goodsNum
								.getText().toString();
						if (TextUtils.isEmpty(goodsNum)) {
							et_wode_myPublish_edit_goodsNum.requestFocus();
							NmtxUtils.showToast(baseActivityJump, "必须填供货量!");
						} else if (Double.parseDouble(goodsNum) <= 0) {
							NmtxUtils
									.showToast(baseActivityJump, "供货量不能为0");

						} else {
							boolean isOK3 = isOK(goodsNum);
							// isOK shows its own toast for each failing value, so no further
							// message is given here.
							if (isOK3 && isOK1 && isOK2) {
								updateMyPublish();
							}
						}
					}

				}
			}
		});

	}

	@Override
	protected void setOnListene() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Reads the quantity field again and truncates it, then sends it as a Double with the prices
	 * as strings. Newdata leaves the already-truncated prices unchanged. IMEI and token are read
	 * from preferences at send time.
	 */
	private void updateMyPublish() {
		String updateMyPublishUrl = NmtxStr.SEVER_URL + "publicsupply/update.ashx";
		String SupplyNumber = et_wode_myPublish_edit_goodsNum.getText()
				.toString();
		String newdata = Newdata(SupplyNumber);
		double SupplyNumberD = Double.parseDouble(newdata);
		String MinPrice = Newdata(price1);
		String MaxPrice = Newdata(price2);
		RequestParams params = new RequestParams();
		params.put("IMEI", sp.getString("IMEI", ""));
		params.put("Token", sp.getString("token", ""));
		params.put("PublicSupplyId", PublicSupplyID);
		params.put("SupplyNumber", Double.valueOf(SupplyNumberD));
		params.put("MinPrice", MinPrice);
		params.put("MaxPrice", MaxPrice);

		AsyncHttpClientUtlis.post(baseActivityJump, updateMyPublishUrl, params,
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {

					@Override
					public void onSuccess(String json) {
						System.out.println("-----------请求的json" + json);
						try {
							JSONObject obj = new JSONObject(json);
							obj.optString("Success");
							if (isSuccess(json)) {
								// Going back returns to the list screen, which fetches again in
								// onResume, so the edited values show there.
								onBackPressed();
								NmtxUtils.showToast(baseActivityJump, "修改成功！");
							} else {
								// When the server rejects the update, its Message text is shown
								// and the screen stays open.
								String Message = obj.optString("Message");
								NmtxUtils
										.showToast(baseActivityJump, Message);
							}

						} catch (JSONException e) {

							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(byte[] responseBody) {

					}
				});

	}

	/**
	 * Returns true when the string is non-empty, does not start with a dot and has at most one
	 * dot; each rejection shows its own toast. Example: for 1.2.3 the first dot is at 1, and
	 * searching from 2 finds another at 3, so it is rejected.
	 */
	private boolean isOK(String str1) {
		boolean falg = false;
		if (str1.indexOf(".") == 0) {
			NmtxUtils.showToast(baseActivityJump, "请不要在第一位输入“.”");

		} else if (TextUtils.isEmpty(str1)) {
			NmtxUtils.showToast(baseActivityJump, "输入不能为空");
		} else if (str1.indexOf(".") >= 0) {
			int s1 = str1.indexOf(".", str1.toString().indexOf(".") + 1);
			if (s1 > 0) {
				NmtxUtils.showToast(baseActivityJump, "请不要重复输入小数点");
			} else if (str1.equals("")) {
				NmtxUtils.showToast(baseActivityJump, "输入不能为空");
			} else {
				falg = true;
			}
		} else {
			falg = true;
		}
		return falg;
	}

	// Truncates the value to at most two decimal places
	private String Newdata(String data) {
		String str11 = data;
		if (str11.toString().indexOf(".") != -1) {
			// Example: 3.14159 has last index 6 and its dot at 1, so 5 digits follow the dot;
			// deleting from index 4 leaves 3.14. Values with no dot, or with two or fewer
			// decimals, come back unchanged.
			int num = str11.length() - 1;
			int num2 = str11.toString().indexOf(".");
			int num3 = num - num2;
			if (num3 > 2) {
				StringBuffer buffer = new StringBuffer(str11);
				buffer.delete(str11.toString().indexOf(".") + 3, str11.length());
				str11 = buffer.toString();
			}

		}
		return str11;
	}

	private void isEditText(String content, EditText dittext) {
		if (content.indexOf(".") != -1) {
			dittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					11) });
		} else {
			dittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					8) });
		}
	}

	/**
	 * Same cursor-and-delete rule as the price watchers, applied to the supply quantity field.
	 */
	private TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String temp = et_wode_myPublish_edit_goodsNum.getText().toString();
			if (!TextUtils.isEmpty(temp)) {
				if (stringFilter(temp)) {
					et_wode_myPublish_edit_goodsNum.setSelection(temp.length());
				} else {
					int end = et_wode_myPublish_edit_goodsNum.getSelectionEnd();
					if (end <= 0) {
						end = temp.length();
					}
					s.delete(end - 1, end);
				}
			}
		}
	};

	// Up to 8 integer digits and at most 2 decimal places
	private boolean stringFilter(String str) throws PatternSyntaxException {
		// Example: 12345678.99 and 12. match, while .5, 123456789 and 1.234 do not, since at least
		// one integer digit is required.
		String regEx = "^\\d{1,8}([.]\\d{0,2})?$";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.matches();
	}
}
