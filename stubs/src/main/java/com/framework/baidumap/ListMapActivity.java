package com.framework.baidumap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the map screen: shows the name and the coordinates it was opened with. */
public class ListMapActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(getIntent().getStringExtra("name") + "\n经度：" + getIntent().getStringExtra("lon")
				+ "\n纬度：" + getIntent().getStringExtra("lat"));
		setContentView(view);
	}
}
