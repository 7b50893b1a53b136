/*
 * Loads the user's cart lines into a list and adds up their sell prices into a total. On checkout
 * it hands a copy of the lines to the application's orderList and the total to the confirm-order
 * screen.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.shoppe.adapter.GoodsAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 购物车：用户的购物车商品，结算后确认订单
 */
public class ShoppeCarActivity extends ActivityEPMMISBase {
	private WSQApplication app;
	private ArrayList<ShopClassifySearch> list = new ArrayList<ShopClassifySearch>();
	private GoodsAdapter adapter;
	private TextView totalTV;
	/**
	 * Stays 0 until the cart reply arrives and is parsed.
	 */
	private float total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		app = (WSQApplication) getApplication();
		((TextView) findViewById(R.id.titleId)).setText("购物车");
		totalTV = (TextView) findViewById(R.id.goodPrice);
		Button settle = (Button) findViewById(R.id.btn_public);
		settle.setText("结算");
		settle.setOnClickListener(this);
		adapter = new GoodsAdapter(this, list);
		((ListView) findViewById(R.id.formLV)).setAdapter(adapter);

		// One request per onCreate, keyed by the application's current userId.
		new FinalHttp().get(ServerUrl.CART_LIST + ServerUrl.USER_ID + app.userId, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				ArrayList<ShopClassifySearch> lines = JsonData.list(t, ShopClassifySearch.class);
				if (lines != null) {
					list.addAll(lines);
					adapter.notifyDataSetChanged();
					// Summing in BigDecimal keeps the prices exact until the single rounding
					// below.
					BigDecimal sum = BigDecimal.ZERO;
					for (ShopClassifySearch line : list) {
						sum = sum.add(new BigDecimal(line.getSellPrice()));
					}
					// Rounded half-up to two places, so 12.5 + 3.333 = 15.833 gives 15.83, then
					// stored as a float for display and for the intent.
					total = sum.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
					totalTV.setText("合计：￥" + total + "元");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(ShoppeCarActivity.this, "网络错误，请稍候重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 结算 */
	@Override
	public void onClick(View v) {
		// Also covers a tap made before the cart reply has arrived.
		if (list.isEmpty()) {
			Toast.makeText(this, "购物车是空的！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A copy, so the confirm screen's lines do not change if this list changes later.
		app.orderList = new ArrayList<ShopClassifySearch>(list);
		Intent intent = new Intent(this, ShoppeAffirmFormActivity.class);
		intent.putExtra("total", total);
		startActivity(intent);
	}
}
