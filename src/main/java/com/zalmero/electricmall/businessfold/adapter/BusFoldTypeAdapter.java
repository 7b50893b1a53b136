/*
 * Shows categories in the item_text row, filling only the title view with sName.
 * MarketplaceClassTypeAdapter reuses this class unchanged for the market category list.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 商家分类列表，显示分类名
 */
public class BusFoldTypeAdapter extends BaseListAdapter<TClassify> {
	public BusFoldTypeAdapter(Context context, ArrayList<TClassify> list) {
		super(context, list, R.layout.item_text);
	}

	@Override
	protected void bind(View view, TClassify item) {
		setText(view, R.id.title, item.getsName());
	}
}
