package com.d3.yiqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the chat client's conversation screen: shows whom it was opened for. */
public class ChatActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("聊天：" + getIntent().getStringExtra("FRIENDID"));
		setContentView(view);
	}
}
