package com.zalmero.electricmall.businessfold;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baidumap.ListMapActivity;
import com.zalmero.electricmall.AppTest;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.businessfold.view.BusinessFoldDialogActivity;
import com.zalmero.electricmall.entity.TFoldSeller;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessFoldTest extends AppTest {
	BusinessFoldAvtivity screen;
	ListView list;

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

	private ArrayList<TFoldSeller> shown() {
		ArrayList<TFoldSeller> sellers = new ArrayList<TFoldSeller>();
		for (int i = 1; i <= items(list); i++) {
			sellers.add((TFoldSeller) list.getAdapter().getItem(i));
		}
		return sellers;
	}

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
		pull(list, true);
		waitFor(() -> items(list) == 7);
		assertEquals("201 202 203 204 205 206 207", ids());
		pull(list, false);
		waitFor(() -> items(list) == 5);
		assertEquals("201 202 203 204 205", ids());
	}

	@Test
	public void typeAndAreaFilterTheMerchants() {
		merchants();
		ListView types = panel(R.id.bfTypeImg, R.id.busTypeLV);
		assertEquals(2, items(types));
		clickItem(types, 0); // 餐饮, category 1
		waitFor(() -> items(list) == 3);
		assertEquals("201 203 206", ids());

		ListView parents = panel(R.id.bfAreaImg, R.id.p_areaLV);
		ListView children = (ListView) screen.findViewById(R.id.areaLV);
		assertEquals(2, items(parents)); // 城区, 郊区
		assertEquals(2, items(children)); // 东街, 西街 under 城区
		clickItem(parents, 1); // 郊区
		assertEquals(1, items(children));
		clickItem(children, 0); // 北村
		waitFor(() -> items(list) == 2);
		assertEquals("203 206", ids());
	}

	/** The location comes from the host after start; rows show the distance; the sort puts the nearest first. */
	@Test
	public void distanceFromTheHostLocationSortAndRowClicks() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(29.3);
		here.setLongitude(110.6);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		waitFor(() -> "29.3".equals(app().latitude) && "110.6".equals(app().longitude));
		merchants();
		View row = null;
		for (int i = 1; i <= 5; i++) {
			row = list.getAdapter().getView(i, null, list); // each shown row works out its distance
		}
		assertEquals("24.29km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		click(screen, R.id.bfPaiImg);
		ArrayList<TFoldSeller> sorted = shown();
		assertEquals("203", sorted.get(0).getbId());
		for (int i = 1; i < sorted.size(); i++) {
			assertTrue(sorted.get(i - 1).getDistance() <= sorted.get(i).getDistance());
		}

		clickItem(list, 1);
		Intent dialog = next(screen);
		assertEquals(BusinessFoldDialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("203", ((TFoldSeller) dialog.getSerializableExtra("TFoldSeller")).getbId());
		list.getAdapter().getView(1, null, list).findViewById(R.id.maplayout).performClick();
		Intent map = next(screen);
		assertEquals(ListMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("溪边农家乐", map.getStringExtra("name"));
		assertEquals("110.600", map.getStringExtra("lon"));
		assertEquals("29.300", map.getStringExtra("lat"));
	}
}
