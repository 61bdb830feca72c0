// Stand-in for the Baidu location SDK's BDLocation: one fix made by LocationClient from
// Android's location and, when the Geocoder found one, its address.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * getSemaAptag always gives null in this stub, whereas the Baidu SDK can return a semantic place
 * tag when its location options ask for one.
 */
public class BDLocation {

	/*** 网络定位结果 ***/
	public static final int TypeNetWorkLocation = 1;
	/*** 无法定位 ***/
	public static final int TypeCriteriaException = 2;

	private int locType;
	private double latitude;
	private double longitude;
	private Address address;

	BDLocation(int locType, Location location, Address address) {
		this.locType = locType;
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
		this.address = address;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCountry() {
		return address == null ? null : address.getCountryName();
	}

	public String getProvince() {
		return address == null ? null : address.getAdminArea();
	}

	public String getCity() {
		return address == null ? null : address.getLocality();
	}

	public String getDistrict() {
		return address == null ? null : address.getSubLocality();
	}

	public String getStreet() {
		return address == null ? null : address.getThoroughfare();
	}

	public String getStreetNumber() {
		return address == null ? null : address.getSubThoroughfare();
	}

	/*** 完整地址 ***/
	public String getAddrStr() {
		return address == null || address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0);
	}

	/*** 位置描述（地点名） ***/
	public String getLocationDescribe() {
		return address == null ? null : address.getFeatureName();
	}

	/*** 语义化标签：Android 没有对应的数据 ***/
	public String getSemaAptag() {
		return null;
	}
}
