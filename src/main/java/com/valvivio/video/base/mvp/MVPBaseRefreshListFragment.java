/*
 * Base fragment for one paged list with pull-to-refresh and load-more, where a presenter feeds
 * results back through onLoadData. onViewCreated runs initView before initRefreshConfig, so the
 * views named in the subclass's RefreshConfig must exist once initView returns. The refresh and
 * load-more listeners set isLoadMore and start, then call getListData with the map from
 * buildCommonRequestMap. onLoadData replaces or appends adapter rows according to isLoadMore.
 * Every show*State override except loading ends the running gesture through
 * finishRefreshLayoutState.
 */
package com.valvivio.video.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.base.config.RefreshConfig;
import com.valvivio.video.bean.PageBean;

import java.util.Map;

public abstract class MVPBaseRefreshListFragment<DATA, V extends BaseDataView<PageBean<DATA>>, T extends BasePresenterImpl<V>> extends MVPBaseFragment<V, T> implements BaseDataView<PageBean<DATA>> {
    protected CommonBaseRvAdapter<DATA> adapter;
    private RefreshLayout refreshLayout;

    /**
     * True while the running request came from load-more: onLoadData then appends instead of
     * clearing, and finishRefreshLayoutState ends the load-more rather than the refresh.
     */
    protected boolean isLoadMore;

    protected Activity mActivity;
    /**
     * Offset sent as "start": refresh sets it to 0, each load-more adds DEFAULT_COUNT (0, then 20,
     * then 40), and a non-null page overwrites it with getStart.
     */
    private int start = 0;
    private static final int DEFAULT_COUNT = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host Context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRefreshConfig();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void getListData(Map<String, String> params);

    @Override
    public void onLoadData(PageBean<DATA> data) {
        if (data == null) {
            showErrorState();
            return;
        }
        if (data.getList() != null) {
            // Only a refresh clears old rows; an empty load-more page leaves the existing rows, so
            // the isEmpty check below still shows content.
            if (!isLoadMore) {
                adapter.mData.clear();
            }
            adapter.mData.addAll(data.getList());
            adapter.notifyDataSetChanged();
            if (adapter.mData.isEmpty()) {
                showEmptyState();
            } else {
                showContentState();
            }
        } else {
            // A null list shows the empty state even during load-more, when rows from earlier
            // pages may still be in the adapter.
            showEmptyState();
        }
        start = data.getStart();
        // Runs after the state call above, so it overrides the flag set by
        // finishRefreshLayoutState: a page with next equal to -1 disables load-more even while
        // content is shown.
        refreshLayout.setEnableLoadMore(data.getNext() != -1);
    }

    /**
     * 根据子类提供的配置初始化列表和刷新控件
     */
    private void initRefreshConfig() {
        RefreshConfig<DATA> config = createRefreshConfig();
        if (config == null) {
            throw new IllegalArgumentException("refreshConfig can't be null");
        }
        RecyclerView recyclerView = config.recyclerView;
        refreshLayout = config.refreshLayout;
        adapter = config.adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(config.layoutManager);
        if (config.refreshEnable) {
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                isLoadMore = false;
                start = 0;
                getListData(buildCommonRequestMap());
            });
        }
        if (config.loadMoreEnable) {
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                isLoadMore = true;
                // start is advanced before the request, and only a non-null page in onLoadData
                // resets it, so if no page arrives a following load-more adds 20 again.
                start += DEFAULT_COUNT;
                getListData(buildCommonRequestMap());
            });
            refreshLayout.setEnableAutoLoadMore(config.autoLoadMore);
        }
    }

    protected abstract RefreshConfig<DATA> createRefreshConfig();

    @CallSuper
    @Override
    public void showLoadingState() {
        super.showLoadingState();
    }

    @CallSuper
    @Override
    public void showErrorState() {
        super.showErrorState();
        finishRefreshLayoutState(false);
    }

    @CallSuper
    @Override
    public void showEmptyState() {
        super.showEmptyState();
        finishRefreshLayoutState(false);
    }

    @CallSuper
    @Override
    public void showContentState() {
        super.showContentState();
        finishRefreshLayoutState(true);
    }

    @CallSuper
    @Override
    public void showNoNetState() {
        super.showNoNetState();
        finishRefreshLayoutState(false);
    }

    /**
     * Ends load-more or refresh according to isLoadMore, then leaves load-more enabled only for
     * the content state.
     */
    private void finishRefreshLayoutState(boolean enableLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Subclasses may override this to add keys; the base map holds "start" as the current offset
     * and "count" as 20, for example {start=40, count=20} after two load-mores.
     */
    protected Map<String, String> buildCommonRequestMap() {
        Map<String, String> map = new ArrayMap<>();
        map.put("start", String.valueOf(start));
        map.put("count", String.valueOf(DEFAULT_COUNT));
        return map;
    }
}
