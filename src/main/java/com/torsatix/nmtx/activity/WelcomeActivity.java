/*
 * Shows a full-screen welcome screen, then moves on to either the guide screen or the main screen.
 * onCreate inflates the layout, starts a Baidu location request through initView and registers the
 * JPush message receiver. onResume posts a delayed message to handler, whose handleMessage calls
 * jumpActivity. jumpActivity picks the next screen from the "is_guide_show" flag in the "config"
 * preferences and finishes this activity. MyLocationListener writes province, city and district
 * into the shared preferences held in sp, and onDestroy stops location and unregisters the
 * receiver.
 */
package com.torsatix.nmtx.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.cydeno.app.R;
import com.torsatix.nmtx.app.NmtxApp;
import com.torsatix.nmtx.jpush.ExampleUtil;
import com.torsatix.nmtx.utils.NmtxUtils;

public class WelcomeActivity extends Activity implements Runnable{

	/*** 自定义极光接收到的消息***/
	public static final String MESSAGE_RECEIVED_ACTION = "com.torsatix.nmtx.activity.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "messag--e";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Static flag set true in onResume and false in onPause, so it reads true only while this
	 * screen is between those two calls.
	 */
	public static boolean isForeground = false;
	private MessageReceiver mMessageReceiver;
		
	/*** 定位 ***/
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private double latitude;
	private double longitude;
	private LatLng latlng = null;
	
	private SharedPreferences sp;
	private LinearLayout welcome_ll;
    
	private SharedPreferences jpTag;
	private String hxLt;
	
	/**
	 * The what value of the message posted in onResume; handleMessage acts on no other value.
	 */
	private int SHART_ACTIVITY = 123;
	
	/*** 极光消息处理 ***/
	public void registerMessageReceiver() {
        // The receiver is kept in a field because onDestroy must unregister the same instance
        // registered here.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
    
    public class MessageReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    		if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
    			String messge = intent.getStringExtra(KEY_MESSAGE);
    			String extras = intent.getStringExtra(KEY_EXTRAS);
    			StringBuilder showMsg = new StringBuilder();
    			showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
    			// The extras line is appended only when ExampleUtil.isEmpty reports extras as
    			// non-empty; the message line is always added, even when its value is null.
    			if (!ExampleUtil.isEmpty(extras)) {
    				showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
    			setCostomMsg(showMsg.toString());
    		}
    	}
    }
	
    private void setCostomMsg(String msg){
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_welcome);
		initView();
		registerMessageReceiver();
	}
	private void initView(){
		welcome_ll = (LinearLayout) findViewById(R.id.welcome_ll);
		// sp must be assigned before StartLocation runs, because the location callback writes
		// through sp.
		sp = NmtxApp.getNmtxAppInstance().getSPInstance();
		
		//定位
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		NmtxUtils.StartLocation(mLocationClient);
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/*** 跳转到主页面或者引导页面 ***/
	private void jumpActivity() {
		// 判断是否是第一次开启应用
		boolean isFirstOpen = getSharedPreferences("config", MODE_PRIVATE)
				.getBoolean("is_guide_show", false);
		
		// A missing "is_guide_show" key reads as false, so a fresh install goes to GuideActivity.
		// Both branches store "startapp" = true with a synchronous commit before starting the next
		// screen.
		jpTag = NmtxApp.getNmtxAppInstance().getSPInstance();
		SharedPreferences.Editor editor = jpTag.edit();
		// 如果是第一次启动，则先进入功能引导页
		if (!isFirstOpen) {
			if(!isFinishing()){
				editor.putBoolean("startapp", true);
				editor.commit();
				Intent intent = new Intent(this, GuideActivity.class);
				startActivity(intent);
			}
		} else {
			if(!isFinishing()){
				editor.putBoolean("startapp", true);
				editor.commit();
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
		}
		// Runs even when the isFinishing checks skipped starting a screen, so this activity closes
		// whenever the delayed message arrives.
		finish();
	}
	
	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		JPushInterface.onResume(this);
		// Every resume posts another jump after 2000 ms, delivered on the main thread through
		// handler.
		handler.sendEmptyMessageDelayed(SHART_ACTIVITY, 2000);
	}
	
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Releases the location client and the receiver that were set up in onCreate.
		NmtxUtils.StopLocation(mLocationClient);
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHART_ACTIVITY){
				jumpActivity();
			}
		}
	};
	
	/*** 定位回调接口 ***/
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 纬度
			latitude = location.getLatitude();
			// 经度
			longitude = location.getLongitude();
			// 两经度生成自定义对象
			latlng = new LatLng(latitude, longitude);
			// Only a network-based fix counts as success: province, city and district are then
			// saved under those keys and the full address is toasted. Any other location type
			// shows the failure toast instead.
			if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				SharedPreferences.Editor edit = sp.edit();
				/*** 国家 ***/
				String country = location.getCountry();
				/*** 省 ***/
				String province = location.getProvince();
				/*** 城市 ***/
				String city = location.getCity();
				/*** 区县 ***/
				String county = location.getDistrict();
				/*** 详细地址 ***/
				String addrStr = location.getAddrStr();

				String street = location.getStreet();

				String streetNumber = location.getStreetNumber();

				String locationDescribe = location.getLocationDescribe();

				String semaAptag = location.getSemaAptag();

				edit.putString("province", province);
				edit.putString("city", city);
				edit.putString("district", county);
				edit.commit();

				NmtxUtils.showToast(WelcomeActivity.this, addrStr);
			}
			else{
				NmtxUtils.showToast(WelcomeActivity.this,"定位失败");
			}
		}
	}
}
