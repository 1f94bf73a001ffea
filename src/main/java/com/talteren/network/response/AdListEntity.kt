package com.talteren.network.response

import java.io.Serializable

/**
 * An advert placed at a position of the video list.
 */
class AdListEntity : Serializable {
    var position: Int = 0
    var cover: String? = null
    var type: Int = 0
    var url: String? = null
    var title: String? = null
}
