/*
 * Looks up an app resource id from its name at run time, under the mipmap or drawable type of the
 * package named by the given context.
 */
package com.lorvedor.module.livestudio.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

@SuppressLint("DiscouragedApi")
fun Resources.getMipmapResourceByName(context: Context, idName: String): Int {
    // getIdentifier returns 0 when no resource with this name exists, so 0 means not found.
    return getIdentifier(idName, "mipmap", context.packageName)
}

@SuppressLint("DiscouragedApi")
fun Resources.getDrawableResourceByName(context: Context, idName: String): Int {
    return getIdentifier(idName, "drawable", context.packageName)
}
