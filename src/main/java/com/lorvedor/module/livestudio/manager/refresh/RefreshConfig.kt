package com.lorvedor.module.livestudio.manager.refresh

import com.lorvedor.module.livestudio.view.EmptyView
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 *  刷新配置类
 *
 *  @param refreshLayout 刷新控件
 *  @param emptyView 错误视图或空视图
 *  @param refreshEnable 是否支持下拉刷新
 *  @param loadMoreEnable 是否支持加载更多
 *  @param autoLoadMoreEnable 是否自动触发加载更多回调,默认 false
 */
class RefreshConfig(
    val refreshLayout: RefreshLayout,
    val emptyView: EmptyView? = null,
    val refreshEnable: Boolean = true,
    val loadMoreEnable: Boolean = true,
    val autoLoadMoreEnable: Boolean = false
)
