/*
 * Pairs a control flag with an optional URL; they default to false and null.
 */
package com.talteren.network.bean.pay

import java.io.Serializable

class WeixinPayControlEntity(
    var isControl: Boolean = false,
    var url: String?=null
) : Serializable
