package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.Order;

import java.util.ArrayList;

/**
 * 订单：商品、金额、时间
 */
public class FormAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<Order> list;

	public FormAdapter(Context context, ArrayList<Order> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
		}
		Order item = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.descript)).setText("订单号：" + item.getOrder_id() + "  ￥" + item.getTotal());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getAdd_time());
		return convertView;
	}
}
