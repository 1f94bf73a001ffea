/*
 * Holds an asset's name, URL and content, each a nullable string.
 */
package com.talteren.network.bean

import java.io.Serializable

class WxAssetEntity : Serializable {
    var name: String? = null
    var url: String? = null
    var content: String? = null
}
