/*
 * Lists the sellers in one marketplace category, with a type filter, an area filter, a two-state
 * sort toggle and paging. onCreate reads the category id and title from the intent and inflates
 * three panels: type list, area list and seller list. midLayout shows one panel at a time. It then
 * starts three tasks, for sellers, type classes and areas, and onPostExecute handles each by its
 * id. Every seller request goes through initSellersData, which sends the current categoryid,
 * areaid, orderid and count. Each filter change resets count to 1 and puts the seller panel back
 * in midLayout.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.framework.widget.XListView;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.adapter.BusFoldAreaAdapter;
import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceListAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;

/**
 * The activity is the item-click listener for all three lists; onItemClick tells them apart by
 * comparing the parent view.
 */
public class MarketplaceClessActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {
    MarketplaceTask foldtask;
    ImageView back_iv;
    private WSQApplication app;
    BaseTask basetask;
    TextView public_title_id;
    String str_marketplace_title;
    private BusFoldTypeAdapter typeAdapter;
    private MarketplaceListAdapter listAdapter;
    private BusFoldAreaAdapter areaAdapter;
    /**
     * Seller rows shared with listAdapter; results are appended, so callers must clear it before
     * asking for page 1.
     */
    private ArrayList<MarketplaceClass> list = new ArrayList<MarketplaceClass>();
    private ArrayList<TClassify> listtype = new ArrayList<TClassify>();
    private ArrayList<TArea> listarea = new ArrayList<TArea>();
    private Intent intent;
    /**
     * Sort toggle state: false pairs with orderid "1" and true with orderid "2".
     */
    private boolean ispaixu = false;
    /**
     * One-based page counter for seller requests, reset to 1 by a pull-to-refresh or a new filter.
     */
    int count = 1;
    private String areaid = "";
    private String orderid = "1";
    private XListView busSellersLV;
    private ListView busTypeLV;
    private ListView areaLV;
    /**
     * Starts as the MARKETPLACE_ID extra and is replaced when a type is picked from busTypeLV.
     */
    private String categoryid;

    private ImageView bfTypeImg;
    private ImageView bfAreaImg;
    private ImageView bfPaiImg;
    private View bfType;
    private View bfArea;
    private View bfLv;
    private LinearLayout midLayout;
    private LayoutInflater factory;

    private TextView areaIdTV;

    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // Resets to page 1 and empties the seller list before reloading, because onPostExecute
            // only appends.
            count = 1;
            list.clear();
            listAdapter.notifyDataSetChanged();
            initSellersData();
        }

        @Override
        public void onLoadMore() {
            // The next page number is sent with the request and its rows are appended below the
            // current ones.
            count++;
            initSellersData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_second_page);
        app = (WSQApplication) this.getApplication();
        categoryid = getIntent().getStringExtra("MARKETPLACE_ID");
        public_title_id = (TextView) this.findViewById(R.id.public_title_id);
        str_marketplace_title = getIntent().getStringExtra("MARKETPLACE_TITLE");
        public_title_id.setText(str_marketplace_title);

        back_iv = (ImageView) this.findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);

        midLayout = (LinearLayout) this.findViewById(R.id.midLayout);
        bfTypeImg = (ImageView) this.findViewById(R.id.bfTypeImg);
        bfAreaImg = (ImageView) this.findViewById(R.id.bfAreaImg);
        bfPaiImg = (ImageView) this.findViewById(R.id.bfPaiImg);
        factory = LayoutInflater.from(this);
        // The three panels are inflated once with no parent and reused. Each swap calls
        // removeAllViews before addView, because Android refuses to add a view that still has a
        // parent.
        bfType = factory.inflate(R.layout.layout_businessfold_type, null);
        bfArea = factory.inflate(R.layout.layout_businessfold_area, null);
        bfLv = factory.inflate(R.layout.layout_businessfold_listview, null);

        // The seller panel is shown first; the type and area panels are only swapped in by the
        // TabListener instances.
        midLayout.addView(bfLv);

        bfTypeImg.setOnClickListener(new TabListener(bfTypeImg, bfType));
        bfAreaImg.setOnClickListener(new TabListener(bfAreaImg, bfArea));
        // The sort image goes through onClick instead of a TabListener, because it reloads sellers
        // instead of opening a panel.
        bfPaiImg.setOnClickListener(this);

        busSellersLV = (XListView) bfLv.findViewById(R.id.busSellersLV);
        busSellersLV.setXListViewListener(xListViewListener);
        busSellersLV.setPullLoadEnable(true);

        busTypeLV = (ListView) bfType.findViewById(R.id.busTypeLV);
        areaLV = (ListView) bfArea.findViewById(R.id.areaLV);

        listAdapter = new MarketplaceListAdapter(this, list, app);
        busSellersLV.setAdapter(listAdapter);
        busSellersLV.setOnItemClickListener(this);
        // Three requests are started back to back. Each raises progressDialogFlag before addTask,
        // and the results may arrive in any order since onPostExecute dispatches on task id.
        initSellersData();

        initTypeData();

        initAreaData();

        areaIdTV = (TextView) bfArea.findViewById(R.id.areaIdTV);
        // The area panel's text view uses the same onClick dispatch as the sort and back images.
        areaIdTV.setOnClickListener(this);
    }

    private void initAreaData() {
        basetask = new BaseTask(this, this);
        basetask.setId(Common.TASK_SELECT_AREA);// 请求城市数据
        progressDialogFlag = true;
        addTask(basetask);
        basetask.execute();
    }

    private void initTypeData() {
        basetask = new BaseTask(this, this);
        basetask.setId(Common.TASK_SELECT_CLASS);// 请求商圈类型分类
        progressDialogFlag = true;
        addTask(basetask);
        basetask.execute("6");

    }

    private void initSellersData() {
        foldtask = new MarketplaceTask(this, this);
        foldtask.setId(Common.TASK_SELECT_MARKET_CLASS_ITEM);// 加载指定商圈类别下的商圈列表
        progressDialogFlag = true;
        addTask(foldtask);
        // Argument order is category, area, order, page.
        foldtask.execute(categoryid, areaid, orderid, count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bfPaiImg:
                midLayout.removeAllViews();
                midLayout.addView(bfLv);
                // The sort toggle only acts when more than two sellers are loaded. With two or
                // fewer, a tap just shows the seller panel and leaves orderid and the icon
                // unchanged.
                if (list != null && list.size() > 2) {
                    count = 1;
                    // Each tap flips between orderid "1" and "2", empties the list and reloads
                    // from page 1 with the new order.
                    if (ispaixu) {
                        ispaixu = false;
                        orderid = "1";
                        list.clear();
                        listAdapter.notifyDataSetChanged();
                        initSellersData();
                        bfPaiImg.setBackgroundResource(R.drawable.filter4);
                    } else {
                        ispaixu = true;
                        orderid = "2";
                        bfPaiImg.setBackgroundResource(R.drawable.filter4_1);
                        list.clear();
                        listAdapter.notifyDataSetChanged();
                        initSellersData();
                    }
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.areaIdTV:
                // The view's tag must be set before this tap, since toString() is called on it
                // directly. The seller list was already emptied when the area tab opened this
                // panel.
                areaid = areaIdTV.getTag().toString();
                count = 1;
                initSellersData();
                midLayout.removeAllViews();
                midLayout.addView(bfLv);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A type pick does not clear the list itself; the TabListener emptied it when the type
        // panel was shown, so page 1 fills an empty list.
        if (parent == busTypeLV) {
            categoryid = listtype.get(position).getsId();
            String categoryName = listtype.get(position).getsName();
            public_title_id.setText(categoryName);
            count = 1;
            initSellersData();
            midLayout.removeAllViews();
            midLayout.addView(bfLv);

        } else if (parent == busSellersLV) {
            intent = new Intent(MarketplaceClessActivity.this, MarketplaceContentActivity.class);
            // Positions are one-based here because the XListView counts its header row, so the
            // first seller at position 1 is list index 0.
            String sId = list.get(position - 1).getId();
            String sName = list.get(position - 1).getUser_name();
            intent.putExtra("sId", sId);
            intent.putExtra("sName", sName);
            startActivity(intent);
            this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

        } else if (parent == areaLV) {
            // Unlike the type branch, an area pick clears the list again before reloading page 1.
            areaid = listarea.get(position).getaId();
            midLayout.removeAllViews();
            midLayout.addView(bfLv);
            count = 1;
            list.clear();
            listAdapter.notifyDataSetChanged();
            initSellersData();
        }
    }

    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
        super.onPostExecute(task, result);
        switch (task.getId()) {
            case Common.TASK_SELECT_MARKET_CLASS_ITEM:
                busSellersLV.stopRefresh();
                busSellersLV.stopLoadMore();
                if (result != null && result[0] != null) {
                    // Seller pages are always appended; resetting to page 1 depends on the caller
                    // having cleared the list.
                    list.addAll((ArrayList<MarketplaceClass>) result[0]);
                }
                // The adapter is notified even when the result is empty, so the cleared list is
                // redrawn as empty.
                listAdapter.notifyDataSetChanged();
                break;

            case Common.TASK_SELECT_CLASS:
                // Like the 6001 branch, a failed request changes nothing.
                if (result == null || result[0] == null) {
                    break;
                }
                // Type and area data replace their lists and adapters wholesale. The item listener
                // is attached only here, so taps on these lists do nothing until data arrives.
                listtype = (ArrayList<TClassify>) result[0];
                typeAdapter = new BusFoldTypeAdapter(this, listtype);
                busTypeLV.setAdapter(typeAdapter);
                busTypeLV.setOnItemClickListener(this);

                break;
            case Common.TASK_SELECT_AREA:
                if (result == null || result[0] == null) {
                    break;
                }
                listarea = (ArrayList<TArea>) result[0];
                areaAdapter = new BusFoldAreaAdapter(this, listarea);
                areaLV.setAdapter(areaAdapter);
                areaLV.setOnItemClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Pairs a tab image with the panel it opens. A click empties the seller list, highlights that
     * tab, resets the other tab's icon and puts the panel in midLayout.
     */
    class TabListener implements View.OnClickListener {
        View subView;
        ImageView img;

        TabListener(ImageView img, View subView) {
            this.subView = subView;
            this.img = img;
        }

        @Override
        public void onClick(View v) {
            // Compares by identity with the activity's fields, so only the type and area images
            // change icons; any other image would just swap panels.
            if (img == bfTypeImg) {
                list.clear();
                bfTypeImg.setBackgroundResource(R.drawable.filter2_1);
                bfAreaImg.setBackgroundResource(R.drawable.filter3);
            } else if (img == bfAreaImg) {
                list.clear();
                bfTypeImg.setBackgroundResource(R.drawable.filter2);
                bfAreaImg.setBackgroundResource(R.drawable.filter3_1);
            }
            listAdapter.notifyDataSetChanged();
            midLayout.removeAllViews();
            midLayout.addView(subView);
        }

    }

}
