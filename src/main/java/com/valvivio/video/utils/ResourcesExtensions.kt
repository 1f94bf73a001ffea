/*
 * Looks up resource IDs by name in the app's own package, for the drawable or mipmap type.
 * getIdentifier returns 0 when no resource matches.
 */
package com.valvivio.video.utils

import android.content.Context
import android.content.res.Resources

fun Resources.getDrawableResourceByName(context: Context, idName: String): Int {
    return this.getIdentifier(idName, "drawable", context.packageName)
}

fun Resources.getMipmapResourceByName(context: Context, idName: String): Int {
    return this.getIdentifier(idName, "mipmap", context.packageName)
}
