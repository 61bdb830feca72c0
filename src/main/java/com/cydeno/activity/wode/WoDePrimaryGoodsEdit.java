/*
 * Shows the main-product detail screen, titled 主营产品详情 with an 编辑 title action. initView binds
 * three clickable rows and their value text views from the layout, and setOnListene sends the
 * rows' clicks to onClick, whose switch has only a default branch. Nothing fills the text views,
 * so they show what the layout defines.
 */
package com.cydeno.activity.wode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;

/**   
 * 主营产品的编辑
 */
public class WoDePrimaryGoodsEdit extends BaseActivityJump {

	private LinearLayout ll_wode_primaryGoods_edit_pinZhong_item;
	private LinearLayout ll_wode_primaryGoods_edit_zhuXiaoSheng_item;
	private LinearLayout ll_wode_primaryGoods_edit_guiMo_item;
	private TextView tv_wode_primaryGoods_edit_pinZhong;
	private TextView tv_wode_primaryGoods_edit_zhuXiaoSheng;
	private TextView tv_wode_primaryGoods_edit_guiMo;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_primarygoods_edit;
	}

	@Override
	protected void initData() {
	
	}

	@Override
	protected void initView() {
		setTitleCenterText("主营产品详情");
		setTitleRightText("编辑", true, false);
		ll_wode_primaryGoods_edit_pinZhong_item = (LinearLayout) view.findViewById(R.id.ll_wode_primaryGoods_edit_pinZhong_item);
		ll_wode_primaryGoods_edit_zhuXiaoSheng_item = (LinearLayout) view.findViewById(R.id.ll_wode_primaryGoods_edit_zhuXiaoSheng_item);
		ll_wode_primaryGoods_edit_guiMo_item = (LinearLayout) view.findViewById(R.id.ll_wode_primaryGoods_edit_guiMo_item);
		tv_wode_primaryGoods_edit_pinZhong = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_edit_pinZhong);
		tv_wode_primaryGoods_edit_zhuXiaoSheng = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_edit_zhuXiaoSheng);
		tv_wode_primaryGoods_edit_guiMo = (TextView) view.findViewById(R.id.tv_wode_primaryGoods_edit_guiMo);
	}

	@Override
	protected void setOnListene() {
		// Registering baseActivityJump as the listener routes these clicks to onClick below.
		ll_wode_primaryGoods_edit_pinZhong_item.setOnClickListener(baseActivityJump);
		ll_wode_primaryGoods_edit_zhuXiaoSheng_item.setOnClickListener(baseActivityJump);
		ll_wode_primaryGoods_edit_guiMo_item.setOnClickListener(baseActivityJump);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
