/*
 * Binds one ShopClassifySearch per row of item_pic. It loads the image through the FinalBitmap
 * inherited from BaseListAdapter and writes the title, the price with a ￥ prefix, and the
 * quantity.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 商品列表、购物车和订单的行：图片、名称、金额、数量
 */
public class GoodsAdapter extends BaseListAdapter<ShopClassifySearch> {
	public GoodsAdapter(Context context, ArrayList<ShopClassifySearch> list) {
		super(context, list, R.layout.item_pic);
	}

	@Override
	protected void bind(View view, ShopClassifySearch item) {
		fb.display(view.findViewById(R.id.goodsImage), item.getImgUrl());
		setText(view, R.id.title, item.getTitle());
		setText(view, R.id.descript, "￥" + item.getSellPrice());
		// A null quantity gives an empty label rather than the text "数量：null".
		setText(view, R.id.time, item.getNum() == null ? "" : "数量：" + item.getNum());
	}
}
