/*
 * Restores saved login settings when the process starts, then configures and starts location
 * updates. onCreate reads the stored user name, password and auto-login flag into public fields
 * that other screens can read and change. It also copies the user name into the shared framework
 * user field.
 */
package com.zalmero.electricmall;

import android.content.SharedPreferences;

import com.baidu.location.LocationClientOption;
import com.framework.FrameworkApplication;
import com.zalmero.electricmall.entity.ShopClassifySearch;

import java.util.List;

public class WSQApplication extends FrameworkApplication {
	public static String appId = "1";
	public static String appMarkId = "6";

	public static String NAME = "";
	public static final String USERNAME="username";
	public static final String PWD="pwd";
	public static final String ISPWD="ispwd";//是否自动登录
	public static final String PREFS_NAME = "prefs";
	
	private SharedPreferences spn; 
	
	public boolean isPWD=false;
	public boolean isload=false;
	
	public String grade;//等级
	public String userId;
	public String imghead;//用户头像
	public String userName;
	public String password;
	public String mobile;
	public String buy_num="0";//购买数量
	public List<ShopClassifySearch> orderList;//订单
	@Override
	public void onCreate() {
		super.onCreate();
		// Missing keys fall back to false or an empty string, so a first launch finds no saved
		// credentials.
		spn = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		isPWD = spn.getBoolean(ISPWD, false);
		password = spn.getString(PWD, "");
		userName = spn.getString(USERNAME, "");
		
		FrameworkApplication.user=userName;
		// The options must be applied before start() so that the first location request already
		// uses them.
		setLocationOption();
		mLocationClient.start();
	}
	 private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置返回值的坐标类型。
		option.setServiceName("com.baidu.location.service_v2.9");// 设置定位服务的名字是v2.9版本的
		option.setPoiExtraInfo(false);// 设置是否需要POI的电话和地址等详细信息
		option.setScanSpan(1000);// 设置扫描间隔，单位是毫秒，如果设置为0就是只扫描一次
		option.setPriority(1);// 设置定位优先级
		option.setPoiNumber(5); // 最多返回POI个数
		option.disableCache(true); // 禁止启用缓存定位
		mLocationClient.setLocOption(option);

	}
}
