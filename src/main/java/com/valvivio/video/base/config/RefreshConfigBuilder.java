/*
 * Collects the settings for a RefreshConfig through chained setters and checks them in build. Each
 * setter returns this builder, so calls can come in any order and be repeated; the last value set
 * wins.
 */
package com.valvivio.video.base.config;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;

public class RefreshConfigBuilder<DATA> {
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    CommonBaseRvAdapter<DATA> adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The three switches start false by Java's default, so refresh, load-more and auto load-more
     * stay off unless the matching with... setter is called.
     */
    boolean loadMoreEnable;
    boolean refreshEnable;
    boolean autoLoadMore;

    public RefreshConfigBuilder<DATA> widthRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public RefreshConfigBuilder<DATA> withRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RefreshConfigBuilder<DATA> withLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public RefreshConfigBuilder<DATA> withAdapter(CommonBaseRvAdapter<DATA> adapter) {
        this.adapter = adapter;
        return this;
    }

    public RefreshConfigBuilder<DATA> withRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        return this;
    }

    public RefreshConfigBuilder<DATA> withLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        return this;
    }

    /**
     * Checks the required references in the order recyclerView, refreshLayout, adapter,
     * layoutManager and throws IllegalArgumentException naming the first one that is missing; the
     * booleans need no check. For example, a builder given only a RecyclerView fails on
     * refreshLayout.
     */
    public RefreshConfig<DATA> build() {
        if (recyclerView == null) {
            throw new IllegalArgumentException("recyclerView can't be null");
        }
        if (refreshLayout == null) {
            throw new IllegalArgumentException("refreshLayout can't be null");
        }
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can't be null");
        }
        if (layoutManager == null) {
            throw new IllegalArgumentException("layoutManager can't be null");
        }
        // The constructor takes the adapter and layout manager before the refresh layout, and
        // refreshEnable before loadMoreEnable, so this argument order differs from the field
        // order.
        return new RefreshConfig<>(recyclerView,adapter,layoutManager,refreshLayout,refreshEnable,loadMoreEnable,autoLoadMore);
    }

    public RefreshConfigBuilder<DATA> withAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        return this;
    }
}
