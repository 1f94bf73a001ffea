/*
 * Singleton that holds an LruCache of at most 50 bitmaps keyed by integer.
 */
package com.brivatix.resources.view.graffiti

import android.graphics.Bitmap
import android.util.LruCache

import java.io.Serializable

@Deprecated("delete")
object GraffitiObject : Serializable {

    var giftMap = LruCache<Int, Bitmap>(50)

}
