/*
 * Runs the app's shared background jobs. doInBackground picks a job by the task's id, then either
 * fetches text with get or reads the local collection store. Where needed it parses the result
 * with JsonData, and it wraps the outcome as the single element of the result array. The static
 * helpers result, encode and get are public and can be used on their own.
 */
package com.zalmero.electricmall.task;

import android.content.Context;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.MallSearchList;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.WeiEntity;
import com.zalmero.electricmall.shoppe.utils.JsonData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 公共任务，按 id 分派；结果放在 result[0]
 */
public class BaseTask extends Task<Object, Object> {

	public BaseTask(Context context, ActivityEPMMISBase activity) {
		super(context, activity);
	}

	@Override
	protected Object[] doInBackground(Object... params) throws Exception {
		// Paired cases fall through and share one handler.
		switch (getId()) {
		case Common.TASK_SELECT_CLASS:
			// JsonData.list gives null when the reply is not an array, so result[0] may be null.
			return result(JsonData.list(get(Common.APP_INSERT_CLASS + params[0]), TClassify.class));
		case Common.TASK_SELECT_AREA:
			return result(JsonData.list(get(Common.APP_INSERT_AREA), TArea.class));
		case Common.TASK_SELECT_COLLECT:
		case Common.TASK_SELECT_COLLECT1:
			// Both parameters must be Strings; any other type fails the cast with a
			// ClassCastException.
			return result(new BaseDB(context).selectCollect((String) params[0], (String) params[1]));
		case Common.TASK_INSERT_COLLECT:
		case Common.TASK_INSERT_COLLECT_SHOP:
			return result(new BaseDB(context).insertCollect((String) params[0], (String) params[1], (String) params[2], (String) params[3]));
		case Common.App_LOAD_ID:
			// The user name and password are URL-encoded as UTF-8 before they go into the query.
			String user = get(Common.App_LOAD + "username=" + encode(params[0]) + "&pwd=" + encode(params[1]));
			// Only a reply starting with "{" is parsed; anything else gives a null result.
			return result(user.startsWith("{") ? new JSONObject(user) : null);
		case Common.App_HOME_ID:
			return result(JsonData.toObject(new JSONObject(get(Common.App_HOME)), MallSearchList.class));
		case Common.APP_chackVersion_id:
			return result(get(Common.APP_chackVersion));
		case Common.APP_sign_out_id:
			return result(get(Common.APP_sign_out + params[0]));
		case Common.APP_wei_id:
			return result(JsonData.list(get(Common.APP_wei), WeiEntity.class));
		default:
			// Unknown ids produce null rather than a one-element array.
			return null;
		}
	}

	public static Object[] result(Object value) {
		return new Object[] { value };
	}

	/** 参数编码 */
	public static String encode(Object value) throws IOException {
		// String.valueOf turns null into "null", and spaces become "+", so "a b" gives a+b.
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/** GET 请求，返回应答文本 */
	public static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// For error statuses getInputStream throws an IOException, which propagates to the
			// caller.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Decoded as UTF-8 and trimmed, so callers compare or parse the reply without
			// surrounding whitespace.
			return out.toString("UTF-8").trim();
		} finally {
			// The connection is released even when reading fails.
			connection.disconnect();
		}
	}
}
