/*
 * Comment form. It sends the trimmed text for the str_id extra as the current user through
 * MarketplaceTask, then closes on success so the comment list shows again.
 */
package com.zalmero.electricmall.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;

/**
 * 发表评论：把输入的评论发给 str_id，成功后回到评论列表
 */
public class MarketplaceFeedbackActivity extends ActivityEPMMISBase {
	private EditText contentET;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_feedback);
		((TextView) findViewById(R.id.public_title_id)).setText("发表评论");
		contentET = (EditText) findViewById(R.id.descript);
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.btn_public).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click other than back is treated as publish.
		if (v.getId() == R.id.back_iv) {
			finish();
			return;
		}
		String content = contentET.getText().toString().trim();
		if (content.equals("")) {
			Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		MarketplaceTask task = new MarketplaceTask(this, this);
		task.setId(Common.TASK_MARKET_COMMENT_ADD_ID);
		progressDialogFlag = true;
		addTask(task);
		// Params are ordered id, user id, content, as the comment-add case in MarketplaceTask
		// expects.
		task.execute(getIntent().getStringExtra("str_id"), ((WSQApplication) getApplication()).userId, content);
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		// Only a reply equal to "1" counts as success; a null result or any other reply keeps the
		// form open.
		if (result != null && "1".equals(result[0])) {
			Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "评论失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
