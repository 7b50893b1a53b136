/*
 * Tests the More tab and the screens it reaches: the item menu before and after login, the version
 * check and update service, the web page screen, login, the user centre, collections, the
 * toolbox's compass and torch, and the help view's button. opens() clicks a menu item through the
 * activity's own handler and turns the started intent into a short label, so one assertion checks
 * both target and title. Sensors, cameras, notifications and dialogs are driven through
 * Robolectric shadows.
 */
package com.zalmero.electricmall.more.view;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.base.UpdateService;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.launcher.HelpView;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodsDetailWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTest {
	/**
	 * Returns the drawable resource the login area's background was created from; it is tb03
	 * before login and tb02 after.
	 */
	private static int background(MoreActivity screen) {
		return shadowOf(screen.findViewById(R.id.login_id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Returns the action when the intent has no component, as for a chooser. Otherwise it returns
	 * the short class name, followed by a space and the TagTitle extra when there is one, such as
	 * ".more.view.WebShowActivity" plus the title.
	 */
	private static String opens(MoreActivity screen, int item) {
		screen.onClickMore(screen.findViewById(item));
		Intent intent = next(screen);
		return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName()
				+ (intent.hasExtra("TagTitle") ? " " + intent.getStringExtra("TagTitle") : "");
	}

	@Test
	public void moreItemsHeaderAndSignOut() {
		MoreActivity screen = start(MoreActivity.class);
		// Waiting for weiEntity's camp means the header data has arrived before the header is
		// checked.
		waitFor(() -> screen.weiEntity.getCamp() != null);
		assertEquals(R.drawable.tb03, background(screen));
		click(screen, R.id.right_info);
		assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
		// Before login, item 01 opens the login screen and item 12 only shows a not-logged-in
		// toast.
		assertEquals(".load.view.LoginActivity", opens(screen, R.id.more_item_01));
		screen.onClickMore(screen.findViewById(R.id.more_item_12));
		assertEquals("亲，您还没有登录！", ShadowToast.getTextOfLatestToast());

		assertEquals(".more.view.BoxActivity", opens(screen, R.id.more_item_02));
		assertEquals(".more.view.WebShowActivity 大本营", opens(screen, R.id.more_item_03));
		assertEquals(".more.view.WebShowActivity 微营销", opens(screen, R.id.more_item_05));
		assertEquals(".more.view.Compass", opens(screen, R.id.more_item_06));
		assertEquals(Intent.ACTION_CHOOSER, opens(screen, R.id.more_item_08));
		// Once the chooser is taken no second intent is queued, so item 08 starts exactly one
		// share panel.
		assertNull(next(screen)); // one share panel
		assertEquals(".more.view.LightActivity", opens(screen, R.id.more_item_09));
		assertEquals(".more.view.WebShowActivity 微网站", opens(screen, R.id.more_item_10));
		screen.onClickMore(screen.findViewById(R.id.more_item_04));
		Intent about = next(screen);
		assertEquals(ShoppeGoodsDetailWebActivity.class.getName(), about.getComponent().getClassName());
		// The about page opens in the web detail screen, at an address built from Common.URL and a
		// fixed path.
		assertEquals(Common.URL + "/weblogin/infojson/about_us.aspx?circleid=23", about.getStringExtra("descript"));

		login();
		// A screen started after login shows the user name and the other header background, and
		// right_info opens MineActivity instead of the login screen.
		MoreActivity again = start(MoreActivity.class);
		assertEquals("zhang", text(again, R.id.userNameTV));
		assertEquals(R.drawable.tb02, background(again));
		click(again, R.id.right_info);
		assertEquals(MineActivity.class.getName(), next(again).getComponent().getClassName());
		// The chat package prefix is stripped before comparing, so only the class part is checked.
		assertEquals(".activity.FriendListActivity", opens(again, R.id.more_item_01).replace("com.d3.yiqi", ""));
		again.onClickMore(again.findViewById(R.id.more_item_12));
		// After login, item 12 signs out; the toast and isload turning false show both the message
		// and the state change.
		waitForToast("注销成功！");
		assertFalse(app().isload);
	}

	@Test
	public void versionCheck() throws Exception {
		MoreActivity screen = start(MoreActivity.class);
		screen.onClickMore(screen.findViewById(R.id.more_item_11));
		// The dialog appears only after the version request returns, so the wait checks both that
		// a dialog exists and that its message names the offered version.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "最新版本:2.0    是否下载？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming starts UpdateService with the apk address in url and the app name resource as
		// titleId, read back as the next started service.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		Intent update = shadowOf(screen).getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals(Common.URL + "/update/electricmall.apk", update.getStringExtra("url"));
		assertEquals(R.string.app_name, update.getIntExtra("titleId", 0));

		// Changing the stub version before the second check switches the outcome to the up-to-date
		// toast.
		ShopServer.data.getJSONObject("version").put("version", "1.0.001");
		screen.onClickMore(screen.findViewById(R.id.more_item_11));
		waitForToast("亲，当前已经是最新版本！");
	}

	@Test
	public void webShowLoadsTheMicroAddress() {
		// This TagTitle must map to the marketing page name in the loaded address and also show as
		// the screen title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("TagTitle", "微营销");
		WebShowActivity screen = start(WebShowActivity.class, intent);
		WebView web = (WebView) screen.findViewById(R.id.webView);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(Common.URL + "/weblogin/infojson/micro_page.aspx?name=marketing", shadowOf(web).getLastLoadedUrl());
		assertEquals("微营销", text(screen, R.id.text));
	}

	@Test
	public void loginRightWrongAndEmpty() {
		LoginActivity login = start(LoginActivity.class);
		// An empty form is refused at once with a toast; the wrong password needs a server reply,
		// so its toast is waited for.
		click(login, R.id.btn_public);
		assertEquals("用户名和密码不能为空！", ShadowToast.getTextOfLatestToast());
		((android.widget.TextView) login.findViewById(R.id.userNameTV)).setText("zhang");
		((android.widget.TextView) login.findViewById(R.id.descript)).setText("wrong");
		click(login, R.id.btn_public);
		waitForToast("用户名或密码错误！");
		assertFalse(login.isFinishing());
		assertFalse(app().isload);

		// A correct login sets RESULT_OK, marks the app as logged in, and copies the name and head
		// image of the first stub user. It also sets the framework user and stores the name, the
		// password and the remember flag in the app's preferences.
		LoginActivity right = login();
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(right).getResultCode());
		WSQApplication app = app();
		assertTrue(app.isload);
		assertEquals("zhang", app.userName);
		assertEquals(ShopServer.data.optJSONArray("users").optJSONObject(0).optString("imghead"), app.imghead);
		assertEquals("zhang", com.framework.FrameworkApplication.user);
		SharedPreferences prefs = app.getSharedPreferences(WSQApplication.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("zhang", prefs.getString(WSQApplication.USERNAME, ""));
		assertEquals("123456", prefs.getString(WSQApplication.PWD, ""));
		assertTrue(prefs.getBoolean(WSQApplication.ISPWD, false));
	}

	@Test
	public void userCentre() {
		login();
		MineActivity mine = start(MineActivity.class);
		assertEquals("zhang", text(mine, R.id.userNameTV));
		// formTitle opens the orders screen with order_state "1" and a title extra.
		click(mine, R.id.formTitle);
		Intent orders = next(mine);
		assertEquals(MyFormActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals("1", orders.getStringExtra("order_state"));
		assertEquals("我的订单", orders.getStringExtra("title"));
		click(mine, R.id.marketTv);
		assertEquals(MyCollectActivity.class.getName(), next(mine).getComponent().getClassName());
	}

	@Test
	public void collectionsSwitchAndDelete() {
		login();
		// Rows go straight into the local database before the screen starts. The two ending in "6"
		// land in the market grid and the one ending in "2" in the shop grid, matching the counts
		// waited on below.
		BaseDB db = new BaseDB(app());
		db.insertCollect("1", "301", "pic", "6");
		db.insertCollect("1", "302", "pic", "6");
		db.insertCollect("1", "101", "pic", "2");
		MyCollectActivity screen = start(MyCollectActivity.class);
		GridView market = (GridView) screen.findViewById(R.id.marketgdv);
		GridView shop = (GridView) screen.findViewById(R.id.shopgdv);
		waitFor(() -> items(market) == 2 && items(shop) == 1);
		// The two tabs toggle the grids' visibility, so only one grid shows at a time.
		click(screen, R.id.shopTv);
		assertEquals(View.GONE, market.getVisibility());
		assertEquals(View.VISIBLE, shop.getVisibility());
		click(screen, R.id.marketTv);
		assertEquals(View.VISIBLE, market.getVisibility());
		assertEquals(View.GONE, shop.getVisibility());

		// The long-click listener is called directly with a null view. Confirming the dialog
		// deletes item 0, which is 301, leaving 302.
		market.getOnItemLongClickListener().onItemLongClick(market, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> items(market) == 1);
		assertEquals("302", ((CollectGoods) market.getAdapter().getItem(0)).getId());
	}

	@Test
	public void toolboxCompassAndTorch() {
		BoxActivity box = start(BoxActivity.class);
		click(box, R.id.more_item_06);
		assertEquals(Compass.class.getName(), next(box).getComponent().getClassName());
		click(box, R.id.more_item_09);
		assertEquals(LightActivity.class.getName(), next(box).getComponent().getClassName());

		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		// Both sensors must be registered before Compass starts, since the check right after start
		// expects it to be listening already.
		shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		Compass compass = start(Compass.class);
		assertTrue(shadowSensors.hasListener(compass));
		// Gravity straight down and a field along x with a downward part give a heading of 270°,
		// and the image is rotated by the negative of that, -270.
		shadowSensors.sendSensorEventToListeners(event(sensors, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f));
		shadowSensors.sendSensorEventToListeners(event(sensors, Sensor.TYPE_MAGNETIC_FIELD, 20, 0, -40));
		assertEquals("270°", text(compass, R.id.text));
		assertEquals(-270f, compass.findViewById(R.id.goodsImage).getRotation(), 0.01f);

		CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
		ShadowCameraManager torch = Shadow.extract(cameras);
		// One camera with id 0 is registered so the torch screen has a camera to switch. Each
		// button press flips its torch mode and the button label.
		torch.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		LightActivity light = start(LightActivity.class);
		click(light, R.id.btn_public);
		assertTrue(torch.getTorchMode("0"));
		assertEquals("关闭手电筒", text(light, R.id.btn_public));
		click(light, R.id.btn_public);
		assertFalse(torch.getTorchMode("0"));
		assertEquals("打开手电筒", text(light, R.id.btn_public));
	}

	/**
	 * Builds an event for the default sensor of the given type, carrying the given values.
	 */
	private static SensorEvent event(SensorManager sensors, int type, float... values) {
		return SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), values).build();
	}

	@Test
	public void updateServiceDownloadsAndNotifies() {
		Intent intent = new Intent(app(), UpdateService.class).putExtra("titleId", R.string.app_name)
				.putExtra("url", Common.URL + "/update/electricmall.apk");
		// create and startCommand run the service's start path. The download finishes later, so
		// the test waits on the notification text.
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> "下载完成".equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
		Notification done = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("电子商城", done.extras.getString(Notification.EXTRA_TITLE));
		// The apk is written into the app's files directory under its own name and must not be
		// empty.
		assertTrue(new File(app().getFilesDir(), "electricmall.apk").length() > 0);
	}

	@Test
	public void helpViewButtonReachesOnClick() {
		boolean[] clicked = { false };
		// The anonymous subclass records the OnClick call, so the test can see that the page's
		// first child forwards its click.
		HelpView page = new HelpView(app(), R.drawable.photo01, true, R.drawable.tb02) {
			@Override
			public void OnClick() {
				clicked[0] = true;
			}
		};
		page.getChildAt(0).performClick();
		assertTrue(clicked[0]);
	}
}
