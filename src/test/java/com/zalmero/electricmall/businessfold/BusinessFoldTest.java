/*
 * Drives the merchant list screen and the two screens a merchant row opens, a dialog and a detail
 * page, against the stub shop data. The screen and list fields are set by merchants(), and panel,
 * shown and ids read them, so merchants() must run first in each test. The tests assert on
 * merchant ids in list order, on the intents handed to next(), and on toasts, login gates and
 * stored collections.
 */
package com.zalmero.electricmall.businessfold;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.d3.yiqi.activity.ChatActivity;
import com.framework.baidumap.ListMapActivity;
import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDetailActivity;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDialogActivity;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessFoldTest extends AppTest {
	/**
	 * Set by merchants(); panel() clicks within this screen and shown() reads the list.
	 */
	BusinessFoldAvtivity screen;
	ListView list;

	/**
	 * Starts the list screen and returns only once at least one merchant row is present.
	 */
	private void merchants() {
		screen = start(BusinessFoldAvtivity.class);
		list = (ListView) screen.findViewById(R.id.busSellersLV);
		waitFor(() -> items(list) > 0);
	}

	/** Opens a filter panel and waits for its list. */
	private ListView panel(int tab, int listId) {
		click(screen, tab);
		ListView panel = (ListView) screen.findViewById(listId);
		waitFor(() -> items(panel) > 0);
		return panel;
	}

	/**
	 * Reads adapter positions 1 through items(list), skipping position 0, and casts each item to
	 * TFoldSeller. Any position in that range that holds another type fails with a
	 * ClassCastException.
	 */
	private ArrayList<TFoldSeller> shown() {
		ArrayList<TFoldSeller> sellers = new ArrayList<TFoldSeller>();
		for (int i = 1; i <= items(list); i++) {
			sellers.add((TFoldSeller) list.getAdapter().getItem(i));
		}
		return sellers;
	}

	/**
	 * Joins the bId of each shown seller with single spaces, so three sellers give "201 203 206"
	 * and an empty list gives an empty string.
	 */
	private String ids() {
		StringBuilder ids = new StringBuilder();
		for (TFoldSeller seller : shown()) {
			ids.append(seller.getbId()).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void merchantListPagesAndRefreshes() {
		merchants();
		assertEquals("201 202 203 204 205", ids());
		// pull(list, true) loads more: the five first-page rows grow to seven, with page 2
		// appended after page 1.
		pull(list, true);
		waitFor(() -> items(list) == 7);
		assertEquals("201 202 203 204 205 206 207", ids());
		// pull(list, false) refreshes, dropping back to the first five rows.
		pull(list, false);
		assertEquals(list.getAdapter().getCount(), list.getCount()); // the list is told it was emptied
		waitFor(() -> items(list) == 5);
		assertEquals("201 202 203 204 205", ids());
	}

	/** A new type or area after "load more" shows its first page. */
	@Test
	public void typeAndAreaFilterTheMerchants() {
		merchants();
		// With seven rows showing, the three expected after the type click can only come from a
		// fresh first page, not from appending to the old query.
		pull(list, true);
		waitFor(() -> items(list) == 7);
		ListView types = panel(R.id.bfTypeImg, R.id.busTypeLV);
		assertEquals(2, items(types));
		clickItem(types, 0); // 餐饮, category 1
		waitFor(() -> items(list) == 3);
		assertEquals("201 203 206", ids());
		pull(list, true); // page 2 of this type is empty
		settle();

		ListView parents = panel(R.id.bfAreaImg, R.id.p_areaLV);
		// The child area list is read without waiting. It already holds the first parent's areas,
		// and clicking a parent refills it at once, as the count checked right after the click
		// shows.
		ListView children = (ListView) screen.findViewById(R.id.areaLV);
		assertEquals(2, items(parents)); // 城区, 郊区
		assertEquals(2, items(children)); // 东街, 西街 under 城区
		clickItem(parents, 1); // 郊区
		assertEquals(1, items(children));
		clickItem(children, 0); // 北村
		waitFor(() -> items(list) == 2);
		assertEquals("203 206", ids());
	}

	/** The location comes from the host after start; the sort puts the nearest first, drawn or not; rows show the distance. */
	@Test
	public void distanceFromTheHostLocationSortAndRowClicks() {
		// The fix is simulated on the shadowed LocationManager, and the app object must hold the
		// coordinates as strings before the list screen starts.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(29.3);
		here.setLongitude(110.6);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		waitFor(() -> "29.3".equals(app().latitude) && "110.6".equals(app().longitude));
		merchants();
		pull(list, true);
		waitFor(() -> items(list) == 7);
		// The sort runs over all seven loaded rows, and the loop below requires strictly rising
		// distances, so two equal distances would fail it.
		click(screen, R.id.bfPaiImg);
		ArrayList<TFoldSeller> sorted = shown();
		assertEquals("203 206 202 207 204 201 205", ids());
		for (int i = 1; i < sorted.size(); i++) {
			assertTrue(sorted.get(i - 1).getDistance() < sorted.get(i).getDistance());
		}
		// getView takes adapter positions here, so 7 is the last and farthest seller after the
		// sort and 1 is the nearest.
		View row = list.getAdapter().getView(7, null, list);
		assertEquals("24.29km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		row = list.getAdapter().getView(6, null, list); // 201, VIP and online
		assertEquals("VIP在线", ((TextView) row.findViewById(R.id.online)).getText().toString());
		row = list.getAdapter().getView(1, row, list); // the same row, reused for 203, offline
		// Passing the earlier row as convertView checks that a reused row clears the VIP badge and
		// the online text instead of keeping 201's values.
		assertEquals(View.GONE, row.findViewById(R.id.picVip).getVisibility());
		assertEquals("", ((TextView) row.findViewById(R.id.online)).getText().toString());

		// After the sort, position 1 resolves to the nearest seller, 203, so clicks follow the new
		// order.
		clickItem(list, 1);
		Intent dialog = next(screen);
		assertEquals(BusinessFoldDialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("203", ((TFoldSeller) dialog.getSerializableExtra("TFoldSeller")).getbId());
		list.getAdapter().getView(1, null, list).findViewById(R.id.maplayout).performClick();
		// The map intent carries the seller name and the coordinates as strings with three
		// decimals, with longitude in lon and latitude in lat.
		Intent map = next(screen);
		assertEquals(ListMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("溪边农家乐", map.getStringExtra("name"));
		assertEquals("110.600", map.getStringExtra("lon"));
		assertEquals("29.300", map.getStringExtra("lat"));
	}

	/** Merchant row (from 1) as the list hands it to the dialog, or with its detail image to the detail. */
	private Intent opened(int row, boolean detail) {
		merchants();
		if (detail) {
			// The detail path builds a fresh row view and clicks its description image rather than
			// the row itself.
			list.getAdapter().getView(row, null, list).findViewById(R.id.descImg).performClick();
		} else {
			clickItem(list, row);
		}
		return next(screen);
	}

	@Test
	public void dialogShowsProductsCallsAndChats() {
		BusinessFoldDialogActivity dialog = start(BusinessFoldDialogActivity.class, opened(1, false));
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		waitFor(() -> items(gallery) == 2);
		clickItem(gallery, 1);
		Intent goods = next(dialog);
		assertEquals(ShoppeGoodContentActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("102", goods.getStringExtra("id"));
		// The click handlers are called directly with a null View, so they must not use their
		// argument.
		dialog.clickCalling(null);
		Intent call = next(dialog);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0744-1234501", call.getDataString());
		// Messaging is gated on login: before login() it opens LoginActivity, and afterwards it
		// opens ChatActivity with the seller's chat id in FRIENDID.
		dialog.clickSendMsg(null);
		assertEquals(LoginActivity.class.getName(), next(dialog).getComponent().getClassName());
		login();
		dialog.clickSendMsg(null);
		Intent chat = next(dialog);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("mianguan@chat-host.example", chat.getStringExtra("FRIENDID"));
	}

	@Test
	public void dialogWithoutProductsOrPhone() {
		BusinessFoldDialogActivity dialog = start(BusinessFoldDialogActivity.class, opened(3, false)); // 203
		// Waiting for the product area to hide also waits for that seller's product request to
		// finish.
		waitFor(() -> dialog.findViewById(R.id.layoutlin).getVisibility() == View.GONE);
		assertEquals(View.GONE, dialog.findViewById(R.id.text).getVisibility());
		dialog.clickCalling(null);
		assertEquals("没有电话或者电话不正确！", ShadowToast.getTextOfLatestToast());
		// Without a valid phone number only the toast appears, and no call intent is started.
		assertNull(next(dialog));
	}

	@Test
	public void detailShowsTheMerchantAndRecommends() {
		BusinessFoldDetailActivity detail = start(BusinessFoldDetailActivity.class, opened(1, true));
		assertEquals("老街面馆", text(detail, R.id.descTitle));
		assertEquals("三十年手工面", text(detail, R.id.detailsTV));
		assertEquals("5推荐", text(detail, R.id.detailshare));
		assertEquals("时间：2013-11-06", text(detail, R.id.time));
		assertEquals("发起：王老板", text(detail, R.id.people));
		// The header image arrives later, and the wait ends once the background has become a
		// BitmapDrawable.
		waitFor(() -> detail.findViewById(R.id.layoutImg).getBackground() instanceof BitmapDrawable);

		// Recommending is gated on login. First comes a toast and the login screen; after login
		// the count goes from 5 to 6, and a second recommend is refused with another toast.
		detail.detailShare(null);
		assertEquals("亲，请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
		login();
		detail.detailShare(null);
		waitForToast("推荐成功！");
		assertEquals("6推荐", text(detail, R.id.detailshare));
		detail.detailShare(null);
		waitForToast("亲，您已经推荐过了哦！");
	}

	@Test
	public void detailCollectsAndShares() {
		BusinessFoldDetailActivity detail = start(BusinessFoldDetailActivity.class, opened(2, true));
		detail.clickcollect(null);
		assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
		login();
		detail.clickcollect(null);
		waitForToast("收藏成功！");
		// The collection is read back from the local database, where selectCollect("1", "2") must
		// return 202 first.
		assertEquals("202", new BaseDB(detail).selectCollect("1", "2").get(0).getId());

		detail.clickshare(null);
		// The share panel is a chooser, so the real share intent sits in its EXTRA_INTENT, with
		// text made of Common.APP_share followed by the seller id.
		Intent share = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Common.APP_share + "202", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
