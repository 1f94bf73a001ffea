/*
 * Shows a horizontal strip of topic categories and opens CategoryVideoListActivity for the tapped
 * topic. The constructor builds a VideoCategoryAdapter over the given topic list. onBindViews
 * attaches that adapter to the RecyclerView in the inflated layout and installs the click handler.
 * onUpdateViews re-pushes the same list and refreshes it. Taps only navigate once onBindViews has
 * run, since that is where the listener is set.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.response.TopicEntity;
import com.qzsoup.R;
import com.valvivio.video.activity.version_new.CategoryVideoListActivity;
import com.valvivio.video.adapter.VideoCategoryAdapter;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;

import java.util.List;

/**
 * 视频分类
 *
 */
public class VideoCategoryItem implements AdapterItem {

    /**
     * Set only in onBindViews.
     */
    private RecyclerView mCategoryRecyclerView;
    private VideoCategoryAdapter mAdapter;
    private Context mContext;
    /**
     * The list reference is kept from construction, so changes the caller makes to this same list
     * appear on the next onUpdateViews.
     */
    private List<TopicEntity> mTopicList;
    private static final long ID_VIDEO_TOPIC_HOT = 0L;
    /**
     * Passed unchanged to the category screen as the "extra_topic_live" extra.
     */
    private int type;

    public VideoCategoryItem(Context context, List<TopicEntity> topicList, int type) {
        // The application context outlives any Activity, so holding it here does not keep a screen
        // alive.
        mContext = context.getApplicationContext();
        mTopicList = topicList;
        this.type = type;
        mAdapter = new VideoCategoryAdapter(context.getApplicationContext(), 10, -10000L);
        mAdapter.setList(mTopicList);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model and position arguments are ignored; the strip always shows the list given at
        // construction.
        mAdapter.setList(mTopicList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViews(View root) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRecyclerView = root.findViewById(R.id.lv_video_category);
        mCategoryRecyclerView.setLayoutManager(layoutManager);
        mCategoryRecyclerView.setAdapter(mAdapter);
        // Disabling nested scrolling keeps this inner list from taking part in the enclosing
        // scroll container's nested scrolling.
        mCategoryRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity data, int position) {
                Intent intent = new Intent(mContext, CategoryVideoListActivity.class);
                intent.putExtra("extra_topic_id", data.getId());
                intent.putExtra("extra_topic_live", type);
                // A new-task flag is required because the activity is started from the application
                // context rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_topic_title", data.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_video_category;
    }
}
