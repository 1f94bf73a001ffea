/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

/** A header view; the layout tells it when a refresh starts and ends. */
public interface RefreshHeader {
    default void onRefreshing(boolean refreshing) {
    }
}
