/*
 * Shows market sellers in the item_pic row: the picture from its url, the user name as title, and
 * the address below it.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 集市商家列表：图片、商家名、地址
 */
public class MarketplaceListAdapter extends BaseListAdapter<MarketplaceClass> {
	public MarketplaceListAdapter(Context context, ArrayList<MarketplaceClass> list, WSQApplication app) {
		super(context, list, R.layout.item_pic);
	}

	@Override
	protected void bind(View view, MarketplaceClass item) {
		fb.display(view.findViewById(R.id.goodsImage), item.getPic());
		setText(view, R.id.title, item.getUser_name());
		setText(view, R.id.descript, item.getAddress());
	}
}
