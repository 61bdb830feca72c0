/*
 * Shows the user's orders on four swipeable fragment pages, with a radio button for each page and
 * a sliding bar beneath the buttons. Page index and button are linked both ways: a tap moves the
 * pager, and a page change checks the matching button. While the pager scrolls, the bar's left
 * margin follows the scroll position, and the bar is one quarter of the screen wide. The fragment
 * order built in initData fixes which index each button stands for.
 */
package com.cydeno.activity.wode;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cydeno.app.R;
import com.torsatix.nmtx.activity.BaseActivityJump;
import com.torsatix.nmtx.adapter.MyOrderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WoDeMyOrder extends BaseActivityJump implements View.OnClickListener {
	private RadioButton rbtn_wode_myOrder_all;// 我的订单
	private RadioButton rbtn_wode_myOrder_payMoney;// 待付款
	private RadioButton rbtn_wode_myOrder_shenHe;// 待审核
	private RadioButton rbtn_wode_myOrder_finish;// 已完成
	private ViewPager vp_wode_myOrder = null;
	private View view_slider = null;
	private MyOrderFragmentAdapter orderAdapter;
	private List<Fragment> list;
	private LinearLayout.LayoutParams param = null;
	/**
	 * Slider width in pixels, one quarter of the screen width, and also the step between page
	 * positions.
	 */
	private int view4Width = 0;

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_wode_myorder;
	}

	@Override
	protected void initData() {
		// The order here must match indices 0 to 3 as used in onClick and onPageSelected.
		list = new ArrayList<Fragment>();
		list.add(new WodeMyOrderAll_Fragment());
		list.add(new WodeMyOrderPayMoney_Fragment());
		list.add(new WodeMyOrderShenHe_Fragment());
		list.add(new WodeMyOrderFinish_Fragment());
	}

	@Override
	protected void initView() {
		setTitleCenterText("我的订单");
		rbtn_wode_myOrder_all = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_all);
		rbtn_wode_myOrder_payMoney = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_payMoney);
		rbtn_wode_myOrder_shenHe = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_shenHe);
		rbtn_wode_myOrder_finish = (RadioButton) findViewById(R.id.rbtn_wode_myOrder_finish);
		view_slider = findViewById(R.id.view_slider);
		vp_wode_myOrder = (ViewPager) findViewById(R.id.vp_wode_myOrder);
		// Needs the fragment list from initData to be built first.
		orderAdapter = new MyOrderFragmentAdapter(getSupportFragmentManager(),
				list);
		vp_wode_myOrder.setAdapter(orderAdapter);
		vp_wode_myOrder.setOnPageChangeListener(listener);
		param = (LinearLayout.LayoutParams) view_slider.getLayoutParams();
		// Integer division: on a screen 1080 pixels wide, each of the four slots is 270 pixels.
		view4Width = getResources().getDisplayMetrics().widthPixels / 4;
		param.width = view4Width;
		view_slider.setLayoutParams(param);
		// onPageScrolled reuses the same params object, so the bar starts at the left edge and
		// only its margin changes afterwards.
		param.leftMargin = 0;

		rbtn_wode_myOrder_all.setChecked(true);
		vp_wode_myOrder.setCurrentItem(0);

	}

	@Override
	protected void setOnListene() {

		// The activity itself handles these clicks in onClick.
		rbtn_wode_myOrder_all.setOnClickListener(this);
		rbtn_wode_myOrder_payMoney.setOnClickListener(this);
		rbtn_wode_myOrder_shenHe.setOnClickListener(this);
		rbtn_wode_myOrder_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When the page actually changes, onPageSelected re-checks the matching button, keeping
		// taps and swipes in step.
		switch (v.getId()) {
		case R.id.rbtn_wode_myOrder_all:
			vp_wode_myOrder.setCurrentItem(0);
			break;
		case R.id.rbtn_wode_myOrder_payMoney:
			vp_wode_myOrder.setCurrentItem(1);
			break;
		case R.id.rbtn_wode_myOrder_shenHe:
			vp_wode_myOrder.setCurrentItem(2);
			break;
		case R.id.rbtn_wode_myOrder_finish:
			vp_wode_myOrder.setCurrentItem(3);
			break;

		default:
			break;
		}
	}

	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Indices outside 0 to 3 leave every button as it is.
			switch (arg0) {
			case 0:
				rbtn_wode_myOrder_all.setChecked(true);
				break;
			case 1:
				rbtn_wode_myOrder_payMoney.setChecked(true);
				break;
			case 2:
				rbtn_wode_myOrder_shenHe.setChecked(true);
				break;
			case 3:
				rbtn_wode_myOrder_finish.setChecked(true);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg0 is the left page index and arg1 the fraction scrolled; halfway from page 1 to
			// page 2 with 270-pixel slots gives (1 + 0.5) * 270 = 405.
			param.leftMargin = (int) (((arg0) + arg1) * view4Width);
			view_slider.setLayoutParams(param);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	/**判断是否是登录身份过期
	 */
	public boolean isTokenOk(String json) throws JSONException {
		// Delegates to the inherited isSuccess check and passes on its JSONException.
		return isSuccess(json);
	}

}
