package com.brivatix.network.response

/**
 * 通用应答：code、message、data，同 sdk 网络层的 BaseResponse
 */
open class BaseResponse<T> : com.lorvedor.sdk.network.response.BaseResponse<T>()
