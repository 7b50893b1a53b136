/*
 * Confirms an order, taking the goods from the application's orderList and the total from the
 * "total" extra. The submit button sends one GET with the user id, the comma-joined goods ids and
 * quantities, the total and the circle id. The screen closes when the server answers "1".
 */
package com.zalmero.electricmall.shoppe.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.shoppe.adapter.GoodsAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 确认订单：app.orderList 的商品和合计，提交后关闭
 */
public class ShoppeAffirmFormActivity extends ActivityEPMMISBase {
	private WSQApplication app;
	/**
	 * Order total from the intent, or 0 when the extra is absent; it is shown and sent unchanged.
	 */
	private float total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		app = (WSQApplication) getApplication();
		total = getIntent().getFloatExtra("total", 0);
		((TextView) findViewById(R.id.titleId)).setText("确认订单");
		((TextView) findViewById(R.id.goodPrice)).setText("合计：￥" + total + "元");
		Button submit = (Button) findViewById(R.id.btn_public);
		submit.setText("提交订单");
		// The list shows a copy of orderList taken in onCreate, while submission reads orderList
		// itself at click time.
		submit.setOnClickListener(this);
		((ListView) findViewById(R.id.formLV)).setAdapter(new GoodsAdapter(this, new ArrayList<ShopClassifySearch>(app.orderList)));
	}

	/** 提交订单 */
	@Override
	public void onClick(View v) {
		StringBuilder goodsIds = new StringBuilder();
		StringBuilder quantities = new StringBuilder();
		for (ShopClassifySearch line : app.orderList) {
			// A separator goes before every entry but the first, and ids and quantities stay in
			// the same order: lines with ids 5 and 8 and quantities 1 and 2 give 5,8 and 1,2.
			goodsIds.append(goodsIds.length() > 0 ? "," : "").append(line.getId());
			quantities.append(quantities.length() > 0 ? "," : "").append(line.getNum());
		}
		// Produces an address like
		// order_submit.aspx?userid=1&goodsid=5,8&quantity=1,2&total=15.83&circleid=… with the
		// circle id at the end.
		String url = ServerUrl.ORDER_SUBMIT + ServerUrl.USER_ID + app.userId + "&" + ServerUrl.GOODS_ID + goodsIds + "&"
				+ ServerUrl.QUANTITY + quantities + "&total=" + total + "&" + ServerUrl.CIRCLEID + Common.circleid;
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Any answer other than exactly "1" counts as a failure and keeps the screen open
				// for another try.
				if (t.equals("1")) {
					Toast.makeText(ShoppeAffirmFormActivity.this, "订单提交成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(ShoppeAffirmFormActivity.this, "订单提交失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(ShoppeAffirmFormActivity.this, "网络错误，请稍候重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
