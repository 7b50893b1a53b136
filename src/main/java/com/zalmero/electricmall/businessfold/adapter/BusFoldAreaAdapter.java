/*
 * Shows areas in the item_text row, filling only the title view with the area name. bind fills one
 * row for one TArea; the row layout comes from BaseListAdapter.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 区域列表，显示区域名
 */
public class BusFoldAreaAdapter extends BaseListAdapter<TArea> {
	public BusFoldAreaAdapter(Context context, ArrayList<TArea> list) {
		super(context, list, R.layout.item_text);
	}

	@Override
	protected void bind(View view, TArea item) {
		setText(view, R.id.title, item.getaName());
	}
}
