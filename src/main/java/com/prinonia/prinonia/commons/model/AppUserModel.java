/*
 * Lazily created singleton that reads user and device values from the app's SharedPreferences and
 * offers phone helpers for dialling and reading the line number.
 */
package com.prinonia.prinonia.commons.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torsatix.nmtx.app.NmtxApp;

/**
 * 存取用户信息
 */
public class AppUserModel {
	private static AppUserModel mIntance;
	private static SharedPreferences spp;

	private AppUserModel() {
	};

	/**
	 * The preferences are fetched only when the instance is first created, and every getter
	 * depends on them, so instances must come from here.
	 */
	public static AppUserModel getMIntance() {
		if (mIntance == null) {
			mIntance = new AppUserModel();
			spp = NmtxApp.getNmtxAppInstance().getSPInstance();
		}
		return mIntance;
	}

	// ====================getter=========================
	public String getIMIE() {
		return spp.getString("IMEI", "");
	}

	public String getUserToken() {
		return spp.getString("token", "");
	}

	public String getProvince() {
		// Unlike the other getters, the province falls back to a fixed province name rather than
		// an empty string.
		return spp.getString("province", "广东省");
	}

	public String getCity() {
		return spp.getString("city", "");
	}
	
	public String getStreet() {
		// Reads the district key despite the method name.
		return spp.getString("district", "");
	}

	/**
	 * Opens the dialer prefilled with a tel: URI and does not place the call itself.
	 */
	public void dialNumber(Context mContext,String phone){
		Intent intent= new Intent(Intent.ACTION_DIAL);
		
		Uri data = Uri.parse("tel:" + phone);
	
		intent.setData(data);
		
		mContext.startActivity(intent);

	}
	
	public String getMyMobilePhone(Context mContext){
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE); 
		String phone = tm.getLine1Number();
		// Returns an empty string when the line number is null or empty, and otherwise queries it
		// a second time.
		return TextUtils.isEmpty(phone) ? "" : tm.getLine1Number();
	}
	
	public String getUserType() {
		return spp.getString("usertype", "");
	}
	
}
