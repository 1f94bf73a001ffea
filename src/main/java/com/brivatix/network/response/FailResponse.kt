package com.brivatix.network.response

/**
 * 失败应答：code、message，同 sdk 网络层的 FailResponse
 */
open class FailResponse<T> : com.lorvedor.sdk.network.response.FailResponse<T>()
