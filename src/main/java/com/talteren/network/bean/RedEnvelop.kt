/*
 * Holds a live-room red envelope. coin, type, duration, endTime and multiple are nullable boxed
 * numbers, so an absent value stays distinct from zero.
 */
package com.talteren.network.bean

import java.io.Serializable

/**
 * A red envelope of the live room.
 */
class RedEnvelop : Serializable {
    var code: String? = null
    var coin: Int? = null
    var logoUrl: String? = null
    var time: Long = 0
    var title: String? = null
    var type: Int? = null
    var duration: Int? = null
    var endTime: Long? = null
    var multiple: Int? = null
}
