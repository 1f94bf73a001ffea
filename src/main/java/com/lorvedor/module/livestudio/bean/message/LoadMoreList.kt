package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Java serialization fails unless list's elements are Serializable; list may be null.
 */
data class LoadMoreList<T>(
    var start: Int,
    var list: ArrayList<T>? = null,
    var hasMore: Boolean,
    var total: Int
) : Serializable
