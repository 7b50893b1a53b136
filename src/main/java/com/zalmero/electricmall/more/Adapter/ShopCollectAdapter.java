/*
 * Shop favourites grid that behaves exactly like MarketCollectAdapter.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;

import com.zalmero.electricmall.entity.CollectGoods;

import java.util.ArrayList;

/** 商铺收藏网格：与集市收藏网格相同 */
public class ShopCollectAdapter extends MarketCollectAdapter {
	public ShopCollectAdapter(Context context, ArrayList<CollectGoods> list) {
		super(context, list);
	}
}
