/*
 * Reuses the shop screen for the goods of one activity, changing only the title and the list
 * address.
 */
package com.zalmero.electricmall.shoppe.view;

import android.os.Bundle;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;

/**
 * 活动商品：首页热门活动 "id" 的商品，与商铺同样显示
 */
public class ActivityListActivity extends ShoppeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title can be set only after super.onCreate has installed the layout.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titleId)).setText("活动商品");
	}

	@Override
	protected String goodsUrl() {
		// Called from super.onCreate, when the intent is already available; an id of "3" appends
		// &id=3 to the circle's goods list.
		return ServerUrl.GOODS_LIST + "&id=" + getIntent().getStringExtra("id");
	}
}
