package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Pairs a numeric code with its message; neither may be null.
 */
data class LotusError(
    var code: Int,
    var message: String
) : Serializable
