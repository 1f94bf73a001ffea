/*
 * Sets up the inner horizontal list once per holder. Each bind then attaches the shared category
 * adapter and refreshes it.
 */
package com.valvivio.video.fragment.youshou.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.VideoCategoryAdapter;

/** The category strip row at the top of the playback list. */
public class VideoCategoryViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerView mCategoryRecyclerView;

    public VideoCategoryViewHolder(View itemView) {
        super(itemView);
        mCategoryRecyclerView = itemView.findViewById(R.id.lv_video_category);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so the inner horizontal list does not take part in the outer
        // list's vertical nested scroll.
        mCategoryRecyclerView.setNestedScrollingEnabled(false);
    }

    public void initVideoCategoryData(VideoCategoryAdapter adapter) {
        // The adapter is reattached only when it differs, because setAdapter resets the inner
        // list's views and scroll position. The notify then refreshes the data in both cases.
        if (mCategoryRecyclerView.getAdapter() != adapter) {
            mCategoryRecyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
}
