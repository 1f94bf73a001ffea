/*
 * Activity base for a paged list. onCreate sets the layout, lets the subclass build its views,
 * then wires a RefreshConfig's RecyclerView, adapter and RefreshLayout. Pull-to-refresh resets the
 * offset to 0 and load-more advances it by 20, each calling getListData with start and count.
 * Results return through onLoadData, which replaces or appends adapter data and picks the state
 * view; every state method except loading also ends the refresh or load-more animation. isLoadMore
 * and start are shared by the listeners, onLoadData and the state methods.
 */
package com.valvivio.video.base.mvp;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.base.config.RefreshConfig;
import com.valvivio.video.bean.PageBean;

import java.util.Map;

public abstract class MVPBaseRefreshListActivity<DATA, V extends BaseDataView<PageBean<DATA>>, T extends BasePresenterImpl<V>> extends
        MVPBaseActivity<V, T> implements BaseDataView<PageBean<DATA>> {

    protected CommonBaseRvAdapter<DATA> adapter;
    protected Activity mActivity;
    private RefreshLayout refreshLayout;
    /**
     * Offset of the first item to request; the listeners change it before a request and onLoadData
     * overwrites it from the returned page.
     */
    private int start = 0;
    protected boolean isLoadMore;
    /**
     * Page size sent as count, and the step load-more adds to start.
     */
    private static final int DEFAULT_COUNT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getResLayoutId());
        initView();
        // initView runs first so the views createRefreshConfig hands over already exist.
        initRefreshConfig();
    }

    protected abstract int getResLayoutId();

    protected abstract void initView();

    protected abstract RefreshConfig<DATA> createRefreshConfig();

    private void initRefreshConfig() {
        RefreshConfig<DATA> refreshConfig = createRefreshConfig();
        if (refreshConfig == null) {
            throw new IllegalArgumentException("refreshConfig can't be null");
        }
        RecyclerView recyclerView = refreshConfig.recyclerView;
        refreshLayout = refreshConfig.refreshLayout;
        adapter = refreshConfig.adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(refreshConfig.layoutManager);
        if (refreshConfig.refreshEnable) {
            // Refresh restarts from offset 0 and marks the next result as a replacement rather
            // than an append.
            refreshLayout.setOnRefreshListener((v) -> {
                isLoadMore = false;
                start = 0;
                getListData(buildCommonRequestMap());
            });
        }

        if (refreshConfig.loadMoreEnable) {
            refreshLayout.setOnLoadMoreListener(v -> {
                isLoadMore = true;
                // Adds 20 to the last start stored: a first page returning start 0 leads to a
                // request with start 20, and a page returning 20 leads to 40.
                start = start + DEFAULT_COUNT;
                getListData(buildCommonRequestMap());
            });
            // Auto load-more is configured only when load-more itself is enabled.
            refreshLayout.setEnableAutoLoadMore(refreshConfig.autoLoadMore);
        }
    }

    protected abstract void getListData(Map<String, String> params);


    @Override
    public void onLoadData(PageBean<DATA> pageBean) {
        // A null page counts as a failure and ends the animation through showErrorState.
        if (pageBean == null) {
            showErrorState();
            return;
        }
        if (pageBean.getList() != null) {
            // A refresh replaces the list; a load-more keeps existing items and appends. Example:
            // with 20 items shown, a load-more returning 20 leaves the adapter holding 40.
            if (!isLoadMore) {
                adapter.mData.clear();
            }
            adapter.mData.addAll(pageBean.getList());
            adapter.notifyDataSetChanged();
            // Emptiness is judged on the combined list, so an empty load-more page after earlier
            // pages still shows content.
            if (adapter.mData.isEmpty()) {
                showEmptyState();
            } else {
                showContentState();
            }
        } else {
            showEmptyState();
        }
        start = pageBean.getStart();
        // Runs after the state method and overrides the load-more flag it set: a next value of -1
        // disables further loading, any other value enables it.
        refreshLayout.setEnableLoadMore(pageBean.getNext() != -1);
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
    }

    @Override
    public void showErrorState() {
        super.showErrorState();
        finishRefreshLayoutState(false);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        finishRefreshLayoutState(false);
    }

    @Override
    public void showContentState() {
        super.showContentState();
        finishRefreshLayoutState(true);
    }

    @Override
    public void showNoNetState() {
        super.showNoNetState();
        finishRefreshLayoutState(false);
    }

    /**
     * isLoadMore chooses which animation to stop, the one for the request that just ended; error,
     * empty and no-network pass false and content passes true to allow load-more.
     */
    private void finishRefreshLayoutState(boolean enableLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    protected void setStatusBarColor(@ColorRes int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on the status bar can be colored; from Marshmallow on, the
            // light-status-bar flag asks for dark icons and layout-fullscreen lets content extend
            // under the bar.
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, color));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    protected Map<String, String> buildCommonRequestMap() {
        Map<String, String> params;
        params = new ArrayMap<>();
        // Both values go as strings; with start at 40 the map holds start=40 and count=20.
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(DEFAULT_COUNT));
        return params;
    }
}
