/*
 * Loads the list of common banks from the server's basedata/normalbank.ashx endpoint and shows
 * each bank's icon and name in a ListView. When a row is tapped, the bank's name goes back to the
 * caller as result extra "bankNameContent" with RESULT_OK, and the screen closes. banckList is
 * shared state: the response replaces it, the adapter receives the same list, and the click
 * listener indexes it by row position, so rows and list entries match. A loading dialog opens
 * before the request. It is dismissed on a success reply, on a non-success reply, on a JSON error
 * and on HTTP failure.
 */
package com.cydeno.activity.wode;

import com.torsatix.nmtx.utils.NmtxStr;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.Myadapter;
import com.torsatix.nmtx.entity.ChangYongBankGsonMode;
import com.torsatix.nmtx.entity.ChangYongBankListMode;
import com.torsatix.nmtx.http.AsyncHttpClientUtlis;
import com.torsatix.nmtx.myview.LoadingDialogProgress;
import com.torsatix.nmtx.utils.NmtxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名： WoDeUserInfoChangYongBank 功能描述： 我的 用户信息 常用银行
 */
public class WoDeUserInfoChangYongBank extends BaseActivityJump {
	private LinearLayout ll_changYong_bank_haveNet;
	private NetworkLayout nl_changYong_bank_noNet;
	private ListView lv_wode_userInfo_changYong_bank_list;
	private changYongBankAdapter cAdapter;
	/**
	 * Created in getChangYongBank, and dismissed by each branch of the request callbacks.
	 */
	private LoadingDialogProgress loadingProgress;
	// 银行卡总集合
	private List<ChangYongBankListMode> banckList;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_changyong_bank;
	}

	@Override
	protected void initData() {
		// Starts empty so the field is not null before the server reply replaces it.
		banckList = new ArrayList<ChangYongBankListMode>();
		getChangYongBank();
	}

	@Override
	protected void initView() {
		setTitleCenterText("银行卡名称");

		ll_changYong_bank_haveNet = (LinearLayout) view
				.findViewById(R.id.ll_changYong_bank_haveNet);
		nl_changYong_bank_noNet = (NetworkLayout) view
				.findViewById(R.id.nl_changYong_bank_noNet);

		lv_wode_userInfo_changYong_bank_list = (ListView) view
				.findViewById(R.id.lv_wode_userInfo_changYong_bank_list);

		nl_changYong_bank_noNet
				.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
					@Override
					public void reloadData() {
						isNet();
					}
				});

		// The adapter starts empty; setmList fills it when the response arrives.
		cAdapter = new changYongBankAdapter(baseActivityJump);
		lv_wode_userInfo_changYong_bank_list.setAdapter(cAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only toggles layout visibility; the bank list is requested once in initData, not on
		// each resume.
		isNet();
	}

	private boolean isNet() {
		if (NmtxUtils.isNetwork(baseActivityJump)) {
			ll_changYong_bank_haveNet.setVisibility(View.VISIBLE);
			nl_changYong_bank_noNet.setVisibleGone();
			return true;
		} else {
			ll_changYong_bank_haveNet.setVisibility(View.GONE);
			nl_changYong_bank_noNet.setVisible();
			return false;
		}
	}

	/**
	 * 重新加载监听
	 */
	private NetworkLayout.NoNetWorkLayoutCallback reLoadListener = new NetworkLayout.NoNetWorkLayoutCallback() {

		@Override
		public void reloadData() {
			isNet();
		}
	};

	@Override
	protected void setOnListene() {
		// Row taps are handled by bankListen below.
		lv_wode_userInfo_changYong_bank_list.setOnItemClickListener(bankListen);
	}

	@Override
	public void onClick(View v) {
	}

	public AdapterView.OnItemClickListener bankListen = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes banckList directly, which holds because the adapter was given this
			// same list.
			String bankNameContent =banckList.get(position).getBankName();
			// The intent is never started; it only carries the chosen name back to the caller
			// through setResult.
			Intent intent = new Intent(baseActivityJump,
					WoDeUserInfoAddBankCard.class);
			intent.putExtra("bankNameContent", bankNameContent);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	/**
	 * 获取 常用银行列表
	 */
	private void getChangYongBank() {
		loadingProgress = LoadingDialogProgress.show(this, "加载中...", true, null);
		AsyncHttpClientUtlis.postNoRequestParams(baseActivityJump,
				NmtxStr.SEVER_URL + "basedata/normalbank.ashx",
				new AsyncHttpClientUtlis.OnAsyncHttpClientCallBack() {
					@Override
					public void onSuccess(String content) {
						try {
							// Parses only to check that the body is a JSON object; invalid text
							// throws JSONException and goes to the catch, which closes the dialog.
							new JSONObject(content);
							if (isSuccess(content)) {
								ChangYongBankGsonMode changYongBankGsonMode = new Gson()
										.fromJson(content, ChangYongBankGsonMode.class);

								// Replaces the list rather than appending, so a reply always shows
								// only the server's current banks.
								banckList = changYongBankGsonMode.getData();

								cAdapter.setmList(banckList);
								loadingProgress.dismiss();
							} else {
								loadingProgress.dismiss();
								// A reply that fails isSuccess leaves the list as it was and shows
								// a toast.
								NmtxUtils.showToast(baseActivityJump, "获取信息失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingProgress.dismiss();
						}
					}

					@Override
					public void onFailure(byte[] error_msg) {
						// An HTTP failure only closes the dialog, with no message and no retry.
						loadingProgress.dismiss();
					}
				});
	}

	public class changYongBankAdapter extends Myadapter<ChangYongBankListMode> {

		public changYongBankAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses a view holder: a new row creates a HoldView, which stores itself as the row's
			// tag.
			HoldView holdView = null;
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.item_changyong_bankadapter, null);
				holdView = new HoldView(convertView);
			}
			// Works for both new and recycled rows, because every inflated row got its holder tag
			// in the HoldView constructor.
			holdView = (HoldView) convertView.getTag();
			holdView.sv_item_changYong_bankIcon
					.setImageUrl(((ChangYongBankListMode) getItem(position))
							.getBankPictureUrl());
			holdView.tv_item_changYong_bank
					.setText(((ChangYongBankListMode) getItem(position))
							.getBankName());
			return convertView;
		}

		public class HoldView {
			TextView tv_item_changYong_bank;
			SmartImageView sv_item_changYong_bankIcon;

			public HoldView(View view) {
				tv_item_changYong_bank = (TextView) view
						.findViewById(R.id.tv_item_changYong_bank);
				sv_item_changYong_bankIcon = (SmartImageView) view
						.findViewById(R.id.sv_item_changYong_bankIcon);
				// Tagging the row here is what lets getView fetch this holder again when the row
				// is recycled.
				view.setTag(this);
			}

		}
	}
}
