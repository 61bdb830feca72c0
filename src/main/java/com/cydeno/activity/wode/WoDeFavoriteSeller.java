/*
 * Shows favorited sellers on two pages of a ViewPager, with supplier first and buyer second. Two
 * radio buttons mirror the pager in both directions: clicking a button sets the current page, and
 * selecting a page checks the matching button.
 */
package com.cydeno.activity.wode;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.FavoriteSellerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 商家收藏页面
 * 
 */
public class WoDeFavoriteSeller extends BaseActivityJump implements View.OnClickListener {

	private RadioButton rbtn_wode_favoriteSeller_supplier; // 供应商
	private RadioButton rbtn_wode_favoriteSeller_buyer; // 采购商
	private ViewPager vp_wode_favoriteSeller = null; // ViewPager

	/**
	 * List order fixes the page indices, with supplier at 0 and buyer at 1, and these must match
	 * the switch cases below.
	 */
	private List<Fragment> list; // 放Fragment的集合
	private FavoriteSellerFragmentAdapter fAdapter; // 自定义的适配器

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_favoriteseller;
	}

	@Override
	protected void initData() {
		list = new ArrayList<Fragment>();
		list.add(new WoDeFavoriteSellerSupplier_Fragment());
		list.add(new WoDeFavoriteSellerBuyer_Fragment());
	}

	@Override
	protected void initView() {
		setTitleCenterText("商家收藏");

		rbtn_wode_favoriteSeller_supplier = (RadioButton) findViewById(R.id.rbtn_wode_favoriteSeller_supplier);
		rbtn_wode_favoriteSeller_buyer = (RadioButton) findViewById(R.id.rbtn_wode_favoriteSeller_buyer);

		vp_wode_favoriteSeller = (ViewPager) findViewById(R.id.vp_wode_favoriteSeller);

		fAdapter = new FavoriteSellerFragmentAdapter(getSupportFragmentManager(), list);
		vp_wode_favoriteSeller.setAdapter(fAdapter);

		// The listener field is initialized when the activity is constructed, so it is non-null by
		// the time initView runs.
		vp_wode_favoriteSeller.setOnPageChangeListener(listener);
		// Checks the supplier button at startup so the buttons match page 0.
		rbtn_wode_favoriteSeller_supplier.setChecked(true);
		vp_wode_favoriteSeller.setCurrentItem(0);
	}

	/**
	 * 显示的哪个方法
	 */
	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Only indices 0 and 1 are handled, and any other page leaves the buttons unchanged.
			switch (arg0) {
			case 0:
				rbtn_wode_favoriteSeller_supplier.setChecked(true);
				break;
			case 1:
				rbtn_wode_favoriteSeller_buyer.setChecked(true);
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	protected void setOnListene() {
		rbtn_wode_favoriteSeller_supplier.setOnClickListener(this);
		rbtn_wode_favoriteSeller_buyer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each button id to its page index; other views are ignored.
		switch (v.getId()) {
		case R.id.rbtn_wode_favoriteSeller_supplier:
			vp_wode_favoriteSeller.setCurrentItem(0);
			break;
		case R.id.rbtn_wode_favoriteSeller_buyer:
			vp_wode_favoriteSeller.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 是否是Success
	 */
	public boolean isWocainima(String success) throws JSONException {
		// Delegates to the inherited isSuccess and lets its JSONException propagate to the caller.
		return isSuccess(success);
	}
}
