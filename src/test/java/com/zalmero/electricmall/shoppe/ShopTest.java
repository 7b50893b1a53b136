/*
 * Robolectric tests drive the shop screens (goods list, hot-goods list, goods detail, cart, order
 * confirmation, my orders, comments and web detail) and check what they show and which activity
 * each action starts. The screens load their data over HTTP from ShopServer, so most checks first
 * wait with waitFor or waitForToast before reading views. Some tests change server state directly
 * to set up a case, either through ShopServer.data or by calling ServerUrl addresses with
 * BaseTask.get. Most expected prices derive from goods 101 at 19.9, multiplied by the quantity on
 * screen.
 */
package com.zalmero.electricmall.shoppe;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.webkit.WebView;

import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.more.view.MyFormActivity;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.view.ActivityListActivity;
import com.zalmero.electricmall.shoppe.view.CommentActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeAffirmFormActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeCarActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodsDetailWebActivity;
import com.zalmero.electricmall.task.BaseTask;

import shopserver.ShopServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {
	/**
	 * Joins the ids of the first items(list) adapter entries with single spaces: five loaded goods
	 * give "101 102 103 104 105", and an empty list gives an empty string after trim.
	 */
	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < items(list); i++) {
			ids.append(((ShopClassifySearch) list.getAdapter().getItem(i)).getId()).append(' ');
		}
		return ids.toString().trim();
	}

	/**
	 * Clicks the row at a zero-based position and checks that the next started intent opens the
	 * goods detail screen with that row's id in the "id" extra.
	 */
	private static void opensGoods(Activity screen, ListView list, int position, String id) {
		clickItem(list, position);
		Intent goods = next(screen);
		assertEquals(ShoppeGoodContentActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals(id, goods.getStringExtra("id"));
	}

	@Test
	public void shopTabListsTheGoods() {
		ShoppeActivity shop = start(ShoppeActivity.class);
		ListView list = (ListView) shop.findViewById(R.id.formLV);
		// The rows arrive asynchronously, so the ids are read only once all five are in; reading
		// earlier would see a shorter list.
		waitFor(() -> items(list) == 5);
		assertEquals("101 102 103 104 105", ids(list));
		assertEquals("19.9", ((ShopClassifySearch) list.getAdapter().getItem(0)).getSellPrice());
		// Position 2 is the third row, goods 103.
		opensGoods(shop, list, 2, "103");
	}

	@Test
	public void activityListShowsTheHotGoods() {
		// The "id" extra picks one hot list; h1 is expected to hold only goods 104 and 105.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("id", "h1");
		ActivityListActivity screen = start(ActivityListActivity.class, intent);
		ListView list = (ListView) screen.findViewById(R.id.formLV);
		waitFor(() -> items(list) == 2);
		assertEquals("104 105", ids(list));
		// Position 1 is the second row, goods 105.
		opensGoods(screen, list, 1, "105");
	}

	/**
	 * Starts the detail screen for one goods id and returns only after the goods name is filled
	 * in, which shows the detail answer has been applied, so callers can read the other fields at
	 * once.
	 */
	private static ShoppeGoodContentActivity goods(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppeGoodContentActivity.class).putExtra("id", id);
		ShoppeGoodContentActivity screen = start(ShoppeGoodContentActivity.class, intent);
		waitFor(() -> text(screen, R.id.goodName).length() > 0);
		return screen;
	}

	@Test
	public void goodsDetailShowsTheGoodsAndCountsQuantity() {
		ShoppeGoodContentActivity screen = goods("101");
		assertEquals("牛肉面", text(screen, R.id.text));
		assertEquals("￥19.9元", text(screen, R.id.goodPrice));
		// The detail link is the detail address with goods_detail swapped for goods_page, followed
		// by the id.
		assertEquals(ServerUrl.GOODS_DETAILS.replace("goods_detail", "goods_page") + "101", text(screen, R.id.goodDetailTV));
		// The bracketed count that a successful recommendation later raises to (4).
		assertEquals("(3)", text(screen, R.id.txt_intro_num));
		assertEquals(2, items((Gallery) screen.findViewById(R.id.goodImg)));
		assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ll_good_contents_attrs)).getChildCount());
		// Two plus taps take the quantity from 1 to 3, and the price becomes 3 × 19.9 = 59.7.
		screen.plus(null);
		screen.plus(null);
		assertEquals("3", text(screen, R.id.proNum));
		assertEquals("￥59.7元", text(screen, R.id.goodPrice));
		// Three minus taps from 3 end at 1, not 0: the quantity stops at 1 (3 → 2 → 1 → 1), and
		// the price returns to one unit.
		for (int i = 0; i < 3; i++) {
			screen.substract(null);
		}
		assertEquals("1", text(screen, R.id.proNum));
		assertEquals("￥19.9元", text(screen, R.id.goodPrice));

		// Each click starts one activity, read back in order with next: the web detail gets the
		// detail link as descript, and the comments screen gets the goods id.
		screen.clickDetail(null);
		Intent web = next(screen);
		assertEquals(ShoppeGoodsDetailWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(text(screen, R.id.goodDetailTV), web.getStringExtra("descript"));
		screen.clickComment(null);
		Intent comments = next(screen);
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("101", comments.getStringExtra("id"));
		screen.clickshare(null);
		// The started intent carries the share intent in EXTRA_INTENT, as a chooser does, so the
		// share text is read from that inner intent.
		Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Common.URL + "/weblogin/infojson/share_content.aspx?id=101", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void cartAfterLoginRecommendCollectAndBuy() throws Exception {
		ShoppeGoodContentActivity screen = goods("101");
		LinearLayout attrs = (LinearLayout) screen.findViewById(R.id.ll_good_contents_attrs);
		((Spinner) attrs.getChildAt(0).findViewById(R.id.sp_attr_contains)).setSelection(1); // 辣度: 特辣
		// Before login, the cart button leads to the login screen instead of the cart.
		click(screen, R.id.ll_goods_content_cart);
		assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
		// clickcar starts login for a result. After login(), that result is handed back with
		// RESULT_OK, and the screen then completes the add to cart, as the toast and a count of 1
		// show.
		screen.clickcar(null);
		Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
		login();
		shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
		waitForToast("添加购物车成功！");
		assertEquals("1", text(screen, R.id.collectTV));
		// Reads user 1's cart from the server; the stored value of the line must contain both 特辣,
		// chosen above, and 大碗, so both attribute choices were sent.
		String chosen = new JSONArray(BaseTask.get(ServerUrl.CART_LIST + ServerUrl.USER_ID + "1")).getJSONObject(0).getString("value");
		assertTrue(chosen, chosen.contains("特辣") && chosen.contains("大碗"));
		// A second add of the same goods raises the count to 2, and the application's buy_num
		// follows.
		screen.clickcar(null);
		waitFor(() -> "2".equals(text(screen, R.id.collectTV)));
		assertEquals("2", app().buy_num);
		// Once logged in, the same button opens the cart screen.
		click(screen, R.id.ll_goods_content_cart);
		assertEquals(ShoppeCarActivity.class.getName(), next(screen).getComponent().getClassName());

		// The first recommendation raises the count from (3) to (4). A repeat by the same user
		// gets the no-repeat message, matching the server's -1 answer for a goods and user pair it
		// has already seen.
		screen.clickRecommened(null);
		waitForToast("推荐成功！");
		assertEquals("(4)", text(screen, R.id.txt_intro_num));
		screen.clickRecommened(null);
		waitForToast("不能重复推荐！");

		screen.clickcollect(null);
		waitForToast("收藏成功！");
		screen.clickcollect(null);
		waitForToast("已经收藏过了！");

		// One plus makes the quantity 2, so buying passes a total of 2 × 19.9 = 39.8 and puts one
		// line, goods 101 with num "2", in orderList.
		screen.plus(null);
		screen.clickbuy(null);
		Intent buy = next(screen);
		assertEquals(ShoppeAffirmFormActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(39.8f, buy.getFloatExtra("total", 0), 0);
		assertEquals(1, app().orderList.size());
		assertEquals("101", app().orderList.get(0).getId());
		assertEquals("2", app().orderList.get(0).getNum());
	}

	/** Goods that fail to load show a message and leave the buttons idle; goods without pictures still collect. */
	@Test
	public void goodsThatFailToLoadOrHaveNoPictures() throws Exception {
		login();
		// The server answers 404 for goods it does not hold, so the screen shows its network error
		// toast.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppeGoodContentActivity.class).putExtra("id", "999");
		ShoppeGoodContentActivity missing = start(ShoppeGoodContentActivity.class, intent);
		waitForToast("网络错误，请稍候重试！");
		// With no detail loaded, none of these four clicks may start an activity; settle lets
		// pending work finish before next is checked for null.
		missing.clickDetail(null);
		missing.clickshare(null);
		missing.clickbuy(null);
		missing.clickcollect(null);
		settle();
		assertNull(next(missing));

		// Every server answer reads ShopServer.data, so emptying the picture list here affects the
		// screen opened next.
		ShopServer.data.getJSONArray("goods").getJSONObject(4).put("img_url", new JSONArray()); // 105
		ShoppeGoodContentActivity bare = goods("105");
		bare.clickcollect(null);
		waitForToast("收藏成功！");
	}

	@Test
	public void cartSettlesIntoAConfirmedOrder() throws Exception {
		login();
		// Three adds to the cart: the server merges 101 twice into one line with num 2, and 104
		// makes a second line, so the cart shows two rows.
		for (String goods : new String[] { "101", "101", "104" }) {
			BaseTask.get(ServerUrl.ADD_TO_CART + ServerUrl.USER_ID + "1&" + ServerUrl.GOODS_ID + goods + "&" + ServerUrl.QUANTITY + "1");
		}
		ShoppeCarActivity cart = start(ShoppeCarActivity.class);
		ListView lines = (ListView) cart.findViewById(R.id.formLV);
		waitFor(() -> items(lines) == 2);
		// The total 84.8 is 2 × 19.9 = 39.8 for goods 101 plus 45.0 for the line of 104.
		assertEquals("合计：￥84.8元", text(cart, R.id.goodPrice));
		assertEquals("2", ((ShopClassifySearch) lines.getAdapter().getItem(0)).getNum());
		// Settling passes the total and fills orderList with one entry per cart line.
		click(cart, R.id.btn_public);
		Intent affirm = next(cart);
		assertEquals(84.8f, affirm.getFloatExtra("total", 0), 0);
		assertEquals(2, app().orderList.size());

		// The confirmation screen gets the very intent the cart produced, so it sees the same
		// total and lines.
		ShoppeAffirmFormActivity form = start(ShoppeAffirmFormActivity.class, affirm);
		assertEquals(2, items((ListView) form.findViewById(R.id.formLV)));
		assertEquals("合计：￥84.8元", text(form, R.id.goodPrice));
		click(form, R.id.btn_public);
		// The toast is read only after the form is finishing, which happens on a successful
		// submit.
		waitFor(form::isFinishing);
		assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());

		// The server gives every newly submitted order state "1", so the order just made is listed
		// under this state.
		Intent orders = new Intent(RuntimeEnvironment.getApplication(), MyFormActivity.class)
				.putExtra("title", "我的订单").putExtra("order_state", "1");
		MyFormActivity mine = start(MyFormActivity.class, orders);
		ListView list = (ListView) mine.findViewById(R.id.formLV);
		waitFor(() -> items(list) == 1);
		assertEquals("我的订单", text(mine, R.id.formTitle));
		// The order sits at adapter position 1, so the adapter has one entry ahead of the orders;
		// the title joins both goods titles with 、.
		assertEquals("牛肉面、腊肉", ((com.zalmero.electricmall.entity.Order) list.getAdapter().getItem(1)).getTitle());
		pull(list, false);
		assertEquals(list.getAdapter().getCount(), list.getCount()); // the list is told it was emptied
		// After the pull, the same single order is loaded again.
		waitFor(() -> items(list) == 1);
	}

	@Test
	public void goodsComments() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("id", "101");
		CommentActivity screen = start(CommentActivity.class, intent);
		// Goods 101 is expected to have two comments in the seed data.
		waitFor(() -> items((ListView) screen.findViewById(R.id.formLV)) == 2);
	}

	@Test
	public void webDetailLoadsTheAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppeGoodsDetailWebActivity.class)
				.putExtra("descript", Common.URL + "/weblogin/infojson/goods_page.aspx?id=102").putExtra("descriptName", "商品详情");
		ShoppeGoodsDetailWebActivity screen = start(ShoppeGoodsDetailWebActivity.class, intent);
		// The title comes from descriptName, and the WebView loads the descript address unchanged.
		assertEquals("商品详情", text(screen, R.id.titleId));
		assertEquals(intent.getStringExtra("descript"), shadowOf((WebView) screen.findViewById(R.id.goodsDetail)).getLastLoadedUrl());
	}
}
