/*
 * Shows a detail page: the "descriptName" extra becomes the title and the "descript" extra is
 * loaded into a WebView. A progress dialog created in loadUrl stays up until a page finishes or
 * the activity is destroyed.
 */
package com.zalmero.electricmall.shoppe.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.R;

/**
 * 商品详情
 *
 */
public class ShoppeGoodsDetailWebActivity extends ActivityEPMMISBase{
   
    private WebView webView;
    ProgressDialog myDialog;
    private TextView titleId;
    
    private String webcontent;
    private String aboutUs;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppe_detail);
        
        titleId=(TextView)findViewById(R.id.titleId);
        webcontent=getIntent().getStringExtra("descript");
        aboutUs=getIntent().getStringExtra("descriptName");
        titleId.setText(aboutUs);
        webView = (WebView) findViewById(R.id.goodsDetail);
        // The client is set before loading so that onPageFinished can dismiss the dialog loadUrl
        // creates.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                myDialog.dismiss();
            }
            
        });
        loadUrl(webcontent);
	// Settings that fit the page to the screen width in a single column.
	webView.getSettings().setUseWideViewPort(true);
	webView.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
    }
    
    /**
     * Starts the load, shows the waiting dialog, then reloads; does nothing if the WebView is
     * absent.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            myDialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
            webView.reload();
        }
    }

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog when the screen closes before a page finishes.
		myDialog.dismiss();
		super.onDestroy();
	}

}
