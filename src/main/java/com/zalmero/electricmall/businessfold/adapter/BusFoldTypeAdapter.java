package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.TClassify;

import java.util.ArrayList;

/**
 * 商家分类列表，显示分类名
 */
public class BusFoldTypeAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<TClassify> list;

	public BusFoldTypeAdapter(Context context, ArrayList<TClassify> list) {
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
		TClassify item = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getsName());
		return convertView;
	}
}
