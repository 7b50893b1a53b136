package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketPlaceComments;

import java.util.ArrayList;

/**
 * 评论：用户、内容、时间
 */
public class MarketplaceCommentsAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<MarketPlaceComments> list;

	public MarketplaceCommentsAdapter(Context context, ArrayList<MarketPlaceComments> list) {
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
		MarketPlaceComments item = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getUser_name());
		((TextView) convertView.findViewById(R.id.descript)).setText(item.getContent());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getAdd_time());
		return convertView;
	}
}
