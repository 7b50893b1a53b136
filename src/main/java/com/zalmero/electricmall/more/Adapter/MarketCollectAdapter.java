/*
 * Shows favourites in a grid, one picture per cell, using googs_gallery_item.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 收藏网格，显示收藏的图片
 */
public class MarketCollectAdapter extends BaseListAdapter<CollectGoods> {
	public MarketCollectAdapter(Context context, ArrayList<CollectGoods> list) {
		super(context, list, R.layout.googs_gallery_item);
	}

	@Override
	protected void bind(View view, CollectGoods item) {
		// Only the picture is shown; the favourite id is not displayed.
		fb.display(view.findViewById(R.id.txt_spanner_item), item.getPic());
	}
}
