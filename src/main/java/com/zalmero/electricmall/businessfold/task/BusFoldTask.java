/*
 * Runs the seller-circle network requests off the UI thread, choosing the request by the task id
 * set before execute. Each case builds a url from Common plus the caller's params, fetches it with
 * BaseTask.get, and wraps the parsed list or raw reply with BaseTask.result. The activity then
 * receives that array in onPostExecute.
 */
package com.zalmero.electricmall.businessfold.task;

import android.content.Context;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.entity.WeiEntity;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import java.util.ArrayList;

import static com.zalmero.electricmall.task.BaseTask.get;
import static com.zalmero.electricmall.task.BaseTask.result;

/**
 * 商家任务：1013 商家列表(分类,区域,排序,页码)，1014 商家产品，1015 推荐商家，1030 更多网站
 */
public class BusFoldTask extends Task<Object, Object> {

	public BusFoldTask(Context context, ActivityEPMMISBase activity) {
		super(context, activity);
	}

	@Override
	protected Object[] doInBackground(Object... params) throws Exception {
		switch (getId()) {
		case Common.App_CIRCLE_SEARCHLIST_ID:
			// params must be, in order, category, area, order and page; each is appended with its
			// toString, without encoding.
			return result(JsonData.list(get(Common.App_CIRCLE_SEARCHLIST + "&categoryid=" + params[0] + "&areaid=" + params[1]
					+ "&orderid=" + params[2] + "&page=" + params[3]), TFoldSeller.class));
		case Common.App_PRODUCT_ID:
			// 没有产品时结果为空，界面隐藏产品栏
			ArrayList<ProductEntity> products = JsonData.list(get(Common.App_PRODUCT + params[0]), ProductEntity.class);
			return result(products == null || products.isEmpty() ? null : products);
		case Common.App_CIRCLE_RECOMMEND_ID:
			// The recommend reply is returned unparsed, so the caller must interpret the raw
			// response.
			return result(get(Common.App_CIRCLE_RECOMMEND + "&userid=" + params[0] + "&id=" + params[1]));
		case Common.App_More_Web:
			return result(JsonData.list(get(Common.App_MORE_WEBVIEW), WeiEntity.class));
		default:
			// An id with no matching case gives a null result, which callers must treat as no
			// data.
			return null;
		}
	}
}
