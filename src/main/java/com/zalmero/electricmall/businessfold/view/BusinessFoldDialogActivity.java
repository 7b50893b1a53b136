/*
 * Shows the products of one seller, passed in under "TFoldSeller", in a horizontal Gallery, with
 * call and chat actions for that seller. onCreate requests the products by the seller's id.
 * onPostExecute either fills the gallery or hides the product area and its label when no list
 * comes back. Tapping a product opens ShoppeGoodContentActivity with that product's id.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.d3.yiqi.activity.ChatActivity;
import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.adapter.BusFoldDialogAdapter;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;

import java.util.ArrayList;

/**
 * 商家钩子详情弹出界面
 */
public class BusinessFoldDialogActivity extends ActivityEPMMISBase implements
		AdapterView.OnItemClickListener {
	/** 商品展示列表 */
	private LinearLayout layoutlin;
	/**
	 * Replaced, not filled, by the product result, so it is the same list the adapter is built on
	 * and the one onItemClick indexes.
	 */
	private ArrayList<ProductEntity> list = new ArrayList<ProductEntity>();
	private Gallery gallery;
	private TextView text;
	private BusFoldDialogAdapter adapter;
	BusFoldTask foldtask;
	String id;
	WSQApplication app;
	TFoldSeller tFoldSeller;
	
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busfold_dialog);
		app = (WSQApplication) getApplication();
		tFoldSeller = (TFoldSeller) getIntent().getExtras()
				.get("TFoldSeller");
		id = tFoldSeller.getbId();
		gallery = (Gallery) findViewById(R.id.gallery);
		layoutlin = (LinearLayout) findViewById(R.id.layoutlin);
		text = (TextView) findViewById(R.id.text);
		/** 初始化商品数据 */
		foldtask = new BusFoldTask(this, this);
		foldtask.setId(Common.App_PRODUCT_ID);
		progressDialogFlag = true;
		addTask(foldtask);
		// The seller id is the only argument; the reply arrives in onPostExecute under
		// App_PRODUCT_ID.
		foldtask.execute(id);
		
	}

	@Override
	public void onClick(View view) {

	}

	/** 拨打电话 */
	public void clickCalling(View view) {
		String strphone = tFoldSeller.getbTel();
		if (strphone == null || "".equals(strphone)) {
			Toast.makeText(this, "没有电话或者电话不正确！", Toast.LENGTH_SHORT).show();
		} else {
			Intent inten = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + strphone));
			startActivity(inten);
		}
	}

	/** 聊天 */
	public void clickSendMsg(View view) {
		if (app.isload) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("FRIENDID", tFoldSeller.getUser_name() + "@chat-host.example");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ShoppeGoodContentActivity.class);
		// position indexes list directly because the gallery's adapter was built over this same
		// list.
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.App_PRODUCT_ID:
			if (result != null && result[0] != null) {
				list = (ArrayList<ProductEntity>) result[0];
				adapter = new BusFoldDialogAdapter(this, list);
				gallery.setAdapter(adapter);
				gallery.setOnItemClickListener(this);
			} else {
				// When the request returns no list, both the product strip and its label are
				// hidden instead of showing an empty gallery.
				layoutlin.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

}
