/*
 * The share module's contract; shareType picks the target, and every other argument may be null.
 */
package com.talteren.bridge.auto_service

import android.content.Context
import com.talteren.bridge.view.ShareType

interface IShareService {
    fun shareUrl(context: Context?, title: String?, content: String?, imgPath: String?, webUrl: String?,shareType: ShareType)
    fun shareImg(context: Context?, title: String?, content: String?, imgPath: String?, webUrl: String?,shareType: ShareType)
}
