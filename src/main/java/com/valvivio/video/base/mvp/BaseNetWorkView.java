/*
 * View contract for showing empty, error, loading, no-network or content state and reporting
 * paging status.
 */
package com.valvivio.video.base.mvp;

public interface BaseNetWorkView extends BaseView {
    void showEmptyState();

    void showErrorState();

    void showLoadingState();

    void showNoNetState();

    void showContentState();

    void onMoreData(boolean has);

    void refreshCompleted(boolean has);
}
