package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Both fields are val, so changing the flag needs copy() or a new instance.
 */
data class ManagerObserver(
    val position: Int,
    val isManager: Boolean
) : Serializable {
}
