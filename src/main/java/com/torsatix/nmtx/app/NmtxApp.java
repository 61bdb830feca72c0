/*
 * Holds process-wide state: onCreate stores the static instance and starts ShareSDK, JPush and
 * EaseUI. It then builds a shared AsyncHttpClient, the image loader, an activity list and the
 * "isTag" preferences. Other code reaches these through getNmtxAppInstance, so the getters return
 * null until onCreate has run. Cached user models live only in memory, and DeleToken clears them
 * together with the stored login keys, then logs out of the chat service.
 */
package com.torsatix.nmtx.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.loopj.android.http.AsyncHttpClient;
import com.torsatix.nmtx.entity.GetUserInfoMode;
import com.torsatix.nmtx.entity.GetUserInfoUserTypeMode;
import com.torsatix.nmtx.entity.ShenFenZhengMode;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.ArrayList;
import java.util.List;

public class NmtxApp extends Application {
	private static final String TAG = "JPush";
	public static NmtxApp myApp = null;
	private List<Activity> listActivity = null;
	private AsyncHttpClient httpClient = null;

	private SharedPreferences spTag;


	private GetUserInfoMode userInfo = null;
	private GetUserInfoUserTypeMode getUserInfoUserTypeMode = null;
	private ShenFenZhengMode shenFenZhengMode = null;
	@Override
	public void onCreate() {
		Log.d(TAG, "[ExampleApplication] onCreate");
		super.onCreate();
		// The instance is assigned before initImageLoader(myApp) below, so that call receives a
		// non-null context.
		myApp= this;

		  ShareSDK.initSDK(this);
		
		//初始化极光推送
		JPushInterface.init(this);
		//初始化环信
		EaseUI.getInstance().init(this);
		
		httpClient = new AsyncHttpClient();
		// Timeout is in milliseconds: 20000 means 20 seconds.
		httpClient.setTimeout(20000);
		ImageTools.initImageLoader(myApp);
		// 实例化listActivity
		listActivity = new ArrayList<Activity>();
		// Private preferences file holding the token, usertype and isTagOutLogin keys that
		// DeleToken removes.
		spTag = getSharedPreferences("isTag",MODE_PRIVATE);
	}
	
	
	public SharedPreferences getSPInstance(){
		return spTag;
	}
	

	/**
	 * 清空Token
	 */
	public void DeleToken() {
		SharedPreferences.Editor edit = spTag.edit();
		edit.remove("token");
		edit.remove("usertype");
		edit.remove("isTagOutLogin");
		// commit writes synchronously, so the keys are gone before the cached models are cleared
		// and logout starts.
		edit.commit();
		userInfo = null;
		getUserInfoUserTypeMode = null;
		shenFenZhengMode = null;
		
		outLogin();
		
	}
	
	public static NmtxApp getNmtxAppInstance() {
		return myApp;
	}

	public static void setNmtxApp(NmtxApp myApp) {
		NmtxApp.myApp = myApp;
	}

	public AsyncHttpClient getHttpClientInstance() {
		return httpClient;
	}

	public void addActivity(Activity activity) {
		// The list only grows here, so exitApp finishes every non-null activity registered since
		// onCreate.
		listActivity.add(activity);
	}

	public void exitApp() {
		for (Activity activity : listActivity) {
			if (activity != null) {
				activity.finish();
			}

		}

	}

	 //=======内存管理=====
	public GetUserInfoMode getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(GetUserInfoMode userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * @return the getUserInfoUserTypeMode
	 */
	public GetUserInfoUserTypeMode getGetUserInfoUserTypeMode() {
		return getUserInfoUserTypeMode;
	}

	/**
	 * @param getUserInfoUserTypeMode the getUserInfoUserTypeMode to set
	 */
	public void setGetUserInfoUserTypeMode(GetUserInfoUserTypeMode getUserInfoUserTypeMode) {
		this.getUserInfoUserTypeMode = getUserInfoUserTypeMode;
	}

	/**
	 * @return the shenFenZhengMode
	 */
	public ShenFenZhengMode getShenFenZhengMode() {
		return shenFenZhengMode;
	}

	/**
	 * @param shenFenZhengMode the shenFenZhengMode to set
	 */
	public void setShenFenZhengMode(ShenFenZhengMode shenFenZhengMode) {
		this.shenFenZhengMode = shenFenZhengMode;
	}

	public boolean isGetShenFenZhengModeNull(){
		// Returns true when the model is present, not when it is null; the two methods below
		// follow the same rule.
		return shenFenZhengMode != null;
	}
	
	public boolean isgetUserInfoUserTypeModeNull(){
		return getUserInfoUserTypeMode != null;
	}
	
	public boolean isUserInfoNull(){
		return userInfo != null;
	}

	private void outLogin(){
		// Logout runs asynchronously; only success prints a message, and the progress and error
		// callbacks do nothing.
		EMChatManager.getInstance().logout(new EMCallBack() {			
			@Override
			public void onSuccess() {
				System.out.println("-------退出环信成功！");					
			}			
			@Override
			public void onProgress(int arg0, String arg1) {				
			}		
			@Override
			public void onError(int arg0, String arg1) {					
			}
		});
	}
}
