package com.framework;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Stand-in for the framework's application class: holds the signed-in user name and the last
 * location reported by the location client.
 */
public class FrameworkApplication extends Application {
	public static String user;
	public LocationClient mLocationClient;
	public String latitude;
	public String longitude;

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());
			}
		});
	}
}
