/*
 * Serializable, mutable pair of Int values, count and type, with data-class equality.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class RankNum(var count: Int, var type: Int) : Serializable {
}
