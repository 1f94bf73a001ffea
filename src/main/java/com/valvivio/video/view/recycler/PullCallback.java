package com.valvivio.video.view.recycler;

/** What a {@link PullToLoadView} asks of its owner. */
public interface PullCallback {
    void onLoadMore();

    void onRefresh();

    boolean isLoading();

    boolean hasLoadedAllItems();
}
