package com.lorvedor.sdk.im.net.response

/**
 * IM (msg) answers have the gateway's form: code, message, data.
 */
class BaseResponse<T> : com.lorvedor.sdk.network.response.BaseResponse<T>()
