/*
 * Shows market news in the item_pic row: the big_compic picture, the title, the company name, and
 * the add time.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketplaceNews;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 集市新闻：图片、标题、公司、时间
 */
public class MarketplaceNewsAdapter extends BaseListAdapter<MarketplaceNews> {
	public MarketplaceNewsAdapter(Context context, ArrayList<MarketplaceNews> list) {
		super(context, list, R.layout.item_pic);
	}

	@Override
	protected void bind(View view, MarketplaceNews item) {
		fb.display(view.findViewById(R.id.goodsImage), item.getBig_compic());
		setText(view, R.id.title, item.getTitle());
		setText(view, R.id.descript, item.getComname());
		setText(view, R.id.time, item.getAdd_time());
	}
}
