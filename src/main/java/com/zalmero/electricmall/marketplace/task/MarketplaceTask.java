/*
 * Runs the market network requests off the UI thread, choosing the request by task id. Each case
 * appends the caller's params to a Common url, fetches it with BaseTask.get, and either parses it
 * into an entity list with JsonData or returns the raw reply. The activities read the value as
 * result[0].
 */
package com.zalmero.electricmall.marketplace.task;

import android.content.Context;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.entity.MarketplaceNews;
import com.zalmero.electricmall.entity.ProductEntity;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import static com.zalmero.electricmall.task.BaseTask.encode;
import static com.zalmero.electricmall.task.BaseTask.get;
import static com.zalmero.electricmall.task.BaseTask.result;

/**
 * 集市任务：6001 商家(分类,区域,排序,页码)，6002 评论，6003 商家产品，6004 新闻(商圈,页码)，6005 发表评论(id,用户,内容)
 */
public class MarketplaceTask extends Task<Object, Object> {

	public MarketplaceTask(Context context, ActivityEPMMISBase activity) {
		super(context, activity);
	}

	@Override
	protected Object[] doInBackground(Object... params) throws Exception {
		switch (getId()) {
		case Common.TASK_SELECT_MARKET_CLASS_ITEM:
			// params are, in order, category, area, order and page, appended without encoding.
			return result(JsonData.list(get(Common.App_CIRCLE_MARKETPLACE_CLASS + "&categoryid=" + params[0] + "&areaid=" + params[1]
					+ "&orderid=" + params[2] + "&page=" + params[3]), MarketplaceClass.class));
		case Common.TASK__MARKET_COMMENTS_ITEM:
			// The Common url is joined directly to "id=" with no separator, so that constant must
			// already end with one.
			return result(JsonData.list(get(Common.MARKET_PLACE_COMMENTS + "id=" + params[0]), MarketPlaceComments.class));
		case Common.TASK_MARKET_PRODUCT_IFNFO_ID:
			return result(JsonData.list(get(Common.TASK_MARKET_PRODUCT_IFNFO + "id=" + params[0]), ProductEntity.class));
		case Common.TASK_MARKET_NEWS_ID:
			return result(JsonData.list(get(Common.TASK_MARKET_NEWS + "circleid=" + params[0] + "&page=" + params[1]), MarketplaceNews.class));
		case Common.TASK_MARKET_COMMENT_ADD_ID:
			// Only the comment text is encoded; the id and user id are appended as they are, and
			// the raw reply is returned.
			return result(get(Common.MARKET_PLACE_COMMENT_ADD + "id=" + params[0] + "&userid=" + params[1] + "&content=" + encode(params[2])));
		default:
			// An unknown id gives a null result.
			return null;
		}
	}
}
