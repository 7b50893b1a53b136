/*
 * Shows the goods of the current circle. onCreate wires a GoodsAdapter to the list, fetches
 * goodsUrl() once and appends the parsed goods. A tapped row opens the goods detail screen with
 * that goods' id. Subclasses change the source only by overriding goodsUrl, and the click* methods
 * open the other main screens.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.adapter.GoodsAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.zalmero.electricmall.utils.IntentUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商铺：本商圈的商品，点击打开商品详情
 */
public class ShoppeActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {
	/**
	 * Protected and shared with the adapter; rows are only ever appended, so the position passed
	 * to onItemClick indexes straight into it.
	 */
	protected ArrayList<ShopClassifySearch> list = new ArrayList<ShopClassifySearch>();
	private GoodsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe);
		ListView goodsLV = (ListView) findViewById(R.id.formLV);
		adapter = new GoodsAdapter(this, list);
		goodsLV.setAdapter(adapter);
		goodsLV.setOnItemClickListener(this);
		// goodsUrl is called here during onCreate, so an override must not rely on anything a
		// subclass sets up after super.onCreate.
		new FinalHttp().get(goodsUrl(), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				ArrayList<ShopClassifySearch> goods = JsonData.list(t, ShopClassifySearch.class);
				// null means the reply was not a JSON array; the list then stays as it was, with
				// no message.
				if (goods != null) {
					list.addAll(goods);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(ShoppeActivity.this, "网络错误，请稍候重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 商品列表地址 */
	protected String goodsUrl() {
		// The default source is every goods item of the circle given by Common.circleid.
		return ServerUrl.GOODS_LIST;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ShoppeGoodContentActivity.class);
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * These handlers take a View, the signature Android requires for methods named in a layout's
	 * onClick attribute.
	 */
	public void clickHome(View v) {
		IntentUtil.start_activity(this, HomeActivity.class);
	}

	public void clickBusFlod(View v) {
		IntentUtil.start_activity(this, BusinessFoldAvtivity.class);
	}

	public void clickMKPlace(View v) {
		IntentUtil.start_activity(this, MarketplaceActivity.class);
	}

	public void clickShop(View v) {
	}

	public void clickMore(View v) {
		IntentUtil.start_activity(this, MoreActivity.class);
	}
}
