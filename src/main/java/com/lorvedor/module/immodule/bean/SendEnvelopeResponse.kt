package com.lorvedor.module.immodule.bean

/**
 * Answer of pay/redpack/group/create: the red envelope's code, total value, count and title.
 */
data class SendEnvelopeResponse(val code: String? = null,
                                val value: Int? = null,
                                val count: Int? = null,
                                val name: String? = null)
