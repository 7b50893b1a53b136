/*
 * Runs the order-list request off the UI thread for the order task id. It parses the reply into
 * Order entities, and any other id gives null.
 */
package com.zalmero.electricmall.more.task;

import android.content.Context;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import static com.zalmero.electricmall.task.BaseTask.get;
import static com.zalmero.electricmall.task.BaseTask.result;

/**
 * 更多任务：1020 订单(状态,用户,商圈)
 */
public class MoreTask extends Task<Object, Object> {

	public MoreTask(Context context, ActivityEPMMISBase activity) {
		super(context, activity);
	}

	@Override
	protected Object[] doInBackground(Object... params) throws Exception {
		switch (getId()) {
		case Common.App_ORDER_ID:
			// params are, in order, order state, user id and circle id, appended without encoding.
			return result(JsonData.list(get(Common.App_ORDER + "order_state=" + params[0] + "&userid=" + params[1]
					+ "&circleid=" + params[2]), Order.class));
		default:
			return null;
		}
	}
}
