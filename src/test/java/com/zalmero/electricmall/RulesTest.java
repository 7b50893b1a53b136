/*
 * Tests JsonData's parsing rules, the collection store in BaseDB and the distance function of
 * BusFoldListAdapter directly, without screens. It extends AppTest, so each test runs under
 * Robolectric with the stub server started.
 */
package com.zalmero.electricmall;

import com.zalmero.electricmall.businessfold.adapter.BusFoldListAdapter;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.GoodsDetails;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.WeiEntity;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Parsing the server's answers, the collection store, the distance. */
public class RulesTest extends AppTest {
	@Test
	public void jsonFillsFieldsByNameIncludingNestedListsAndInheritedFields() {
		// The numeric id, the empty price, the nested attribute objects with a String array and
		// the unknown key exercise each field rule at once.
		GoodsDetails goods = JsonData.gdJson("{\"id\":7,\"title\":\"面\",\"price\":\"\",\"img_url\":[\"a\",\"b\"],"
				+ "\"attribute\":[{\"title\":\"辣度\",\"value\":[\"微辣\",\"特辣\"]}],\"unknown\":1}");
		// 7 arrives as a number and is stored as the String "7".
		assertEquals("7", goods.getId());
		assertEquals("", goods.getPrice());
		// content is absent from the JSON, so it stays null.
		assertNull(goods.getContent());
		assertEquals("[a, b]", goods.getImg_url().toString());
		assertEquals("辣度", goods.getAttribute().get(0).getTitle());
		assertArrayEquals(new String[] { "微辣", "特辣" }, goods.getAttribute().get(0).getValue());

		// An explicit JSON null leaves the field null, just like a missing key.
		ArrayList<WeiEntity> micro = JsonData.list("[{\"camp\":\"c\",\"micro_website\":null}]", WeiEntity.class);
		assertEquals("c", micro.get(0).getCamp());
		assertNull(micro.get(0).getMicro_website());
	}

	@Test
	public void jsonThatIsNotOfTheAskedShapeGivesNull() {
		// A number, an object where an array is asked for, and empty text all give null.
		assertNull(JsonData.list("0", TClassify.class));
		assertNull(JsonData.list("{\"sId\":\"1\"}", TClassify.class));
		assertNull(JsonData.gdJson(""));
	}

	@Test
	public void collectionsArePerUserAndListType() {
		BaseDB db = new BaseDB(app());
		assertTrue(db.insertCollect("1", "101", "p", "2") > 0);
		// Repeating user 1, goods 101, type 2 returns 99999 and keeps the first row, which still
		// has pic "p" below.
		assertEquals(99999, db.insertCollect("1", "101", "q", "2"));
		// The same goods under another type or another user counts as a separate row.
		assertTrue(db.insertCollect("1", "101", "p", "6") > 0);
		assertTrue(db.insertCollect("2", "101", "p", "2") > 0);
		assertEquals(1, db.selectCollect("1", "2").size());
		assertEquals("p", db.selectCollect("1", "2").get(0).getPic());
		// Deleting goods 101 of type 2 removes one row; afterwards user 2's type-2 list is empty
		// and user 1 still has one row.
		assertEquals(1, db.deleteGoods("101", "2"));
		assertEquals(0, db.selectCollect("2", "2").size());
		assertEquals(1, db.selectCollect("1", "2").size());
	}

	@Test
	public void distanceIsInKilometres() {
		assertEquals(0.0, BusFoldListAdapter.GetDistance(110.6, 29.3, 110.6, 29.3), 0);
		// One degree of longitude at the equator is about 111.319 km, showing that results are in
		// kilometres.
		assertEquals(111.319, BusFoldListAdapter.GetDistance(110, 0, 111, 0), 0.001);
		assertEquals(24.292, BusFoldListAdapter.GetDistance(110.6, 29.3, 110.5, 29.1), 0.001);
	}
}
