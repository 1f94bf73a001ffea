package com.talteren.network.bean

import java.io.Serializable

/**
 * Paging fields shared by the list answers that subclass it.
 */
open class BaseEntityArray : Serializable {
    var start: Int = 0
    var count: Int = 0
    var next: Int = 0
    var total: Int = 0
}
