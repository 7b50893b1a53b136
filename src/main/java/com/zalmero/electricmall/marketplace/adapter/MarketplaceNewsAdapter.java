package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketplaceNews;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 集市新闻：图片、标题、公司、时间
 */
public class MarketplaceNewsAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<MarketplaceNews> list;
	private final FinalBitmap fb;

	public MarketplaceNewsAdapter(Context context, ArrayList<MarketplaceNews> list) {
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
		MarketplaceNews item = list.get(position);
		fb.display(convertView.findViewById(R.id.goodsImage), item.getBig_compic());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.descript)).setText(item.getComname());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getAdd_time());
		return convertView;
	}
}
