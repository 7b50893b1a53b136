/*
 * Market category list that shows each category's sName exactly as BusFoldTypeAdapter does.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;

import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.entity.TClassify;

import java.util.ArrayList;

/** 集市分类列表：与商家分类列表相同 */
public class MarketplaceClassTypeAdapter extends BusFoldTypeAdapter {
	public MarketplaceClassTypeAdapter(Context context, ArrayList<TClassify> list) {
		super(context, list);
	}
}
