// Stand-in for the Baidu location SDK's LocationClient: start() reports, on the main thread,
// Android's last known network location with its address from Android's Geocoder as a network
// fix, or a failed fix when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private Context context;
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler();

	private Runnable locate = new Runnable() {
		@Override
		public void run() {
			BDLocation fix = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		handler.post(locate);
	}

	/*** 停止后不再回调尚未送出的定位结果 ***/
	public void stop() {
		handler.removeCallbacks(locate);
	}

	private BDLocation locate() {
		Location location;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			// 没有定位权限
			location = null;
		}
		if (location == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, null, null);
		}
		Address address = null;
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				address = addresses.get(0);
			}
		} catch (IOException e) {
			// 地址解析服务不可用，只报经纬度
		}
		return new BDLocation(BDLocation.TypeNetWorkLocation, location, address);
	}
}
