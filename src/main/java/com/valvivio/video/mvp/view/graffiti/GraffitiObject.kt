/*
 * Process-wide cache of gift bitmaps keyed by gift id, holding 50 entries.
 */
package com.valvivio.video.mvp.view.graffiti

import android.graphics.Bitmap
import android.util.LruCache

object GraffitiObject {
    var giftMap: LruCache<Int, Bitmap> = LruCache(50)
}
