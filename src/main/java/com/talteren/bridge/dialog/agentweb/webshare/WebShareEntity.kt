/*
 * Holds a web share request's platform number and content, and maps that number to a ShareType.
 */
package com.talteren.bridge.dialog.agentweb.webshare

import com.brivatix.common.util.Logger
import com.talteren.bridge.view.ShareType

import java.io.Serializable

class WebShareEntity : Serializable {

    var platform = 0
    var data: WebShareContent? = null

    val shareType: ShareType
        get() {
        var type = ShareType.WECHAT
        // Every entry is scanned, so the last one whose num matches wins, and with no match the
        // result stays WECHAT.
        for (item in ShareType.values()) {
            if (item.num == platform) {
                Logger.d("platformToShareType", item.title)
                type = item
            }
        }
        return type
    }
}
