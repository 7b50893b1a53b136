/*
 * A category screen with three filter tabs, where only the type tab loads data. onCreate sets the
 * title from the intent and registers the activity as click listener for the back image and the
 * three tabs. Each tab tap highlights its own icon and resets the other two. The type tab also
 * shows xListView and starts a TASK_SELECT_CLASS request with WSQApplication.appMarkId.
 * onPostExecute replaces the list and its adapter with the result. The area and sort tabs only
 * hide the list.
 */
package com.zalmero.electricmall.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.WSQApplication;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceClassTypeAdapter;
import com.zalmero.electricmall.task.BaseTask;

import java.util.ArrayList;

public class MarketplaceClessActivity2 extends ActivityEPMMISBase {
    ImageView back_iv;
    WSQApplication app;
    BaseTask basetask;

    TextView public_title_id;
    String str_marketplace_title;
    /**
     * Stays null until the first type-tab tap looks it up, which is why the other tabs check for
     * null before hiding it.
     */
    ListView xListView;

    ImageView bfTypeImg, bfAreaImg, bfPaiImg;

    MarketplaceClassTypeAdapter classTypeAdapter;

    /**
     * Replaced by each class result rather than filled in place, and a new adapter is built to
     * match.
     */
    private ArrayList<TClassify> list = new ArrayList<TClassify>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_marketplace_class);

        back_iv = (ImageView) this.findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);

        public_title_id = (TextView) this.findViewById(R.id.public_title_id);
        str_marketplace_title = getIntent().getStringExtra("MARKETPLACE_TITLE");
        public_title_id.setText(str_marketplace_title);

        bfTypeImg = (ImageView) findViewById(R.id.bfTypeImg);
        bfAreaImg = (ImageView) findViewById(R.id.bfAreaImg);
        bfPaiImg = (ImageView) findViewById(R.id.bfPaiImg);
        bfTypeImg.setOnClickListener(this);
        bfAreaImg.setOnClickListener(this);
        bfPaiImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bfTypeImg:
                bfTypeImg.setBackgroundResource(R.drawable.filter2_1);
                bfAreaImg.setBackgroundResource(R.drawable.filter3);
                bfPaiImg.setBackgroundResource(R.drawable.filter4);

                // Looked up again on every type tap; the same view is returned each time, so
                // repeating this is harmless.
                xListView = (ListView) findViewById(R.id.xListView);
                xListView.setVisibility(View.VISIBLE);
                basetask = new BaseTask(this, this);
                basetask.setId(Common.TASK_SELECT_CLASS);// 加载商圈类型分类
                addTask(basetask);
                // Each type tap starts a fresh request, and its result replaces whatever the list
                // showed before.
                basetask.execute(WSQApplication.appMarkId);

                break;
            case R.id.bfAreaImg:
                bfTypeImg.setBackgroundResource(R.drawable.filter2);
                bfAreaImg.setBackgroundResource(R.drawable.filter3_1);
                bfPaiImg.setBackgroundResource(R.drawable.filter4);

                // 隐藏分类列表
                if (xListView != null) {
                    xListView.setVisibility(View.GONE);
                }
                break;
            case R.id.bfPaiImg:
                bfTypeImg.setBackgroundResource(R.drawable.filter2);
                bfAreaImg.setBackgroundResource(R.drawable.filter3);
                bfPaiImg.setBackgroundResource(R.drawable.filter4_1);
                // 排序
                if (xListView != null) {
                    xListView.setVisibility(View.GONE);
                }
                break;
            case R.id.back_iv:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
        super.onPostExecute(task, result);

        switch (task.getId()) {
            case Common.TASK_SELECT_CLASS:
                // The list is replaced rather than appended; a failed request leaves it as it was.
                // xListView is non-null because only the type branch starts this task.
                if (result == null || result[0] == null) {
                    break;
                }
                list = (ArrayList<TClassify>) result[0];
                classTypeAdapter = new MarketplaceClassTypeAdapter(this, list);
                xListView.setAdapter(classTypeAdapter);

                break;
            default:
                break;
        }
    }
}
