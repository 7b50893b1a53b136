package com.d3.yiqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.framework.FrameworkApplication;

/** Stand-in for the chat client's friend list: shows the signed-in user it was opened for. */
public class FriendListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("好友列表：" + FrameworkApplication.user);
		setContentView(view);
	}
}
