package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Holds one non-null Long named data, so it serializes as a whole.
 */
data class LongBean(
    var data: Long
) : Serializable
