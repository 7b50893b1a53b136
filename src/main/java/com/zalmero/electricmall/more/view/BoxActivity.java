/*
 * Toolbox screen with two entries. Tapping more_item_06 opens Compass and tapping more_item_09
 * opens LightActivity.
 */
package com.zalmero.electricmall.more.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalmero.electricmall.R;
import com.zalmero.electricmall.utils.IntentUtil;

/**
 * 百宝箱：指南针和手电筒
 */
public class BoxActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box);
		findViewById(R.id.more_item_06).setOnClickListener(this);
		findViewById(R.id.more_item_09).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these two views have this listener, so any id other than more_item_06 opens
		// LightActivity.
		IntentUtil.start_activity(this, v.getId() == R.id.more_item_06 ? Compass.class : LightActivity.class);
	}
}
