/*
 * Lists the comments on the goods whose id arrives in the intent. The shared list layout is reused
 * with its price label and button hidden. A single request fills the list that the adapter already
 * holds.
 */
package com.zalmero.electricmall.shoppe.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceCommentsAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商品评论：商品 "id" 的评论
 */
public class CommentActivity extends ActivityEPMMISBase {
	/**
	 * Shared with the adapter, which reads it directly, so adding to it and notifying redraws the
	 * rows.
	 */
	private ArrayList<MarketPlaceComments> list = new ArrayList<MarketPlaceComments>();
	private MarketplaceCommentsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		((TextView) findViewById(R.id.titleId)).setText("商品评论");
		findViewById(R.id.goodPrice).setVisibility(View.GONE);
		findViewById(R.id.btn_public).setVisibility(View.GONE);
		adapter = new MarketplaceCommentsAdapter(this, list);
		((ListView) findViewById(R.id.formLV)).setAdapter(adapter);
		// The request runs once per onCreate, and its callbacks come back to this screen.
		new FinalHttp().get(ServerUrl.COMMENT_LIST + getIntent().getStringExtra("id"), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				ArrayList<MarketPlaceComments> comments = JsonData.list(t, MarketPlaceComments.class);
				// Text that is not a JSON array yields null and leaves the list empty without any
				// message.
				if (comments != null) {
					list.addAll(comments);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(CommentActivity.this, "网络错误，请稍候重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}
