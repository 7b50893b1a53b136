/*
 * Shows comments in the item_text row: the poster in title, the text in descript, and the time in
 * time.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 评论：用户、内容、时间
 */
public class MarketplaceCommentsAdapter extends BaseListAdapter<MarketPlaceComments> {
	public MarketplaceCommentsAdapter(Context context, ArrayList<MarketPlaceComments> list) {
		// item_text must contain title, descript and time views, because this adapter fills all
		// three.
		super(context, list, R.layout.item_text);
	}

	@Override
	protected void bind(View view, MarketPlaceComments item) {
		setText(view, R.id.title, item.getUser_name());
		setText(view, R.id.descript, item.getContent());
		setText(view, R.id.time, item.getAdd_time());
	}
}
