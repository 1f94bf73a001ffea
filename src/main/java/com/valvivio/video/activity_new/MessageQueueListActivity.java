/*
 * Subclasses the refreshable list screen; intent data goes straight to the base class, while
 * recycler setup and page loading are left empty, so this class adds no list content.
 */
package com.valvivio.video.activity_new;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.activity_new.base.BaseRefreshListActivity;

/**
 * 消息队列列表
 */

public class MessageQueueListActivity extends BaseRefreshListActivity {
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadData(boolean isLoadMore, int pageIndex) {

    }
}
