/*
 * Shows the user's saved bank cards, loaded from bank/list.ashx each time the activity resumes, so
 * a card added in WoDeUserInfoAddBankCard appears on return. The response's Total chooses between
 * the empty-state layout and the swipe list. On success, Gson turns the JSON into
 * BankAdapterListMode rows that fill both the list field and the inner BankAdapter. Tapping a row
 * opens WoDeUserInfoBankDeatil with that row serialized, and a row's delete button posts to
 * bank/delete.ashx and then reloads. The card count is copied into the app's user info after each
 * load and again in onStop.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.Myadapter;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.entity.BankAdapterListMode;
import com.torsatix.nmtx.entity.BankAdapterMode;
import com.torsatix.nmtx.myinterface.OnTitleRightImgOkCallBack;
import com.torsatix.nmtx.myview.BankIdFormatEditText;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.myview.SwipeListView;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 名称: WoDeUserInfoBank.java<br/>
 * 作用: 我的模块--用户信息--银行卡--功能说明 <br/>
 */
public class WoDeUserInfoBank extends BaseActivityJump {

	// 网络连接情况
	private LinearLayout ll_userInfo_bank_netword;

	/**
	 * This is the application-wide client, taken from NmtxApp in initData and used by both the
	 * list and delete requests.
	 */
	private AsyncHttpClient http;
	private LoadingDialogProgress loadingProgress;

	private SharedPreferences sp;
	private String IMEI;
	private String Token;

	/**
	 * Card count as last reported by the server; it is set only from the list response.
	 */
	private int Total;

	// 本地数据
	private int PageSize = 20;
	private int PageNow = 1;

	private LinearLayout ll_userInfo_bank_noAddBank;
	private SwipeListView slv_userInfo_bank_list;
	private LinearLayout ll_userInfo_bank_item;
	private ImageView iv_userInfo_bank_bankIcon;
	private TextView tv_userInfo_bank_bankName;
	private TextView tv_userInfo_bank_bankId;
	private BankAdapter bAdapter;

	private TextView tv_userInfo_bank_isPass;

	/**
	 * Item clicks read this list by position, so it is replaced together with the adapter's data
	 * on each successful load.
	 */
	private List<BankAdapterListMode> list;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_bank;
	}

	@Override
	protected void initData() {
		list = new ArrayList<BankAdapterListMode>();
		http = NmtxApp.getNmtxAppInstance().getHttpClientInstance();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		IMEI = sp.getString("IMEI", "");
		Token = sp.getString("token", "");
	}

	@Override
	protected void initView() {
		setTitleCenterText("银行卡");
		setTitleRightText("", false, true);

		ll_userInfo_bank_netword = (LinearLayout) view
				.findViewById(R.id.ll_userInfo_bank_netword);
		ll_userInfo_bank_noAddBank = (LinearLayout) view
				.findViewById(R.id.ll_userInfo_bank_noAddBank);
		slv_userInfo_bank_list = (SwipeListView) view
				.findViewById(R.id.slv_userInfo_bank_list);
		bAdapter = new BankAdapter(baseActivityJump);// 初始化adapter
		slv_userInfo_bank_list.setAdapter(bAdapter);

		// The right-hand title image opens the add-card screen; the new card shows up through the
		// reload in onResume.
		baseActivityJump
				.setOnTitleRightImgOkCallBack(new OnTitleRightImgOkCallBack() {
					@Override
					public void onTitleRightImgOkCallBack() {
						startActivity(new Intent(baseActivityJump,
								WoDeUserInfoAddBankCard.class));
					}
				});
	}

	@Override
	protected void onResume() {
		// Loading here rather than once in initData refreshes the list after returning from the
		// add or detail screens.
		getMyBankList();
		super.onResume();
	}

	@Override
	protected void setOnListene() {
		slv_userInfo_bank_list.setOnItemClickListener(itemListener);
	}

	protected AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap opens the detail screen only when the SwipeListView's canClick() allows it.
			if (slv_userInfo_bank_list.canClick()) {
				Intent intent = new Intent();
				intent.setClass(baseActivityJump, WoDeUserInfoBankDeatil.class);
				Bundle bundle = new Bundle();
				// The row is passed under the key bankMode. The cast throws at runtime unless
				// BankAdapterListMode implements Serializable.
				bundle.putSerializable("bankMode", (Serializable) list
						.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onClick(View v) {
	}

	/**
	 * 该方法的主要功能是 :获取我的银行卡列表;
	 */

	private void getMyBankList() {
		// 网路加载,请稍后...
		loadingProgress = LoadingDialogProgress.show(baseActivityJump, "加载中...",
				true, null);
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		http.post(baseActivityJump, NmtxStr.SEVER_URL + "bank/list.ashx",
				rp, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							String json = new String(responseBody);
							JSONObject obj = new JSONObject(json);
							// optInt gives 0 when Total is missing or not a number, which selects
							// the empty-state layout below.
							Total = obj.optInt("Total");
							if (NmtxApp.getNmtxAppInstance().getUserInfo() != null
									&& bAdapter != null) {
								NmtxApp.getNmtxAppInstance().getUserInfo()
										.setTotalBankCard(Total + "");
								System.out.println("=====bAdapter"
										+ bAdapter.getCount());
							}
							System.out.println("------获取我的银行卡列表Total---------"
									+ Total);
							
							if (Total == 0) {
								ll_userInfo_bank_noAddBank
										.setVisibility(View.VISIBLE);
								slv_userInfo_bank_list.setVisibility(View.GONE);
							} else {
								ll_userInfo_bank_noAddBank
										.setVisibility(View.GONE);
								slv_userInfo_bank_list
										.setVisibility(View.VISIBLE);
							}

							// Visibility has already been set from Total, so it changes even when
							// the server reports failure; only a success replaces the rows.
							if (isSuccess(json)) {
								Gson gson = new Gson();
								BankAdapterMode bankAdapterMode = gson
										.fromJson(json, BankAdapterMode.class);
								list = bankAdapterMode.getData();
								bAdapter.setmList(list);
							}
							// The dialog is dismissed on every path, including parse errors and
							// the HTTP failure handler below.
							loadingProgress.dismiss();
						} catch (JSONException e) {
							loadingProgress.dismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						loadingProgress.dismiss();
					}
				});
	}

	/**
	 * 该方法的主要功能是 :删除我的银行卡;
	 * 
	 * @param position
	 */

	private void removeBank(final int position) {
		RequestParams rp = new RequestParams();
		rp.put("IMEI", IMEI);
		rp.put("Token", Token);
		// The server id is read from the adapter at the row's position before the request is sent,
		// so a reload finishing meanwhile does not change which card is deleted. Unlike the list
		// load, no loading dialog is shown.
		rp.put("BankId", bAdapter.getItem(position).getId());
		http.post(baseActivityJump, NmtxStr.SEVER_URL + "bank/delete.ashx", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,
							Header[] headers, byte[] responseBody) {
						try {
							String json = new String(responseBody);
							JSONObject obj = new JSONObject(json);
							obj.optString("BankId");
							// On success the row is removed locally for an immediate update. The
							// full list is then fetched again, which also refreshes Total and the
							// empty-state view.
							if (isSuccess(json)) {
								bAdapter.removeItem(position);
								NmtxUtils.showToast(baseActivityJump,"删除成功");
								getMyBankList();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode,
							Header[] headers, byte[] responseBody,
							Throwable error) {
						NmtxUtils.showToast(baseActivityJump,"网络异常");
					}
				});
	}

	/**
	 * 
	 * 名称: WoDeUserInfoBank.java<br/>
	 * 作用: adapter <br/>
	 */
	public class BankAdapter extends Myadapter<BankAdapterListMode> {

		public BankAdapter(Context mContext) {
			super(mContext);
		}

		/**
		 * Caches a row's child views. The constructor stores the holder as the view's tag, and
		 * getView reads it back.
		 */
		public class HoldView {
			TextView tv_userInfo_bank_isPass;
			TextView tv_userInfo_bank_bankName;
			BankIdFormatEditText tv_userInfo_bank_bankId;// 格式化银行卡号
			SmartImageView sv_userInfo_bank_bankIcon;
			TextView item_right;
			LinearLayout item_left;

			public HoldView(View view) {
				tv_userInfo_bank_bankName = (TextView) view
						.findViewById(R.id.tv_userInfo_bank_bankName);
				sv_userInfo_bank_bankIcon = (SmartImageView) view
						.findViewById(R.id.sv_userInfo_bank_bankIcon);
				tv_userInfo_bank_isPass = (TextView) view
						.findViewById(R.id.tv_userInfo_bank_isPass);
				tv_userInfo_bank_bankId = (BankIdFormatEditText) view
						.findViewById(R.id.tv_userInfo_bank_bankId);
				item_right = (TextView) view.findViewById(R.id.item_right);
				item_left = (LinearLayout) view.findViewById(R.id.item_left);
				view.setTag(this);

			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Only newly inflated rows build a holder; recycled convertViews already carry one in
			// their tag.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.item_wode_userinfo_bank, null);
				new HoldView(convertView);
			}

			HoldView holdView = (HoldView) convertView.getTag();
			holdView.tv_userInfo_bank_bankName.setText(((BankAdapterListMode) getItem(position)).getBankName());
			holdView.sv_userInfo_bank_bankIcon.setImageUrl(((BankAdapterListMode) getItem(position)).getBankPictureUrl());
			
			// Status "0", "1" and "2" map to unreviewed, rejected and approved labels in gray, red
			// and blue. Any other value leaves the label unchanged.
			String status = ((BankAdapterListMode) getItem(position)).getCheckStatus();
			if (status.equals("0")) {
				holdView.tv_userInfo_bank_isPass.setText("未审核");
				holdView.tv_userInfo_bank_isPass.setTextColor(WoDeUserInfoBank.this.getResources().getColor(R.color.gray_text3));
			}
			if (status.equals("1")) {
				holdView.tv_userInfo_bank_isPass.setText("审核未通过");
				holdView.tv_userInfo_bank_isPass.setTextColor(WoDeUserInfoBank.this.getResources().getColor(R.color.red_text));
			}
			if (status.equals("2")) {
				holdView.tv_userInfo_bank_isPass.setText("审核通过");
				holdView.tv_userInfo_bank_isPass.setTextColor(WoDeUserInfoBank.this.getResources().getColor(R.color.blue_text));
			}

			// 银行卡号格式化
			String cardId = ((BankAdapterListMode) getItem(position)).getCardId();
			// A 19-digit number keeps its first 4 and last 3 digits, so "6222021234567890123"
			// shows as "6222************123". A 16-digit number keeps its first 4 and last 4, so
			// "6222021234567890" shows as "6222********7890". Other lengths leave the field
			// unchanged.
			if (!TextUtils.isEmpty(cardId)) {
				if (cardId.length() == 19) {
					String show_id1 = cardId.substring(0, 4) + "************"
							+ cardId.substring(16);
					holdView.tv_userInfo_bank_bankId.setText(show_id1);
				} else if (cardId.length() == 16) {
					String show_id2 = cardId.substring(0, 4) + "********"
							+ cardId.substring(12);
					holdView.tv_userInfo_bank_bankId.setText(show_id2);
				}
			}

			// The listener is set again on each bind, so it deletes the row currently shown at
			// this position, then calls the list's turnToNormal.
			holdView.item_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeBank(position);
					slv_userInfo_bank_list.turnToNormal();
				}
			});
			return convertView;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Writes the adapter's current row count rather than Total, so a row removed locally is
		// reflected even if the reload has not returned.
		if (NmtxApp.getNmtxAppInstance().getUserInfo()!=null&&
				bAdapter!=null) {
			NmtxApp.getNmtxAppInstance().getUserInfo().setTotalBankCard(bAdapter.getCount()+"");
			System.out.println("=====bAdapter"+bAdapter.getCount());
		}
	}

}
