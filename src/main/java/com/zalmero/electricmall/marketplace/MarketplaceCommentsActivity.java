/*
 * Shows the comments for the item whose id arrives as the "str_id" extra, and opens the feedback
 * screen for that same id. The request is made in onResume, so the list loads when the screen
 * first appears and again on every return, including back from feedback. onPostExecute swaps the
 * new comments into the list the adapter already holds.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceCommentsAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;

import java.util.ArrayList;

/**
 * 市场评论
 *
 */
public class MarketplaceCommentsActivity extends ActivityEPMMISBase {
    MarketplaceTask foldtask;
    ImageView back_iv;
    Button btn_public;
    String s_id;
    ListView comm_LV;
    MarketplaceCommentsAdapter marketplaceCommentsAdapter;

    /**
     * The same instance backs marketplaceCommentsAdapter, so results are copied into it, never
     * assigned over it.
     */
    private ArrayList<MarketPlaceComments> list = new ArrayList<MarketPlaceComments>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_marketplace_comments);

        btn_public = (Button) this.findViewById(R.id.btn_public);
        btn_public.setOnClickListener(this);

        back_iv = (ImageView) this.findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);

        comm_LV = (ListView) this.findViewById(R.id.comm_LV);

        marketplaceCommentsAdapter = new MarketplaceCommentsAdapter(this, list);
        comm_LV.setAdapter(marketplaceCommentsAdapter);

        // Read in onCreate, which always runs before onResume, so the first request already has
        // the id.
        s_id = getIntent().getStringExtra("str_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what makes a comment posted on the feedback screen show up
        // after returning.
        initSellersData();
    }

    private void initSellersData() {
        foldtask = new MarketplaceTask(this, this);
        foldtask.setId(Common.TASK__MARKET_COMMENTS_ITEM);
        progressDialogFlag = true;
        addTask(foldtask);
        // The only argument is the item id; the task id set above routes the result to the branch
        // below.
        foldtask.execute(s_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_public:
                Intent intent = new Intent(MarketplaceCommentsActivity.this,
                        MarketplaceFeedbackActivity.class);
                // The id is forwarded under the same "str_id" key this activity received it with.
                intent.putExtra("str_id", s_id);
                startActivity(intent);
                this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPostExecute(Task<?, ?> task, Object[] result) {
        super.onPostExecute(task, result);
        switch (task.getId()) {
            case Common.TASK__MARKET_COMMENTS_ITEM:
                if (result != null && result[0] != null) {
                    // Clearing only on success replaces the comments with the fresh result, and a
                    // failed request leaves the previous comments showing.
                    list.clear();
                    list.addAll((ArrayList<MarketPlaceComments>) result[0]);
                }
                marketplaceCommentsAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }
}
