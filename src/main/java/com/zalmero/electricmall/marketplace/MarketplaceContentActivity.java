/*
 * Market seller page for the sId extra. It loads the seller's products into a grid, opens the
 * comment list, and lets a logged-in user collect the seller. Both requests report to
 * onPostExecute, where the task id chooses the handling.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.adapter.BusFoldDialogAdapter;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;

/**
 * 集市商家：商家 sId 的产品，评论和收藏
 */
public class MarketplaceContentActivity extends ActivityEPMMISBase {
	private WSQApplication app;
	private String sId;
	/**
	 * The adapter shares this list, so results are appended here and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<ProductEntity> list = new ArrayList<ProductEntity>();
	private BusFoldDialogAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_content);
		app = (WSQApplication) getApplication();
		sId = getIntent().getStringExtra("sId");
		((TextView) findViewById(R.id.public_title_id)).setText(getIntent().getStringExtra("sName"));
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.btn_public).setOnClickListener(this);
		findViewById(R.id.collectTV).setOnClickListener(this);
		adapter = new BusFoldDialogAdapter(this, list);
		((GridView) findViewById(R.id.marketgdv)).setAdapter(adapter);

		MarketplaceTask task = new MarketplaceTask(this, this);
		task.setId(Common.TASK_MARKET_PRODUCT_IFNFO_ID);
		progressDialogFlag = true;
		addTask(task);
		task.execute(sId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.btn_public:
			Intent intent = new Intent(this, MarketplaceCommentsActivity.class);
			intent.putExtra("str_id", sId);
			startActivity(intent);
			break;
		case R.id.collectTV:
			if (app.isload) {
				BaseTask task = new BaseTask(this, this);
				task.setId(Common.TASK_INSERT_COLLECT);
				addTask(task);
				// Uses the first product's picture as the favourite image, or "" if products have
				// not loaded; the list type sent is "6".
				task.execute(app.userId, sId, list.isEmpty() ? "" : list.get(0).getPic(), "6");
			} else {
				// A user who is not logged in is sent to login, and the collect is not retried
				// afterwards.
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_MARKET_PRODUCT_IFNFO_ID:
			if (result != null && result[0] != null) {
				// The result is cast unchecked to a product list and appended, so a second load
				// would add duplicates.
				list.addAll((ArrayList<ProductEntity>) result[0]);
				adapter.notifyDataSetChanged();
			}
			break;
		case Common.TASK_INSERT_COLLECT:
			// Zero or more counts as success; 99999 matches the already-collected value from
			// BaseDB.insertCollect, while null or a negative value means failure.
			if (result != null && result[0] != null && (Integer) result[0] >= 0) {
				Toast.makeText(this, (Integer) result[0] == 99999 ? "已经收藏过了！" : "收藏成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
