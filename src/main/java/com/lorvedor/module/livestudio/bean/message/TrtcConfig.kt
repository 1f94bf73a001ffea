/*
 * Read-only holder of three integer ids; its val fields cannot be reassigned.
 */
package com.lorvedor.module.livestudio.bean.message

data class TrtcConfig(
    val appId: Int,
    val bizId: Int,
    val sdkappId: Int
)
