/*
 * Opens an activity of the given class from another activity.
 */
package com.zalmero.electricmall.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtil {
	/** 打开界面 */
	public static void start_activity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}
}
