package com.lorvedor.module.immodule.bean

/**
 * 列表加载更多
 * start: 当前起始位置
 * list: 列表
 * hasMore: 是否有下一页
 */
data class LoadMoreBean<T>(var start: Int, var list: ArrayList<T>? = null, var hasMore: Boolean)
