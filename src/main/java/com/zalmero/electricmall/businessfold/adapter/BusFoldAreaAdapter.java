package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.TArea;

import java.util.ArrayList;

/**
 * 区域列表，显示区域名
 */
public class BusFoldAreaAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<TArea> list;

	public BusFoldAreaAdapter(Context context, ArrayList<TArea> list) {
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
		TArea item = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getaName());
		return convertView;
	}
}
