package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.entity.MarketplaceClass;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 集市商家列表：图片、商家名、地址
 */
public class MarketplaceListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<MarketplaceClass> list;
	private final FinalBitmap fb;

	public MarketplaceListAdapter(Context context, ArrayList<MarketplaceClass> list, WSQApplication app) {
		this.context = context;
		this.list = list;
		fb = FinalBitmap.create(context);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
		}
		MarketplaceClass item = list.get(position);
		fb.display(convertView.findViewById(R.id.goodsImage), item.getPic());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getUser_name());
		((TextView) convertView.findViewById(R.id.descript)).setText(item.getAddress());
		return convertView;
	}
}
