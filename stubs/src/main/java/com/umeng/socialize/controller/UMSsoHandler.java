package com.umeng.socialize.controller;

import android.content.Intent;

/** Stand-in for the share service's single-sign-on handler; the stand-in service has none. */
public interface UMSsoHandler {
	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
