package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * channelId and token are nullable, so check them before use.
 */
data class MlStartResponse(
    var channelId: String?,
    var heartBtInt: Int,
    var mlId: Int,
    var token: String?,
    var uid: Int
) : Serializable
