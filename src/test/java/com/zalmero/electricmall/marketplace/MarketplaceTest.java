/*
 * Tests the marketplace news list, the category merchant list with its sort, area and type
 * filters, a merchant's products and comments, and a second class screen, all against the stub
 * shop data. titles() joins either news ids or class ids, so one helper checks both kinds of list.
 * Several steps first load an empty next page, so a later filter change must restart the list at
 * its first page.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.entity.MarketplaceNews;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.more.view.MyCollectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MarketplaceTest extends AppTest {
	/**
	 * Reads adapter positions 1 through items(list), skipping 0. Any item that is not
	 * MarketplaceNews is cast to MarketplaceClass, so an item of a third type would throw. Ids are
	 * joined with single spaces, for example "301 302 303".
	 */
	private static String titles(ListView list) {
		StringBuilder titles = new StringBuilder();
		for (int i = 1; i <= items(list); i++) {
			Object item = list.getAdapter().getItem(i);
			titles.append(item instanceof MarketplaceNews ? ((MarketplaceNews) item).getId() : ((MarketplaceClass) item).getId()).append(' ');
		}
		return titles.toString().trim();
	}

	@Test
	public void newsPagesAndOpens() {
		MarketplaceActivity screen = start(MarketplaceActivity.class);
		ListView news = (ListView) screen.findViewById(R.id.marketplace_news);
		waitFor(() -> items(news) == 5);
		// Loading more appends page 2, growing five items to seven; the refresh below drops back
		// to the first five.
		pull(news, true);
		waitFor(() -> items(news) == 7);
		assertEquals("n1 n2 n3 n4 n5 n6 n7", titles(news));
		pull(news, false);
		assertEquals(news.getAdapter().getCount(), news.getCount()); // the list is told it was emptied
		waitFor(() -> items(news) == 5);
		// Position 2 is the second news item, and the detail page fields for it are checked below.
		clickItem(news, 2);
		MarketplaceNewsActivity page = start(MarketplaceNewsActivity.class, next(screen));
		assertEquals("年货大集", text(page, R.id.title));
		assertEquals("2014-01-10", text(page, R.id.time));
		assertEquals("集市管委会", text(page, R.id.descTitle));
		assertEquals("年货大集开幕", text(page, R.id.descript));
		assertEquals("地点：西街", text(page, R.id.detailsTV));
	}

	/** Asks for the next page, which is empty for this category. */
	private static void loadMore(ListView list) {
		pull(list, true);
		settle();
	}

	/**
	 * Builds the intent a category entry would send, with title and id extras, for category 11.
	 */
	private static MarketplaceClessActivity category() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketplaceClessActivity.class);
		intent.putExtra("MARKETPLACE_TITLE", "餐饮美食");
		intent.putExtra("MARKETPLACE_ID", "11");
		return start(MarketplaceClessActivity.class, intent);
	}

	/** Each sort, area or type after "load more" shows its first page. */
	@Test
	public void categoryMerchantsFilterSortAndOpen() {
		MarketplaceClessActivity screen = category();
		ListView list = (ListView) screen.findViewById(R.id.busSellersLV);
		waitFor(() -> items(list) == 3);
		assertEquals("餐饮美食", text(screen, R.id.public_title_id));
		assertEquals("301 302 303", titles(list));
		loadMore(list);
		// The first sort click reverses the order to 303 302 301 and the second restores it, so
		// the sort toggles. Each click also empties the list before it refills.
		click(screen, R.id.bfPaiImg);
		assertEquals(list.getAdapter().getCount(), list.getCount()); // the list is told it was emptied
		waitFor(() -> "303 302 301".equals(titles(list)));
		click(screen, R.id.bfPaiImg);
		waitFor(() -> "301 302 303".equals(titles(list)));

		loadMore(list);
		click(screen, R.id.bfAreaImg);
		assertEquals(list.getAdapter().getCount(), list.getCount()); // the list is told it was emptied
		// The area list must first fill with five entries before position 2 can be clicked; that
		// area keeps 301 and 303.
		ListView areas = (ListView) screen.findViewById(R.id.areaLV);
		waitFor(() -> items(areas) == 5);
		clickItem(areas, 2); // 东街
		waitFor(() -> "301 303".equals(titles(list)));
		loadMore(list);
		click(screen, R.id.bfAreaImg);
		// areaIdTV is the all-areas choice, and picking it returns all three merchants.
		click(screen, R.id.areaIdTV); // all areas
		waitFor(() -> "301 302 303".equals(titles(list)));

		loadMore(list);
		click(screen, R.id.bfTypeImg);
		ListView types = (ListView) screen.findViewById(R.id.busTypeLV);
		waitFor(() -> items(types) == 7);
		// Choosing another type changes both the list, here to the single merchant 304, and the
		// screen title.
		clickItem(types, 1); // 服装鞋帽
		waitFor(() -> "304".equals(titles(list)));
		assertEquals("服装鞋帽", text(screen, R.id.public_title_id));

		clickItem(list, 1);
		Intent content = next(screen);
		assertEquals(MarketplaceContentActivity.class.getName(), content.getComponent().getClassName());
		assertEquals("304", content.getStringExtra("sId"));
		assertEquals("服装四号铺", content.getStringExtra("sName"));
	}

	private static MarketplaceContentActivity content() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketplaceContentActivity.class);
		intent.putExtra("sId", "301");
		intent.putExtra("sName", "集市一号铺");
		return start(MarketplaceContentActivity.class, intent);
	}

	@Test
	public void contentShowsProductsCommentsAndCollects() {
		MarketplaceContentActivity screen = content();
		GridView products = (GridView) screen.findViewById(R.id.marketgdv);
		waitFor(() -> items(products) == 2);
		assertEquals("集市一号铺", text(screen, R.id.public_title_id));
		// On this screen btn_public opens the comments for the shown merchant's id.
		click(screen, R.id.btn_public);
		Intent comments = next(screen);
		assertEquals(MarketplaceCommentsActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("301", comments.getStringExtra("str_id"));

		// Collecting is gated on login. After login the first collect succeeds and the second
		// reports it is already collected, and the collection page then lists one market item,
		// 301.
		click(screen, R.id.collectTV);
		assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
		login();
		click(screen, R.id.collectTV);
		waitForToast("收藏成功！");
		click(screen, R.id.collectTV);
		waitForToast("已经收藏过了！");
		MyCollectActivity mine = start(MyCollectActivity.class);
		GridView market = (GridView) mine.findViewById(R.id.marketgdv);
		waitFor(() -> items(market) == 1);
		assertEquals("301", ((com.zalmero.electricmall.entity.CollectGoods) market.getAdapter().getItem(0)).getId());
	}

	@Test
	public void commentsArePostedAndReloaded() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketplaceCommentsActivity.class);
		intent.putExtra("str_id", "301");
		// The controller is kept so the comments screen can be paused and resumed later, which
		// makes it load its list again.
		org.robolectric.android.controller.ActivityController<MarketplaceCommentsActivity> controller =
				org.robolectric.Robolectric.buildActivity(MarketplaceCommentsActivity.class, intent).setup();
		MarketplaceCommentsActivity screen = controller.get();
		ListView list = (ListView) screen.findViewById(R.id.comm_LV);
		waitFor(() -> items(list) == 1);
		click(screen, R.id.btn_public);
		Intent publish = next(screen);
		assertEquals("301", publish.getStringExtra("str_id"));
		MarketplaceFeedbackActivity feedback = start(MarketplaceFeedbackActivity.class, publish);
		// An empty comment only produces the toast; settle lets queued work run before the check
		// that the feedback screen stays open.
		click(feedback, R.id.btn_public);
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.descript)).setText("价格公道");
		click(feedback, R.id.btn_public);
		waitFor(feedback::isFinishing);
		// Once the feedback screen has finished, pause and resume reload the comments, and the new
		// comment shows first, at position 1.
		controller.pause().resume();
		waitFor(() -> items(list) == 2);
		assertEquals("价格公道", ((com.zalmero.electricmall.entity.MarketPlaceComments) list.getAdapter().getItem(1)).getContent());
	}

	/** Nothing in the app starts it; started directly. */
	@Test
	public void classScreenFilterImages() throws Exception {
		MarketplaceClessActivity2 screen = start(MarketplaceClessActivity2.class);
		// Removing the categories entry makes the type request fail, which must leave the list
		// empty. The saved value is put back so the retry succeeds.
		Object categories = ShopServer.data.remove("categories");
		click(screen, R.id.bfTypeImg); // the request fails
		settle();
		ListView list = (ListView) screen.findViewById(R.id.xListView);
		assertEquals(0, items(list));
		ShopServer.data.put("categories", categories);
		click(screen, R.id.bfTypeImg);
		waitFor(() -> items(list) == 7);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The type list shows only under the type tab; the area and sort tabs hide it.
		click(screen, R.id.bfAreaImg);
		assertEquals(View.GONE, list.getVisibility());
		click(screen, R.id.bfTypeImg);
		assertEquals(View.VISIBLE, list.getVisibility());
		click(screen, R.id.bfPaiImg);
		assertEquals(View.GONE, list.getVisibility());
		click(screen, R.id.back_iv);
		assertTrue(screen.isFinishing());
	}
}
