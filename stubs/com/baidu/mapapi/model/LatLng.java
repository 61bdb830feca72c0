// Stand-in for the Baidu map SDK's LatLng: a latitude/longitude pair; the app only makes one and
// reads neither value, so it keeps nothing.
package com.baidu.mapapi.model;

public class LatLng {

	public LatLng(double latitude, double longitude) {
	}
}
