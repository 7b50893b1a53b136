/*
 * Checks the home screen's slots, carousels, carousel timers and bottom bar against the stub shop
 * data. Most tests start HomeActivity through loaded(), click a slot and read the intent handed to
 * next(). Emptying the server's lists shows that clicks on unfilled slots start nothing. The timer
 * test compares live threads before start and after destroy.
 */
package com.zalmero.electricmall.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDetailActivity;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.marketplace.MarketplaceClessActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ActivityListActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.database.Cursor;

import com.zalmero.electricmall.dataaccess.BaseDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class HomeTest extends AppTest {
	/**
	 * Waits on text6 and circleTv4, which are filled later than the other slots the tests click in
	 * those areas.
	 */
	private HomeActivity loaded() {
		HomeActivity home = start(HomeActivity.class);
		waitFor(() -> text(home, R.id.text6).length() > 0 && text(home, R.id.circleTv4).length() > 0);
		return home;
	}

	@Test
	public void clicksWithoutDataDoNothing() throws Exception {
		// Emptying these four arrays before start leaves the slots without data, so the four
		// clicks below, one per area, must start nothing.
		for (String key : new String[] { "recommend", "hot", "merchants", "categories" }) {
			ShopServer.data.put(key, new JSONArray());
		}
		HomeActivity home = start(HomeActivity.class);
		settle();
		for (int id : new int[] { R.id.imageTop1, R.id.goodsImg1, R.id.circleImg1, R.id.tpic1 }) {
			click(home, id);
		}
		assertNull(next(home));
	}

	@Test
	public void slotsOpenTheirScreens() {
		HomeActivity home = loaded();
		click(home, R.id.imageTop2);
		Intent intent = next(home);
		assertEquals(ShoppeGoodContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("103", intent.getStringExtra("id"));

		click(home, R.id.goodsImg2);
		intent = next(home);
		assertEquals(ActivityListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("h2", intent.getStringExtra("id"));

		click(home, R.id.circleImg3);
		intent = next(home);
		assertEquals(BusinessFoldDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("203", ((TFoldSeller) intent.getSerializableExtra("TFoldSeller")).getbId());

		click(home, R.id.tpic2);
		intent = next(home);
		assertEquals(MarketplaceClessActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("服装鞋帽", intent.getStringExtra("MARKETPLACE_TITLE"));
		assertEquals("12", intent.getStringExtra("MARKETPLACE_ID"));
		// Opening a category also writes a row to the local foot table, and exactly one row
		// holding the category id and title must be there; try-with-resources closes the cursor.
		try (Cursor foot = new BaseDB(home).getReadableDatabase().rawQuery("SELECT sid, sname FROM foot", null)) {
			foot.moveToFirst();
			assertEquals(1, foot.getCount());
			assertEquals("12", foot.getString(0));
			assertEquals("服装鞋帽", foot.getString(1));
		}
	}

	@Test
	public void carouselsCycle() {
		HomeActivity home = loaded();
		assertEquals("年货节", text(home, R.id.gtitle));
		// Each message goes straight to the activity's handler with a what value and a pos entry.
		// Sending what 1 and what 2 at position 1 must show the second title and description and
		// swap which goodsImg and imageTitle views are visible.
		home.autoGalleryHandler.sendMessage(slide(1, 1));
		home.autoGalleryHandler.sendMessage(slide(2, 1));
		waitFor(() -> "美食周".equals(text(home, R.id.gtitle)));
		assertEquals("面馆满减", text(home, R.id.gdescript));
		assertEquals(View.GONE, home.findViewById(R.id.goodsImg1).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.goodsImg2).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageTitle2).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.imageTitle1).getVisibility());
	}

	/** The carousel timers end with the screen. */
	@Test
	public void carouselTimersStopWithTheScreen() throws Exception {
		// Threads alive before start are recorded so that only timers created by this screen are
		// counted; java.util.Timer names its threads Timer-N by default.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		waitFor(() -> text(controller.get(), R.id.text6).length() > 0 && text(controller.get(), R.id.circleTv4).length() > 0);
		List<Thread> timers = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		// Exactly two new timer threads are expected. After destroy each must end within two
		// seconds, or isAlive stays true and the test fails.
		assertEquals(2, timers.size());
		controller.destroy();
		for (Thread timer : timers) {
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	/**
	 * Builds the message the carousel handler reads, with the position in the data bundle under
	 * pos and the kind in what.
	 */
	private static Message slide(int what, int position) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("pos", position);
		msg.setData(data);
		msg.what = what;
		return msg;
	}

	/** The bottom bar of each tab screen opens the other tabs; home's login opens the login screen. */
	@Test
	public void bottomBarOpensTheTabs() {
		// tabs and handlers are parallel arrays: handlers[i] is the method that opens tabs[i].
		Class<?>[] tabs = { HomeActivity.class, BusinessFoldAvtivity.class, MarketplaceActivity.class, ShoppeActivity.class, MoreActivity.class };
		String[] handlers = { "clickHome", "clickBusFlod", "clickMKPlace", "clickShop", "clickMore" };
		for (int from = 0; from < tabs.length; from++) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) tabs[from]);
			for (int to = 0; to < tabs.length; to++) {
				try {
					// Handlers are looked up by reflection with a View parameter and invoked with
					// null. A missing handler surfaces as an AssertionError.
					screen.getClass().getMethod(handlers[to], View.class).invoke(screen, (View) null);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
				Intent intent = next(screen);
				// A screen's handler for its own tab must start nothing, while every other handler
				// must start that tab's activity.
				if (from == to) {
					assertNull(intent);
				} else {
					assertEquals(tabs[to].getName(), intent.getComponent().getClassName());
				}
			}
		}
		HomeActivity home = start(HomeActivity.class);
		home.clickLoad(null);
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
	}
}
