/* Stand-in for the repackaged SmartRefreshLayout 1.1.x copy (com.scwang.smartrefresh.layout.old), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.old.api;

/** A footer view; the layout tells it when loading starts and ends and whether more data remains. */
public interface RefreshFooter {
    default void onLoading(boolean loading, boolean noMoreData) {
    }
}
