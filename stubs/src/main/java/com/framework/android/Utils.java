package com.framework.android;

import android.content.Context;

/** Stand-in for the framework's utilities: dip to pixels on the device's density. */
public class Utils {
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
