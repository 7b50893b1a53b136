/*
 * Shows the user's saved items in two grids, one per collection type, with two tabs that swap
 * which grid is visible. Each list is loaded by its own BaseTask whose second argument selects the
 * type, and onPostExecute copies each reply into the list its adapter already holds. A long press
 * asks for confirmation, deletes the entry from the local database and reloads only that grid.
 */
package com.zalmero.electricmall.more.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.more.Adapter.MarketCollectAdapter;
import com.zalmero.electricmall.more.Adapter.ShopCollectAdapter;
import com.zalmero.electricmall.shoppe.view.PullToRefreshView;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectActivity extends ActivityEPMMISBase implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemLongClickListener {
	private PullToRefreshView mPullToRefreshView;
	private GridView mMarketGridView;
	private MarketCollectAdapter collectAdapter;//商贸采购
	private GridView mShopGridView;
	private ShopCollectAdapter shopAdapter;
	private TextView marketTv;
	private TextView shopTv;

	/**
	 * Both lists are handed to their adapters in onCreate and must stay the same instances, so
	 * results are copied into them rather than assigned.
	 */
	private ArrayList<CollectGoods> marketlist = new ArrayList<CollectGoods>();
	private ArrayList<CollectGoods> shoplist = new ArrayList<CollectGoods>();
	/**
	 * Reused by both loaders, so after onCreate it refers only to the shop task, the last one
	 * started.
	 */
	private BaseTask baseTask;
	BaseDB baseDb;
	WSQApplication app;
	private boolean isSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);

		app = (WSQApplication) this.getApplication();//用于账号登录
		baseDb = new BaseDB(MyCollectActivity.this);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pullRefreshView);
		mMarketGridView = (GridView) findViewById(R.id.marketgdv);
		collectAdapter = new MarketCollectAdapter(MyCollectActivity.this, marketlist);
		mMarketGridView.setAdapter(collectAdapter);
		mMarketGridView.setOnItemLongClickListener(this);
		mShopGridView = (GridView) findViewById(R.id.shopgdv);
		shopAdapter = new ShopCollectAdapter(MyCollectActivity.this, shoplist);
		mShopGridView.setAdapter(shopAdapter);
		mShopGridView.setOnItemLongClickListener(this);
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		marketTv = (TextView) findViewById(R.id.marketTv);
		marketTv.setOnClickListener(this);
		shopTv = (TextView) findViewById(R.id.shopTv);
		shopTv.setOnClickListener(this);
			
		// Both loads start together; they are told apart only by task id when their results
		// arrive.
		initMarketData();
		initShopData();
	}
	
	private void initShopData(){
		baseTask = new BaseTask(this, this);
		baseTask.setId(Common.TASK_SELECT_COLLECT1);
		progressDialogFlag = true;
		addTask(baseTask);
		// The "2" argument selects the shop-side list; replies come back under
		// TASK_SELECT_COLLECT1.
		baseTask.execute(app.userId,"2");
	}

	private void initMarketData() {
		baseTask = new BaseTask(this, this);
		baseTask.setId(Common.TASK_SELECT_COLLECT);
		progressDialogFlag = true;
		addTask(baseTask);
		// The "6" argument selects the market-side list; replies come back under
		// TASK_SELECT_COLLECT.
		baseTask.execute(app.userId,"6");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marketTv:
			// Each tab highlights itself, clears the other tab's background and color, and shows
			// exactly one of the two grids.
			isSelect = false;
			marketTv.setBackgroundResource(R.drawable.wdsc_02);
			marketTv.setTextColor(getResources().getColor(R.color.mediaValueColor));
			shopTv.setBackgroundDrawable(null);
			shopTv.setTextColor(getResources().getColor(R.color.Coolor));
			mMarketGridView.setVisibility(View.VISIBLE);
			mShopGridView.setVisibility(View.GONE);
			break;

		case R.id.shopTv:
			isSelect = true;			
			shopTv.setBackgroundResource(R.drawable.wdsc_02);
			shopTv.setTextColor(getResources().getColor(R.color.mediaValueColor));
			marketTv.setBackgroundDrawable(null);
			marketTv.setTextColor(getResources().getColor(R.color.Coolor));
			mMarketGridView.setVisibility(View.GONE);
			mShopGridView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Neither pull direction reloads anything; the footer and header spinners are simply
		// dismissed after 1000 ms.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_SELECT_COLLECT:
			if (result != null && result[0] != null) {
				// Clearing before addAll replaces the old rows instead of appending duplicates; a
				// null result leaves the current rows untouched.
				marketlist.clear();
				marketlist.addAll((ArrayList<CollectGoods>) result[0]);
				collectAdapter.notifyDataSetChanged();
			}
			break;
		case Common.TASK_SELECT_COLLECT1:
			if (result != null && result[0] != null) {
				shoplist.clear();
				shoplist.addAll((ArrayList<CollectGoods>) result[0]);
				shopAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// The parent decides which list the position belongs to, so the same position number
		// indexes the right list.
		if(parent == mMarketGridView){
			AlertDialog.Builder ab = new AlertDialog.Builder(MyCollectActivity.this);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setTitle(R.string.PROMPT);
			ab.setMessage(R.string.IS_DELETE);
			ab.setPositiveButton(R.string.SURE, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The row is removed from the local store by id and user, then the whole list
					// is queried again rather than edited in place.
					baseDb.deleteGoods((marketlist.get(position)).getId(),app.userId);
					initMarketData();
				}
			});
			ab.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
	
			});
			ab.show();
		}else if(parent == mShopGridView){
			AlertDialog.Builder ab = new AlertDialog.Builder(MyCollectActivity.this);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setTitle(R.string.PROMPT);
			ab.setMessage(R.string.IS_DELETE);
			ab.setPositiveButton(R.string.SURE, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					baseDb.deleteGoods((shoplist.get(position)).getId(),app.userId);
					initShopData();
				}
			});
			ab.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			ab.show();
		}
		// Returning false leaves the long press unconsumed, so any normal click handling still
		// runs.
		return false;
	}

}
