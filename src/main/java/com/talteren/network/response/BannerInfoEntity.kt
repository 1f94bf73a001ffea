/*
 * Holds a banner entry: its type, title, thumbnail, web URL and a share flag.
 */
package com.talteren.network.response

import java.io.Serializable

class BannerInfoEntity : Serializable {
    var type: Int = 0
    var title: String? = null
    var thumb: String? = null
    var webUrl: String? = null
    var isShare: Boolean = false
}
