package com.talteren.bridge.dialog.agentweb.webshare

import java.io.Serializable

/**
 * The "data" part of a share request from a web page: type 1 shares a link, type 3 a poster.
 */
class WebShareContent : Serializable {
    var type = 0
    var title: String? = null
    var detail: String? = null
    var link: String? = null
    var posterUrl: String? = null
}
