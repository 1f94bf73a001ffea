/* Stand-in for the repackaged SmartRefreshLayout 1.1.x copy (com.scwang.smartrefresh.layout.old), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.old.api;

import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshLoadMoreListener;

/** The refresh layout as its listeners and header/footer creators see it. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
    RefreshLayout setEnableOverScrollDrag(boolean enabled);
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);
    RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled);
    RefreshLayout setFooterMaxDragRate(float rate);
    RefreshLayout setDragRate(float rate);
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout setHeaderInsetStart(float insetDp);
    RefreshLayout setPrimaryColorsId(int... colorIds);
    RefreshLayout setRefreshHeader(RefreshHeader header);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishLoadMore();
    RefreshLayout finishLoadMore(int delayed);
    RefreshLayout finishLoadMoreWithNoMoreData();
    RefreshLayout resetNoMoreData();
    boolean autoRefresh();
    /** Starts a refresh after delayed ms, pulling the header to dragRate of its height in duration ms; animationOnly skips the listener. */
    boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly);
    boolean autoRefreshAnimationOnly();
    boolean autoLoadMore();
    void setVisibility(int visibility);
    int getVisibility();
    void setBackgroundResource(int resId);
}
