/*
 * Shows a fixed "no bank card" screen: initView sets the title and the right title text, while
 * initData, setOnListene and onClick do nothing.
 */
package com.cydeno.activity.wode;

import android.view.View;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;

/**
 * 类名： WoDeUserInfoNoBankCard 功能描述： 我的 用户信息 无 银行卡
 */
public class WoDeUserInfoNoBankCard extends BaseActivityJump {

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_userinfo_nobankcard;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setTitleCenterText("银行卡");
		setTitleRightText("", false, true);
	}

	@Override
	protected void setOnListene() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
