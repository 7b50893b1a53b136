package com.umeng.socialize.controller;

import android.app.Activity;

/** Stand-in for the share service's settings: no platform needs signing in, so no SSO handler. */
public class SocializeConfig {
	public void supportQQPlatform(Activity activity, String url) {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
