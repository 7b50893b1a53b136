/*
 * Shows a paged list of sellers below a filter bar. The type and area buttons swap the middle
 * panel for a category list or a two-level area picker, and the sort button toggles a
 * nearest-first order. onCreate starts three background requests: sellers, categories and areas.
 * All three results come back through onPostExecute, which tells them apart by task id and fills
 * the lists behind each adapter. Choosing a category or child area, or pulling to refresh, resets
 * paging to page 1, clears the seller list and fetches again with the current categoryid, areaid
 * and orderid; loading more fetches the next page and appends it.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.framework.widget.XListView;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.adapter.BusFoldAreaAdapter;
import com.zalmero.electricmall.businessfold.adapter.BusFoldListAdapter;
import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;

/**
 * 商家钩子界面
 */
public class BusinessFoldAvtivity extends ActivityEPMMISBase implements
		AdapterView.OnItemClickListener {
	private Intent intent;
	private ImageView bfTypeImg, bfAreaImg, bfPaiImg;

	/** 全部商家区域 */
	private LinearLayout midLayout;

	/**
	 * Three inflated panels, only one of which sits in midLayout at a time; every tab, sort or
	 * selection handler removes all views before adding the panel it wants.
	 */
	private View bfType, bfLv, bfArea;

	LayoutInflater factory;

	/** 全部商家列表 */
	private XListView busSellersLV;
	/** 商家分类列表 */
	private ListView busTypeLV;
	/** 区域列表 */
	private ListView areaLV;
	/** 父区域类表 */
	private ListView p_areaLV;
	private BusFoldListAdapter listAdapter;
	private BusFoldTypeAdapter typeAdapter;
	/**
	 * areaAdapter is built over Zlistarea and PareaAdapter over Plistarea, so those lists must be
	 * changed in place rather than reassigned for notifyDataSetChanged to show the change.
	 */
	private BusFoldAreaAdapter areaAdapter, PareaAdapter;
	/**
	 * This is the same ArrayList handed to listAdapter; refresh, paging and sorting all mutate it
	 * in place so the adapter keeps seeing it.
	 */
	private ArrayList<TFoldSeller> list = new ArrayList<TFoldSeller>();// 商家钩子
	private ArrayList<TClassify> listtype = new ArrayList<TClassify>();// 商家分类列表
	private ArrayList<TArea> listarea = new ArrayList<TArea>();// 区域列表
	private ArrayList<TArea> Plistarea = new ArrayList<TArea>();// 父区域列表
	private ArrayList<TArea> Zlistarea = new ArrayList<TArea>();// 父区域子列表
	private boolean ispaixu = false;// 标记是否进行排序

	BusFoldTask foldtask;
	BaseTask basetask;

	/**
	 * Page number sent with each seller request; reset to 1 by refresh and filter changes, raised
	 * by onLoadMore.
	 */
	int count = 1;
	private WSQApplication app;

	/**
	 * Filters sent with every seller request; categoryid and areaid start empty and are passed as
	 * they are, and orderid flips between "1" and "2" with the sort button.
	 */
	private String categoryid = "", areaid = "", orderid = "1",
			FatherId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessfold);
		app = (WSQApplication) getApplication();
		midLayout = (LinearLayout) findViewById(R.id.midLayout);

		bfTypeImg = (ImageView) findViewById(R.id.bfTypeImg);
		bfAreaImg = (ImageView) findViewById(R.id.bfAreaImg);
		bfPaiImg = (ImageView) findViewById(R.id.bfPaiImg);

		factory = LayoutInflater.from(this);
		bfType = factory.inflate(R.layout.layout_businessfold_type, null);
		bfArea = factory.inflate(R.layout.layout_businessfold_area, null);
		bfLv = factory.inflate(R.layout.layout_businessfold_listview, null);
		/** 初始显示全部商家 */
		midLayout.addView(bfLv);
		/** 设置监听器 */
		bfTypeImg.setOnClickListener(new TabListener(bfTypeImg, bfType));
		bfAreaImg.setOnClickListener(new TabListener(bfAreaImg, bfArea));
		bfPaiImg.setOnClickListener(this);
		busSellersLV = (XListView) bfLv.findViewById(R.id.busSellersLV);
		busSellersLV.setXListViewListener(xListViewListener);
		busSellersLV.setPullLoadEnable(true);
		busTypeLV = (ListView) bfType.findViewById(R.id.busTypeLV);
		areaLV = (ListView) bfArea.findViewById(R.id.areaLV);
		p_areaLV = (ListView) bfArea.findViewById(R.id.p_areaLV);

		listAdapter = new BusFoldListAdapter(this, list, app);
		busSellersLV.setAdapter(listAdapter);
		busSellersLV.setOnItemClickListener(this);

		// The three requests run side by side and basetask is overwritten by the later call, so
		// onPostExecute must match results by task id, not by field.
		initSellersData();
		initTypeData();
		initAreaData();
	}

	/** 初始化区域列表 */
	private void initAreaData() {
		basetask = new BaseTask(this, this);
		basetask.setId(Common.TASK_SELECT_AREA);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute();
	}

	/** 初始化分类列表 */
	private void initTypeData() {
		basetask = new BaseTask(this, this);
		basetask.setId(Common.TASK_SELECT_CLASS);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute("0");
	}

	/**
	 * 初始化显示的内容数据
	 */
	private void initSellersData() {
		foldtask = new BusFoldTask(this, this);
		foldtask.setId(Common.App_CIRCLE_SEARCHLIST_ID);
		progressDialogFlag = true;
		addTask(foldtask);
		// Arguments go to BusFoldTask as category, area, order and page, and count decides which
		// page gets appended to list.
		foldtask.execute(categoryid, areaid, orderid, count);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bfPaiImg:

			// The sort button always brings the seller list back into view, even when it then
			// changes nothing.
			midLayout.removeAllViews();
			midLayout.addView(bfLv);

			// With two or fewer sellers the toggle state and icon stay as they are; this also
			// keeps initPaiXu from running on an empty list, since it removes the head
			// unconditionally.
			if (list == null || list.size() <= 2) {
				return;
			}
			// Turning sorting off only resets orderid and the icon; the list keeps its sorted
			// order until the next fetch.
			if (ispaixu) {
				ispaixu = false;
				orderid = "1";
				bfPaiImg.setBackgroundResource(R.drawable.filter4);
			} else {
				ispaixu = true;
				orderid = "2";
				bfPaiImg.setBackgroundResource(R.drawable.filter4_1);
				initPaiXu();
				listAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/** 按距离由近到远排序 */
	private void initPaiXu() {
		// Every seller gets its distance here, not only the rows the list has drawn.
		if (app.latitude != null && !app.latitude.equals("") && app.longitude != null && !app.longitude.equals("")) {
			// Runs only when both app coordinates are non-empty; otherwise the sort below uses
			// whatever distance each seller already carries.
			for (TFoldSeller seller : list) {
				seller.setDistance(BusFoldListAdapter.GetDistance(Double.valueOf(app.longitude), Double.valueOf(app.latitude),
						Double.valueOf(seller.getbLon()), Double.valueOf(seller.getbLat())));
			}
		}
		// Insertion sort into listtmp: each pass removes list's head and inserts it before the
		// first element with a strictly larger distance, or appends it, so equal distances keep
		// their arrival order. For distances 5, 2, 8, 2 the steps give [5], [2,5], [2,5,8], then
		// [2,2,5,8].
		ArrayList<TFoldSeller> listtmp = new ArrayList<TFoldSeller>();
		listtmp.add(list.remove(0));
		if (listtmp.size() > 0) {
			// i never changes; the loop ends because every pass removes one element from list
			// until it is empty.
			for (int i = 0; i < list.size();) {
				boolean flag = false;
				for (int j = 0; j < listtmp.size(); j++) {
					if (list.get(0).getDistance() < listtmp.get(j)
							.getDistance()) {
						listtmp.add(j, list.remove(0));
						flag = true;
						break;
					}

				}
				if (!flag) {
					listtmp.add(list.remove(0));
				}

			}
		}
		// list is empty at this point, so refilling it keeps the very object listAdapter holds.
		list.addAll(listtmp);
	}

	/** 点击返回按钮 */
	public void clickHome(View v) {
		intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	/** 点击钩子模块 */
	public void clickBusFlod(View v) {

	}

	/** 点击集市模块 */
	public void clickMKPlace(View v) {
		intent = new Intent(this, MarketplaceActivity.class);
		startActivity(intent);
	}

	/** 点击商铺模块 */
	public void clickShop(View v) {
		intent = new Intent(this, ShoppeActivity.class);
		startActivity(intent);
	}

	/** 点击更多 */
	public void clickMore(View v) {
		intent = new Intent(this, MoreActivity.class);
		startActivity(intent);
	}

	/** 列表中的每项点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == busTypeLV) {
			// Only categoryid changes here; areaid and orderid keep their values, so the filters
			// combine on the next fetch.
			categoryid = listtype.get(position).getsId();
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
			// Changing category or area discards the pages loaded so far and starts again at page 1.
			count = 1;
			list.clear();
			listAdapter.notifyDataSetChanged();
			initSellersData();
		} else if (parent == busSellersLV) {
			intent = new Intent(this, BusinessFoldDialogActivity.class);
			Bundle bundle = new Bundle();
			// The row id, not the position, picks the seller, which is passed under the key that
			// BusinessFoldDialogActivity reads back.
			bundle.putSerializable("TFoldSeller", list.get((int) id));
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (parent == areaLV) {
			// Zlistarea holds exactly the child areas currently shown, so position indexes it
			// directly.
			areaid = Zlistarea.get(position).getaId();
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
			count = 1;
			list.clear();
			listAdapter.notifyDataSetChanged();
			initSellersData();
		} else if (parent == p_areaLV) {
			// Picking a parent makes no request; it refills the child list from the full listarea
			// by matching each pId to the chosen parent's aId.
			Zlistarea.clear();
			for (int j = 0; j < listarea.size(); j++) {
				if (listarea.get(j).getpId()
						.equals(Plistarea.get(position).getaId())) {
					Zlistarea.add(listarea.get(j));
				}
			}
			areaAdapter.notifyDataSetChanged();
		}
	}

	/** 下拉刷新监听 */
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Refresh also drops the distance sort, restoring orderid "1" and the unsorted icon
			// before refetching page 1.
			count = 1;
			list.clear();
			listAdapter.notifyDataSetChanged();
			ispaixu = false;
			orderid = "1";
			bfPaiImg.setBackgroundResource(R.drawable.filter4);
			initSellersData();
		}

		@Override
		public void onLoadMore() {
			// 上拉加载更多得事件监听
			count++;
			// count is raised before the fetch, so the request asks for the next page and
			// onPostExecute appends its sellers to list.
			initSellersData();
		}
	};

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_SELECT_AREA:
			// A failed request leaves the area lists empty.
			if (result == null || result[0] == null) {
				break;
			}
			listarea = (ArrayList<TArea>) result[0];
			// FatherId becomes the aId of the first area flagged isChild "1"; that area's children
			// fill the right-hand list until another parent is tapped.
			for (int i = 0; i < listarea.size(); i++) {
				if (listarea.get(i).getIsChild().equals("1")) {
					FatherId = listarea.get(i).getaId();
					break;
				}
			}

			// Zlistarea and Plistarea are appended to, not cleared, so this branch expects the
			// area result to arrive once.
			for (int i = 0; i < listarea.size(); i++) {
				if (listarea.get(i).getpId().equals(FatherId)) {
					Zlistarea.add(listarea.get(i));
				}
			}

			areaAdapter = new BusFoldAreaAdapter(this, Zlistarea);
			areaLV.setAdapter(areaAdapter);
			areaLV.setOnItemClickListener(this);
			// Every area flagged isChild "1" goes into the left-hand parent list, in the order
			// received.
			for (int i = 0; i < listarea.size(); i++) {
				if (listarea.get(i).getIsChild().equals("1"))
					Plistarea.add(listarea.get(i));
			}
			PareaAdapter = new BusFoldAreaAdapter(this, Plistarea);
			p_areaLV.setAdapter(PareaAdapter);
			p_areaLV.setOnItemClickListener(this);
			break;
		case Common.TASK_SELECT_CLASS:
			if (result == null || result[0] == null) {
				break;
			}
			listtype = (ArrayList<TClassify>) result[0];
			typeAdapter = new BusFoldTypeAdapter(this, listtype);
			busTypeLV.setAdapter(typeAdapter);
			busTypeLV.setOnItemClickListener(this);
			break;
		case Common.App_CIRCLE_SEARCHLIST_ID:
			// Both indicators stop before the result is checked, so a failed page still ends the
			// pull-to-refresh or load-more animation.
			busSellersLV.stopRefresh();
			busSellersLV.stopLoadMore();
			if (result != null && result[0] != null) {
				// Pages are appended; only the refresh and filter paths clear list first.
				list.addAll((ArrayList<TFoldSeller>) result[0]);
			}
			listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the middle panel for the given sub-view and marks the tapped tab's icon active and the
	 * other tab inactive; the sort icon is left alone.
	 */
	class TabListener implements View.OnClickListener {

		View subView;
		ImageView img;

		TabListener(ImageView img, View subView) {
			this.subView = subView;
			this.img = img;
		}

		@Override
		public void onClick(View view) {

			if (img == bfTypeImg) {
				bfTypeImg.setBackgroundResource(R.drawable.filter2_1);
				bfAreaImg.setBackgroundResource(R.drawable.filter3);
			} else if (img == bfAreaImg) {
				bfTypeImg.setBackgroundResource(R.drawable.filter2);
				bfAreaImg.setBackgroundResource(R.drawable.filter3_1);
			}
			midLayout.removeAllViews();
			midLayout.addView(subView);
		}
	}
}
