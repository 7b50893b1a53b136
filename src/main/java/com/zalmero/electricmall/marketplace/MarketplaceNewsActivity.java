/*
 * Shows a news item entirely from intent extras, with no network request of its own. A missing
 * extra leaves that text view empty.
 */
package com.zalmero.electricmall.marketplace;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalmero.electricmall.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 集市新闻详情：显示列表传来的标题、时间、公司、内容、附加内容和图片
 */
public class MarketplaceNewsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_news);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
		((TextView) findViewById(R.id.descTitle)).setText(getIntent().getStringExtra("comname"));
		((TextView) findViewById(R.id.descript)).setText(getIntent().getStringExtra("content"));
		((TextView) findViewById(R.id.detailsTV)).setText(getIntent().getStringExtra("ContAdd"));
		// A FinalBitmap loader is created for this screen, showing the placeholder drawable until
		// the picture url loads.
		FinalBitmap fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
		fb.display(findViewById(R.id.goodsImage), getIntent().getStringExtra("pic"));
	}
}
