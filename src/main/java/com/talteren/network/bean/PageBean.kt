package com.talteren.network.bean

import java.io.Serializable

/**
 * One page of a list: the entries, the start index of the page, the index of the next page
 * (-1 when there is none), the page size and the total.
 */
open class PageBean<T> : Serializable {
    var start: Int = 0
    var next: Int = 0
    var count: Int = 0
    var total: Int = 0
    var list: ArrayList<T>? = null
    var isLoadMore: Boolean = false
}
