/* Stand-in for the repackaged SmartRefreshLayout 1.1.x copy (com.scwang.smartrefresh.layout.old), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.old.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
