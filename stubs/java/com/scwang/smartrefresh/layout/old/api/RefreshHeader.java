/* Stand-in for the repackaged SmartRefreshLayout 1.1.x copy (com.scwang.smartrefresh.layout.old), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.old.api;

/** A header view; the layout tells it when a refresh starts and ends. */
public interface RefreshHeader {
    default void onRefreshing(boolean refreshing) {
    }
}
