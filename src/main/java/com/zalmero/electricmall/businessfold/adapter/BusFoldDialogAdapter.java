/*
 * Shows a seller's products in the item_pic row, one product per row. Each row holds the product
 * picture loaded from its url, the title, and the price.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.utils.BaseListAdapter;

import java.util.ArrayList;

/**
 * 商家产品：图片、名称、价格
 */
public class BusFoldDialogAdapter extends BaseListAdapter<ProductEntity> {
	public BusFoldDialogAdapter(Context context, ArrayList<ProductEntity> list) {
		super(context, list, R.layout.item_pic);
	}

	@Override
	protected void bind(View view, ProductEntity item) {
		// fb is the image loader provided by BaseListAdapter; it fills goodsImage from the
		// product's pic url.
		fb.display(view.findViewById(R.id.goodsImage), item.getPic());
		setText(view, R.id.title, item.getTitle());
		// The price string is shown as received, after a yen sign, with no number formatting; for
		// example "12.50" becomes ￥12.50.
		setText(view, R.id.descript, "￥" + item.getPrice());
	}
}
