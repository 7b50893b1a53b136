/*
 * Checks that the manifest's launcher entry is HomeActivity running inside WSQApplication. It also
 * checks that the home screen fills its headline, activity, shop and category labels from the stub
 * server's data.
 */
package com.zalmero.electricmall;

import android.content.Intent;

import com.zalmero.electricmall.launcher.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {
	/** The launcher activity from the manifest opens in WSQApplication and shows the home data. */
	@Test
	public void homeShowsServerData() {
		// Resolving the launch intent through the package manager reads the manifest rather than
		// naming the class directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication() instanceof WSQApplication);
		HomeActivity home = start(HomeActivity.class, launch);
		// Waits for text6 and circleTv4 before comparing the labels, because the fields fill in
		// only after the server replies.
		waitFor(() -> text(home, R.id.text6).length() > 0 && text(home, R.id.circleTv4).length() > 0);
		assertEquals("牛肉面", text(home, R.id.TextTop1));
		assertEquals("土家织锦包", text(home, R.id.TextTop2));
		assertEquals("腊肉", text(home, R.id.TextTop3));
		assertEquals("年货节", text(home, R.id.gtitle));
		assertEquals("老街面馆", text(home, R.id.circleTv1));
		assertEquals("数码小铺", text(home, R.id.circleTv4));
		assertEquals("餐饮美食", text(home, R.id.text1));
		assertEquals("生活服务", text(home, R.id.text6));
	}
}
