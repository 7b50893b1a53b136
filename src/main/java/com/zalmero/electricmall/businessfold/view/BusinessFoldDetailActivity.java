/*
 * Shows one seller, passed in under the extra "TFoldSeller", and offers calling, chat,
 * recommending, sharing and saving it as a favourite. Recommend and save run background tasks.
 * Their results come back to onPostExecute, matched by task id, which reports the outcome with a
 * toast. Chat, recommend and save first check app.isload and open LoginActivity when it is false.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.d3.yiqi.activity.ChatActivity;
import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.task.BaseTask;

import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import net.tsz.afinal.FinalBitmap;

/***
 * 商家钩子详情界面
 */
public class BusinessFoldDetailActivity extends ActivityEPMMISBase {

	private Intent intent;

	private TFoldSeller tFoldSeller;
	private TextView title, descTitle, detailsTV, detailtitle, detailshare,
			time, people;
	private RelativeLayout layoutImg;
	private BusFoldTask foldtask;
	private BaseTask basetask;
	private WSQApplication app;
	/**
	 * Share controller from the social SDK; clickshare sets its text to Common.APP_share followed
	 * by the seller id before opening the share panel.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	/** 图片加载工具 */
	private FinalBitmap fb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessfold_detail);
		app = (WSQApplication) getApplication();
		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
		tFoldSeller = (TFoldSeller) getIntent().getExtras()
				.get("TFoldSeller");
		title = (TextView) findViewById(R.id.descTitle);
		descTitle = (TextView) findViewById(R.id.descTitle);
		detailsTV = (TextView) findViewById(R.id.detailsTV);
		layoutImg = (RelativeLayout) findViewById(R.id.layoutImg);
		detailtitle = (TextView) findViewById(R.id.detailtitle);
		detailshare = (TextView) findViewById(R.id.detailshare);
		time = (TextView) findViewById(R.id.time);
		people = (TextView) findViewById(R.id.people);

		/** 设置值 */
		title.setText(tFoldSeller.getBrandName());
		descTitle.setText(tFoldSeller.getBrandName());
		detailsTV.setText(tFoldSeller.getbDescript());
		fb.display(layoutImg, tFoldSeller.getbPic());
		detailtitle.setText(tFoldSeller.getBrandName());
		detailshare.setText(tFoldSeller.getIs_tj() + "推荐");
		String times = tFoldSeller.getbTime();
		// A time longer than 10 characters keeps only its first 10; shorter values are shown
		// whole.
		if (times.length() > 10) {
			times = times.substring(0, 10);
		}
		time.setText("时间：" + times);
		people.setText("发起：" + tFoldSeller.getbName());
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
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// permits only with the CALL_PHONE permission.
			Intent inten = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + strphone));
			startActivity(inten);
		}
	}

	/** 聊天 */
	public void clickSendMsg(View view) {
		if (app.isload) {
			Intent intent = new Intent(this, ChatActivity.class);
			// The chat peer id is the seller's user name with a fixed host appended.
			intent.putExtra("FRIENDID", tFoldSeller.getUser_name() + "@chat-host.example");
			intent.putExtra("CONTENT", "ewqwe");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}

	}

	/** 点击推荐按钮 */
	public void detailShare(View view) {
		if (app.isload) {
			foldtask = new BusFoldTask(this, this);
			foldtask.setId(Common.App_CIRCLE_RECOMMEND_ID);
			progressDialogFlag = true;
			addTask(foldtask);
			// Sends the logged-in user id and the seller id; the reply handled under
			// App_CIRCLE_RECOMMEND_ID decides which toast appears.
			foldtask.execute(app.userId, tFoldSeller.getbId());
		} else {
			Toast.makeText(this, "亲，请先登录！", Toast.LENGTH_SHORT).show();
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/** 点击分享按钮 */
	public void clickshare(View view) {
		mController.setShareContent(Common.APP_share + tFoldSeller.getbId());
		mController.openShare(this, false);
	}

	/** 收藏 */
	public void clickcollect(View view) {
		if (app.isload) {
			basetask = new BaseTask(this, this);
			basetask.setId(Common.TASK_INSERT_COLLECT_SHOP);
			addTask(basetask);
			basetask.execute(app.userId, tFoldSeller.getbId(), tFoldSeller.getbPic(), "2");
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case Common.TASK_INSERT_COLLECT_SHOP:
			if (result != null && result[0] != null) {
				// A negative integer in result[0] means failure and zero or more means success; a
				// missing result also counts as failure.
				if ((Integer) result[0] < 0) {
					Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		case Common.App_CIRCLE_RECOMMEND_ID:
			if (result != null && result[0] != null) {
				// Only the string "1" counts as success; the new label is the seller's stored
				// Is_tj plus one, computed from the value passed in rather than from the current
				// label.
				if ("1".equals(result[0].toString())) {
					Toast.makeText(this, "推荐成功！", Toast.LENGTH_SHORT).show();
					detailshare.setText((Integer.valueOf(tFoldSeller.getIs_tj()) + 1)
							+ "推荐");
				} else {
					Toast.makeText(this, "亲，您已经推荐过了哦！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "推荐失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
}
