/*
 * Shows one bank card's details, read from the launching Intent: icon, bank name, a masked card
 * number, branch, holder name and review status. initView fills every field once from that entry,
 * with no network request. Each onResume, and each reload tap on the no-network layout, runs isNet
 * again. isNet shows either the content layout or the no-network layout.
 */
package com.cydeno.activity.wode;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.cydeno.app.R;
import com.prinonia.prinonia.commons.widget.NetworkLayout;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.entity.BankAdapterListMode;
import com.torsatix.nmtx.myview.BankIdFormatEditText;
import com.torsatix.nmtx.utils.NmtxUtils;

/**
 * 类名： WoDeUserInfoBankDeatil 功能描述： 我的 用户信息 银行卡详情
 */
public class WoDeUserInfoBankDeatil extends BaseActivityJump {
	private LinearLayout wode_userifo_bankdeatil_haveNet;
	private NetworkLayout wode_userifo_bankdeatil_noNet;

	private SmartImageView sv_userInfo_bank_deatil_bankIcon; // 银行图标
	private TextView tv_userInfo_bank_deatil_bankName; // 银行名字
	private BankIdFormatEditText tv_userInfo_bank_deatil_bankId; // 银行卡号
	private TextView tv_userInfo_bank_deatil_zhiHang;// 支行
	private TextView tv_userInfo_bank_deatil_status;// 状态
	private TextView tv_userInfo_bank_deatil_name;// 用户名

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_bank_deatil;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setTitleCenterText("银行卡详情");

		wode_userifo_bankdeatil_haveNet = (LinearLayout) view.findViewById(R.id.wode_userifo_bankdeatil_haveNet);
		wode_userifo_bankdeatil_noNet = (NetworkLayout) view.findViewById(R.id.wode_userifo_bankdeatil_noNet);

		sv_userInfo_bank_deatil_bankIcon = (SmartImageView) view
				.findViewById(R.id.sv_userInfo_bank_deatil_bankIcon);
		tv_userInfo_bank_deatil_bankName = (TextView) view.findViewById(R.id.tv_userInfo_bank_deatil_bankName);
		tv_userInfo_bank_deatil_bankId = (BankIdFormatEditText) view.findViewById(R.id.tv_userInfo_bank_deatil_bankId);
		tv_userInfo_bank_deatil_zhiHang = (TextView) view.findViewById(R.id.tv_userInfo_bank_deatil_zhiHang);
		tv_userInfo_bank_deatil_status = (TextView) view.findViewById(R.id.tv_userInfo_bank_deatil_status);
		tv_userInfo_bank_deatil_name = (TextView) view.findViewById(R.id.tv_userInfo_bank_deatil_name);

		// The caller must put a BankAdapterListMode under the key "bankMode"; every field below is
		// read from it.
		BankAdapterListMode bankAdapterListMode = (BankAdapterListMode) this.getIntent().getSerializableExtra("bankMode");

		sv_userInfo_bank_deatil_bankIcon.setImageUrl(bankAdapterListMode.getBankPictureUrl());
		tv_userInfo_bank_deatil_bankName.setText(bankAdapterListMode.getBankName());

		String cardId = bankAdapterListMode.getCardId();

		// Masking runs for a 19- or 16-character card number, as in the card list. Otherwise the
		// field keeps its layout default.
		if (!TextUtils.isEmpty(cardId) && cardId.length() == 19) {
			// A 19-character number keeps its first 4 and last 3 characters, so
			// "1234567890123456789" becomes "1234************789".
			String show_id = new StringBuilder(cardId.substring(0, 4) + "************"	+ cardId.substring(16)).toString();
			tv_userInfo_bank_deatil_bankId.setText(show_id);
		} else if (!TextUtils.isEmpty(cardId) && cardId.length() == 16) {
			// A 16-character number keeps its first 4 and last 4 characters, so "1234567890123456"
			// becomes "1234********3456".
			tv_userInfo_bank_deatil_bankId.setText(cardId.substring(0, 4) + "********" + cardId.substring(12));
		}

		tv_userInfo_bank_deatil_zhiHang.setText(bankAdapterListMode.getBankBranchName());
		tv_userInfo_bank_deatil_name.setText(bankAdapterListMode.getHostName());

		// Status "0", "1" and "2" map to unreviewed, rejected and approved. The values are
		// distinct, so at most one branch sets the text, and any other value leaves the layout's
		// text.
		if (bankAdapterListMode.getCheckStatus().equals("0")) {
			tv_userInfo_bank_deatil_status.setText("未审核");
		}
		if (bankAdapterListMode.getCheckStatus().equals("1")) {
			tv_userInfo_bank_deatil_status.setText("审核未通过");

		}
		if (bankAdapterListMode.getCheckStatus().equals("2")) {
			tv_userInfo_bank_deatil_status.setText("审核通过");

		}
		
		// Reloading only re-checks connectivity and switches layouts; the card data set above is
		// not fetched again.
		wode_userifo_bankdeatil_noNet.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
			@Override
			public void reloadData() {
				isNet();
			}
		});
	}
	
	@Override
	protected void onResume() {
		// The check runs on every resume, so coming back after connectivity changes updates which
		// layout is visible.
		isNet();
		super.onResume();
	}
	/**
	 * Makes exactly one of the two layouts visible, based on NmtxUtils.isNetwork, and returns the
	 * result; the callers in this class ignore the boolean.
	 */
	private boolean isNet() {
		if (NmtxUtils.isNetwork(baseActivityJump)) {
			wode_userifo_bankdeatil_haveNet.setVisibility(View.VISIBLE);
			wode_userifo_bankdeatil_noNet.setVisibleGone();
			return true;
		} else {
			wode_userifo_bankdeatil_haveNet.setVisibility(View.GONE);
			wode_userifo_bankdeatil_noNet.setVisible();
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
		// Registers the same isNet re-check as the anonymous listener set in initView.
		wode_userifo_bankdeatil_noNet.setOnReloadListeners(reLoadListener);
	}

	@Override
	public void onClick(View v) {
	}
}
