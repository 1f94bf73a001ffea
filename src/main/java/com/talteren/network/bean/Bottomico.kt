package com.talteren.network.bean

import java.io.Serializable

/**
 * An app theme icon with the time window it shows in.
 */
class Bottomico : Serializable {
    var id: String = ""
    var position: Int = 0
    var iconType: Int = 0
    var icon: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
}
