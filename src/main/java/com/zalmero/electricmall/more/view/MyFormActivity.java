/*
 * Lists the user's orders for one order state passed in by the caller, together with a title for
 * the header. Every load calls MoreTask with the state, the user id and the circle id, and
 * onPostExecute appends the reply to the adapter's list. Both pull to refresh and pull to load
 * more clear the list first, so each one shows a single fresh result.
 */
package com.zalmero.electricmall.more.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.framework.widget.XListView;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.more.Adapter.FormAdapter;
import com.zalmero.electricmall.more.task.MoreTask;

import java.util.ArrayList;

public class MyFormActivity extends ActivityEPMMISBase {
	private TextView formTitle;
	private XListView formLV;
	private MoreTask moreTask;
	WSQApplication app;
	/**
	 * The "1" default is overwritten in onCreate by the intent extra, which is null if the caller
	 * does not send order_state.
	 */
	private String order_state = "1";

	private ArrayList<Order> list = new ArrayList<Order>();
	private FormAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myform);
		
		app = (WSQApplication) this.getApplication();
		formTitle = (TextView)findViewById(R.id.formTitle);
		formTitle.setText(getIntent().getStringExtra("title"));
		order_state = getIntent().getStringExtra("order_state");

		formLV = (XListView) findViewById(R.id.formLV);
		formLV.setXListViewListener(xListViewListener);
		formLV.setPullLoadEnable(true);
		adapter = new FormAdapter(MyFormActivity.this, list);
		formLV.setAdapter(adapter);
		
		initData();
	}
	
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Clearing and notifying before the request empties the screen while the reload is in
			// flight.
			list.clear();
			adapter.notifyDataSetChanged();
			initData();
		}

		@Override
		public void onLoadMore() {
			list.clear();
			adapter.notifyDataSetChanged();
			initData();
		}
	};
	
	private void initData() {
		moreTask = new MoreTask(MyFormActivity.this, this);
		moreTask.setId(Common.App_ORDER_ID);
		progressDialogFlag = true;
		addTask(moreTask);
		moreTask.execute(order_state,app.userId,Common.circleid);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);

		switch (task.getId()) {
		case Common.App_ORDER_ID:
			// Both spinners are stopped on every reply, even a null one, so the list never stays
			// stuck in a loading state.
			formLV.stopRefresh();
			formLV.stopLoadMore();
			if (result != null && result[0] != null) {
				list.addAll((ArrayList<Order>) result[0]);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
