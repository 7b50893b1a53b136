/*
 * Loads a web page chosen by the title the caller passes as TagTitle. A BusFoldTask fetches the
 * set of link entries; onPostExecute takes the first entry, picks one of its URL fields by
 * matching the title, and hands it to the WebView. progressDialogFlag is raised when a load starts
 * and lowered by the WebView client once the page finishes.
 */
package com.zalmero.electricmall.more.view;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.MoreWebView;

import java.util.ArrayList;

public class WebShowActivity extends ActivityEPMMISBase {
	private WebView webView;
	private TextView title_center;
	private TextView title_left;
	private TextView title_right;
	/**
	 * Only str_url is initialised to empty; str_title takes whatever the intent carries.
	 */
	private String str_title, str_url = "";
	SQLiteDatabase sql;
	String tag;
	private BusFoldTask moreTask;
	private String strTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_show_page);
		
		title_center = (TextView) findViewById(R.id.text);
		// Must be present: onPostExecute calls equals on it, and each accepted value has to match
		// one of the three titles compared there.
		str_title = getIntent().getStringExtra("TagTitle");
		title_center.setText(str_title);
		
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
            	// Lowering the flag when the page finishes ends the loading indicator started by
            	// initData and loadUrl.
            	progressDialogFlag = false;
            }
        });
		
		initData();
	}
	
	ArrayList<MoreWebView> listClass = new ArrayList<MoreWebView>();

	private void initData() {
		moreTask = new BusFoldTask(WebShowActivity.this, this);
		moreTask.setId(Common.App_More_Web);
		progressDialogFlag = true;
		addTask(moreTask);
		moreTask.execute();
	}
	
	public void loadUrl(String url) {
		// Does nothing when called before the view is bound in onCreate.
		if (webView != null) {
			webView.loadUrl(url);
			progressDialogFlag = true;
			webView.reload();
		}
	}
	
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);

		switch (task.getId()) {
		case Common.App_More_Web:
			if (result != null && result[0] != null) {
				// Entries are appended, but only the first element is read, so a reply with
				// several entries still uses its first.
				listClass.addAll((ArrayList<MoreWebView>) result[0]);
				if(str_title.equals("大本营")){
					str_url = listClass.get(0).getCamp();
				}else if(str_title.equals("微营销")){
					str_url = listClass.get(0).getMicro_marketing();
				}else if(str_title.equals("微网站")){
					str_url = listClass.get(0).getMicro_website();
				}
				// A title that matches none of the three leaves str_url at its previous value, the
				// empty string on the first load, which is still passed to the WebView.
				loadUrl(str_url);
			}
			break;
		}
	}
}
