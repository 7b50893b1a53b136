package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.CollectGoods;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 收藏网格，显示收藏的图片
 */
public class MarketCollectAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<CollectGoods> list;
	private final FinalBitmap fb;

	public MarketCollectAdapter(Context context, ArrayList<CollectGoods> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.googs_gallery_item, parent, false);
		}
		CollectGoods item = list.get(position);
		fb.display(convertView.findViewById(R.id.txt_spanner_item), item.getPic());
		return convertView;
	}
}
