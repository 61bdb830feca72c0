/*
 * Shows the static main-product screen laid out in activity_wode_primarygoodsnothing, setting only
 * the title texts; it loads no data and registers no listeners.
 */
package com.cydeno.activity.wode;

import android.view.View;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;

/**
 * 主营产品 显示 有头无主营产品
 */
public class WoDePrimaryGoodsNothing extends BaseActivityJump {

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_primarygoodsnothing;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setTitleCenterText("主营产品");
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
