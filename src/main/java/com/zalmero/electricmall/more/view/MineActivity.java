/*
 * User centre screen: shows the user name and loads the avatar from the application's imghead
 * address. Clicks on the two entries open either the order list or the collection list.
 */
package com.zalmero.electricmall.more.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.utils.IntentUtil;

import net.tsz.afinal.FinalBitmap;

/**
 * 用户中心：用户名和头像，我的订单，我的收藏
 */
public class MineActivity extends ActivityEPMMISBase {
	/** 用户选的头像，更多界面优先显示它 */
	public static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		WSQApplication app = (WSQApplication) getApplication();
		((TextView) findViewById(R.id.userNameTV)).setText(app.userName);
		FinalBitmap fb = FinalBitmap.create(this);
		// The same drawable stands in while the avatar loads and when it fails to load.
		fb.configLoadingImage(R.drawable.photo01);
		fb.configLoadfailImage(R.drawable.photo01);
		fb.display(findViewById(R.id.imageView1), app.imghead);
		findViewById(R.id.formTitle).setOnClickListener(this);
		findViewById(R.id.marketTv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only formTitle and marketTv register this listener, so every other click here comes from
		// marketTv.
		if (v.getId() == R.id.formTitle) {
			Intent intent = new Intent(this, MyFormActivity.class);
			intent.putExtra("title", "我的订单");
			intent.putExtra("order_state", "1");
			startActivity(intent);
		} else {
			IntentUtil.start_activity(this, MyCollectActivity.class);
		}
	}
}
