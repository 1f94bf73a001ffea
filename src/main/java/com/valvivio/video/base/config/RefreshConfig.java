/*
 * Holds the pieces a refreshable list screen needs: the RecyclerView, its adapter and layout
 * manager, the RefreshLayout, and three switches for pull-to-refresh, load-more and automatic
 * load-more. All fields are final and public, so a consumer reads them directly once the object
 * exists.
 */
package com.valvivio.video.base.config;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;

public class RefreshConfig<DATA> {
    public final RecyclerView recyclerView;
    public final RefreshLayout refreshLayout;
    public final CommonBaseRvAdapter<DATA> adapter;
    public final RecyclerView.LayoutManager layoutManager;
    public final boolean loadMoreEnable;
    public final boolean refreshEnable;
    public final boolean autoLoadMore;

    /**
     * Package-private, so code outside this package gets instances through
     * RefreshConfigBuilder.build, which checks the four references for null first.
     */
    RefreshConfig(RecyclerView mRecyclerView, CommonBaseRvAdapter<DATA> mAdapter,
                  RecyclerView.LayoutManager mLayoutManager, RefreshLayout refreshLayout,
                  boolean refreshEnable, boolean loadMoreEnable, boolean autoLoadMore) {
        this.recyclerView = mRecyclerView;
        this.refreshLayout = refreshLayout;
        this.adapter = mAdapter;
        this.layoutManager = mLayoutManager;
        this.loadMoreEnable = loadMoreEnable;
        this.refreshEnable = refreshEnable;
        this.autoLoadMore = autoLoadMore;
    }
}
