/*
 * Shows a full-screen, three-page image guide, then opens MainActivity. While the views are set
 * up, it saves the device IMEI and model in the app-wide preferences, where ForgetPasswordActivity
 * later reads PhoneModel. The adapter adds and removes the ImageViews built in initData, and the
 * page listener shows the start button only on the last page and the skip link elsewhere. Either
 * control records in the "config" preferences that the guide was shown, then leaves the guide.
 */
package com.torsatix.nmtx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.torsatix.nmtx.app.NmtxApp;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends NongmaiBaseActivity implements View.OnClickListener {
	/**
	 * The array order sets the page order, and its length sets the page count and which page is
	 * last.
	 */
	private static final int[] IMAGES = new int[] { R.drawable.guidea,R.drawable.guideb,R.drawable.guidec };
	private List<ImageView> list = null;

	private ViewPager vp_guide;
	private LinearLayout ll_guide_tg;
	private LinearLayout btn_guide_start;
	private SharedPreferences sp;
    private String IMEI;//IMEI
    private String PhoneModel;//手机型号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setOnListener();
	}

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_guide;
	}

	@Override
	public void initData() {
		list = new ArrayList<ImageView>();
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		// One ImageView is built per image and kept in list, so the adapter reuses the same
		// instance whenever that page is shown again.
		for (int i = 0; i < IMAGES.length; i++) {//添加引导页引导界面
			ImageView iv = new ImageView(this);
			iv.setBackgroundResource(IMAGES[i]);
			list.add(iv);
		}
	}

	@Override
	public void initView() {
		btn_guide_start = (LinearLayout) findViewById(R.id.btn_guide_start);
		vp_guide = (ViewPager) findViewById(R.id.vp_guide);
		vp_guide.setAdapter(new ViewPagerAdapter());
		ll_guide_tg = (LinearLayout) findViewById(R.id.ll_guide_tg);
		vp_guide.setOnPageChangeListener(listener);
		
		// TelephonyManager.getDeviceId can return null when no identifier is available, and a null
		// value is then stored under "IMEI".
		IMEI=getIMEI();//获取手机串号
		PhoneModel=Build.MODEL;//获取手机型号
		SharedPreferences.Editor Spedit=sp.edit();
		Spedit.putString("IMEI", IMEI);
		Spedit.putString("PhoneModel", PhoneModel);
		Spedit.commit();
	}
	
	//获取手机串号
	public  String getIMEI(){	
		TelephonyManager telephonymanager=(TelephonyManager) NmtxApp.getNmtxAppInstance().getSystemService(NmtxApp.TELEPHONY_SERVICE); 
		String imei_id=telephonymanager.getDeviceId(); 
		return imei_id;
	}
     
	private void setOnListener() {
		btn_guide_start.setOnClickListener(this);
		ll_guide_tg.setOnClickListener(this);
	}

	/**
	 * ViewPager的适配器
	 * 
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return IMAGES == null ? 0 : IMAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so a reference check is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// destroyItem removes the same view from the container, so it can be added again
			// without already having a parent.
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	public ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int location) {// location表示当前页面的位置
			// With three images, page 2 shows the start button, and pages 0 and 1 show the skip
			// link.
			if (location == IMAGES.length - 1) {
				btn_guide_start.setVisibility(View.VISIBLE);
				ll_guide_tg.setVisibility(View.GONE);
			} else {
				btn_guide_start.setVisibility(View.GONE);
				ll_guide_tg.setVisibility(View.VISIBLE);
			}

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_guide_tg:
			startMianActivity();
			break;
		case R.id.btn_guide_start:
			startMianActivity();
			break;
		default:
			break;
		}

	}

	/**
	 * 记录引导页已显示并进入主界面
	 */
	private void startMianActivity() {
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		sp.edit().putBoolean("is_guide_show", true).commit();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * Time of the last back press in milliseconds; starting at 0 makes the first press always show
	 * the toast.
	 */
	private long lastTime = 0;

	@Override
	public void onBackPressed() {
		// Presses 1500 ms apart close the activity and end the process; presses 2500 ms apart show
		// the toast again and restart the two-second window.
		if (System.currentTimeMillis() - lastTime < 2000) {
			finish();
			System.exit(0);
		} else {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastTime = System.currentTimeMillis();
		}
	}
}
