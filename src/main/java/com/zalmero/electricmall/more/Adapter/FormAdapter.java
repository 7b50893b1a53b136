/*
 * Shows orders in the item_text row: the title, then the order number and total, then the time.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 订单：商品、订单号和金额、时间
 */
public class FormAdapter extends BaseListAdapter<Order> {
	public FormAdapter(Context context, ArrayList<Order> list) {
		super(context, list, R.layout.item_text);
	}

	@Override
	protected void bind(View view, Order item) {
		setText(view, R.id.title, item.getTitle());
		// For example, id A1 with total 30 shows as "订单号：A1  ￥30", with two spaces before the yen
		// sign.
		setText(view, R.id.descript, "订单号：" + item.getOrder_id() + "  ￥" + item.getTotal());
		setText(view, R.id.time, item.getAdd_time());
	}
}
