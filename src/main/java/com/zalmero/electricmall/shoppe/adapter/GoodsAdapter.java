package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.ShopClassifySearch;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品列表、购物车和订单的行：图片、名称、金额、数量
 */
public class GoodsAdapter extends BaseAdapter {
	protected final Context context;
	protected final ArrayList<ShopClassifySearch> list;
	private final FinalBitmap fb;

	public GoodsAdapter(Context context, ArrayList<ShopClassifySearch> list) {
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
		ShopClassifySearch item = list.get(position);
		fb.display(convertView.findViewById(R.id.goodsImage), item.getImgUrl());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.descript)).setText("￥" + item.getSellPrice());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getNum() == null ? "" : "数量：" + item.getNum());
		return convertView;
	}
}
