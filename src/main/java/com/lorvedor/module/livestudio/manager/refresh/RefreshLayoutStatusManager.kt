/*
 * Connects a refresh layout's pull-to-refresh and load-more gestures to a request run by the
 * caller, and tracks the paging offset and page size. A gesture sets the mode and offset, and
 * executeHttpRequest sends start and count to the listener. The callback then finishes the
 * matching animation, enables or disables load more, and updates the empty or error view. The
 * callback reads isLoadMore when it fires, so a second gesture before the first result arrives
 * changes which finish call runs.
 */
package com.lorvedor.module.livestudio.manager.refresh

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import com.talteren.network.bean.PageBean
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 刷新状态管理类,对接口状态进行统一管理
 *
 * @param refreshConfig 刷新配置信息
 * @param onExecuteHttpRequestListener 执行接口请求回调
 */
class RefreshLayoutStatusManager<DATA>(
    private val refreshConfig: RefreshConfig,
    private val onExecuteHttpRequestListener: OnExecuteHttpRequestListener<DATA>
) {

    private var isLoadMore = false //加载更多标识

    /**
     * Refresh resets it to 0 and load more adds itemCount, but each result overwrites it with
     * pageBean.start. For example, start 0 with count 20 makes a load-more send start=20.
     */
    private var start = 0 //本次加载开始位置

    private var itemCount = 20 //每次加载内容数量

    init {
        if (refreshConfig.refreshEnable) {
            refreshConfig.refreshLayout.setOnRefreshListener {
                handleRefresh(it)
            }
        }
        if (refreshConfig.loadMoreEnable) {
            refreshConfig.refreshLayout.setOnLoadMoreListener {
                handleLoadMore(it)
            }
        }
        // Auto load-more is applied even when loadMoreEnable is false.
        refreshConfig.refreshLayout.setEnableAutoLoadMore(refreshConfig.autoLoadMoreEnable)
    }

    private fun handleRefresh(refresh: RefreshLayout) {
        isLoadMore = false
        start = 0
        executeHttpRequest()
    }

    private fun handleLoadMore(refresh: RefreshLayout) {
        isLoadMore = true
        // Advanced before the request; a null result leaves the advanced value in place.
        start += itemCount
        executeHttpRequest()
    }

    fun setItemCount(itemCount: Int) {
        // Zero or negative sizes are ignored, so the previous size (20 by default) stays.
        if (itemCount <= 0) {
            return
        }
        this.itemCount = itemCount
    }

    /**
     * Public for the first load; it uses whatever isLoadMore and start currently hold.
     */
    fun executeHttpRequest() {
        val map = buildCommonRequestMap()
        onExecuteHttpRequestListener.onExecute(isLoadMore, map) { pageBean ->
            if (pageBean == null) {
                finishRefreshLayoutState(false)
                refreshConfig.emptyView?.showErrorView()
                return@onExecute
            }

            pageBean.list?.let {
                // An empty page during load more hides the empty view so earlier items stay
                // visible; a null list shows the empty view in either mode.
                if (!isLoadMore && it.isEmpty()) {
                    refreshConfig.emptyView?.showEmptyView()
                } else {
                    refreshConfig.emptyView?.hide()
                }
            } ?: refreshConfig.emptyView?.showEmptyView()

            start = pageBean.start
            // next == -1 marks the last page and turns load more off.
            finishRefreshLayoutState(pageBean.next != -1)
        }
    }

    /**
     * 刷新完成的状态更新
     */
    private fun finishRefreshLayoutState(enableLoadMore: Boolean) {
        if (isLoadMore) {
            refreshConfig.refreshLayout.finishLoadMore()
        } else {
            refreshConfig.refreshLayout.finishRefresh()
        }
        refreshConfig.refreshLayout.setEnableLoadMore(enableLoadMore)
    }

    /**
     * 组装通用请求参数
     */
    private fun buildCommonRequestMap(): ArrayMap<String, String> {
        return arrayMapOf("start" to start.toString(), "count" to itemCount.toString())
    }

    /**
     * 执行数据请求
     */
    interface OnExecuteHttpRequestListener<DATA> {
        /**
         * 执行数据请求时调用,结果通知 [resultCallback]
         *
         * @param isLoadMore 是否是加载更多, 若true代表是加载更多操作
         * @param paramsMap 接口参数, 目前含有 start(本次访问接口开始位置), count(每次加载内容数量)
         * @param resultCallback 接口结果回调
         */
        fun onExecute(
            isLoadMore: Boolean,
            paramsMap: Map<String, String>,
            resultCallback: (PageBean<DATA>?) -> Unit
        )
    }

}
