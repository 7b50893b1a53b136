/*
 * Shows a paged, pull-to-refresh list of marketplace news for the circle in Common.circleid.
 * onCreate wires the XListView listener and the adapter over newsList, then requests the first
 * page through initSelectNews. Each request is a MarketplaceTask registered with addTask. Its
 * result comes back in onPostExecute, which appends to newsList and refreshes the adapter. Refresh
 * resets page to 1 and empties the list before requesting, while load-more advances page, so pages
 * accumulate in one list. Tapping a row copies that item's fields into extras for
 * MarketplaceNewsActivity, and the click* methods start other top-level screens.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.framework.widget.XListView;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.MarketplaceNews;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceGridViewAdapter;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceNewsAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.zalmero.electricmall.utils.IntentUtil;

import java.util.ArrayList;

public class MarketplaceActivity extends ActivityEPMMISBase {
    MarketplaceTask marketask;
    WSQApplication app;

    GridView marketplace_gridview;
    MarketplaceGridViewAdapter markerAdapter;

    XListView marketplace_news;

    MarketplaceNewsAdapter newsAdapter;

    BaseTask basetask;
    String userId;
    BaseDB helper;

    TextView textView1;
    Gallery gallery;
    LinearLayout market1_id;

    ScrollView sv_id;

    private ArrayList<TClassify> list = new ArrayList<TClassify>();
    private ArrayList<TClassify> list2 = new ArrayList<TClassify>();

    private ArrayList<MarketplaceNews> newsList = new ArrayList<MarketplaceNews>();

    /**
     * One-based page number sent with each news request. For example, two load-more pulls after
     * the first load make it 3.
     */
    int page = 1;

    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // The list is emptied before the request so that page 1 replaces the old rows instead
            // of being appended after them; onPostExecute only ever appends.
            page = 1;
            newsList.clear();
            // Notifying right after clear() keeps the adapter from drawing rows that are no longer
            // in newsList while the request is in flight.
            newsAdapter.notifyDataSetChanged();
            initSelectNews();
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request, so the task receives the next page number
            // and its rows are appended below the existing ones.
            page++;
            initSelectNews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace);
        app = (WSQApplication) this.getApplication();


        marketplace_news = (XListView) this.findViewById(R.id.marketplace_news);
        marketplace_news.setXListViewListener(xListViewListener);
        // Enables the footer pull that triggers onLoadMore.
        marketplace_news.setPullLoadEnable(true);

        marketplace_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the list header
                String time = newsList.get(position - 1).getAdd_time();
                String id2 = newsList.get(position - 1).getId();
                String pic = newsList.get(position - 1).getBig_compic();
                String title = newsList.get(position - 1).getTitle();
                String comname = newsList.get(position - 1).getComname();
                String content = newsList.get(position - 1).getContent();
                String ContAdd = newsList.get(position - 1).getContAdd();
                // The receiving activity must read these same extra keys ("id", "time", "pic",
                // "title", "comname", "content", "ContAdd").
                Intent intent = new Intent(MarketplaceActivity.this, MarketplaceNewsActivity.class);
                intent.putExtra("id", id2);
                intent.putExtra("time", time);
                intent.putExtra("pic", pic);
                intent.putExtra("title", title);
                intent.putExtra("comname", comname);
                intent.putExtra("content", content);
                intent.putExtra("ContAdd", ContAdd);
                startActivity(intent);
                MarketplaceActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });

        // The adapter is given the newsList instance itself, so changing the list and calling
        // notifyDataSetChanged is enough to update the view; the field must not be reassigned.
        newsAdapter = new MarketplaceNewsAdapter(this, newsList);
        marketplace_news.setAdapter(newsAdapter);

        initSelectNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initSelectNews() {
        // A new task is built for every request; setId lets onPostExecute tell its result apart,
        // and execute takes the circle id then the page.
        marketask = new MarketplaceTask(this, this);
        marketask.setId(Common.TASK_MARKET_NEWS_ID);
        addTask(marketask);
        marketask.execute(Common.circleid, page);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
        super.onPostExecute(task, result);
        switch (task.getId()) {
            case Common.TASK_MARKET_NEWS_ID:
                // Both indicators are stopped whichever gesture started the request, and even when
                // the result is empty.
                marketplace_news.stopRefresh();
                marketplace_news.stopLoadMore();
                // A null result or null first element leaves the list and the adapter untouched.
                if (result != null && result[0] != null) {
                    // The unchecked cast relies on the task returning an ArrayList of
                    // MarketplaceNews in slot 0 for this task id.
                    newsList.addAll((ArrayList<MarketplaceNews>) result[0]);
                    newsAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    public void clickHome(View v) {
        IntentUtil.start_activity(this, HomeActivity.class);
    }

    public void clickBusFlod(View v) {
        IntentUtil.start_activity(this, BusinessFoldAvtivity.class);
    }

    public void clickMKPlace(View v) {

    }

    public void clickShop(View v) {
        IntentUtil.start_activity(this, ShoppeActivity.class);
    }

    public void clickMore(View v) {
        IntentUtil.start_activity(this, MoreActivity.class);
    }
}
