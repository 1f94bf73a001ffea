/*
 * Loads an image into an ImageView with Glide, optionally cropped to a circle. Both public loaders
 * first skip the request when the view's context is a finishing or destroyed Activity. They then
 * build RequestOptions from the two drawable ids, where 0 means no error or placeholder image is
 * set.
 */
@file:JvmName("ImageViewExtensionsKt")

package com.lorvedor.sdk.viewlibrary.extension

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 加载圆形本地图片  资源id,File  或者url
 */
fun ImageView.loadCircleImage(sourceUrl: Any, @DrawableRes errorRes: Int = 0, @DrawableRes placeholderRes: Int = 0) {
    if (!isContextValid()){
        return
    }
    Glide.with(context)
        .load(sourceUrl)
        .apply(applyRequestOption(errorRes, placeholderRes).circleCrop())
        .into(this)
}

/**
 *
 * @param  sourceUrl //加载本地图片url，File 或者 图片资源id
 * @param  @DrawableRes errorRes 加载失败图片
 * @param  @DrawableRes placeholderRes 占位图片
 */
fun ImageView.loadImage(sourceUrl: Any,@DrawableRes errorRes: Int = 0,@DrawableRes placeholderRes: Int = 0) {
    if (!isContextValid()){
        return
    }
    Glide.with(context)
        .load(sourceUrl)
        .apply(applyRequestOption(errorRes, placeholderRes))
        .into(this)
}


/**
 * Contexts other than an Activity, such as the application context, always pass this check.
 */
private fun ImageView.isContextValid(): Boolean {
    val context = context
    if (context is Activity) {
        if (context.isFinishing || context.isDestroyed) {
            return false
        }
    }
    return true
}

/**
 * A new RequestOptions is built on each call, so options from one load never carry into another.
 */
private fun applyRequestOption(@DrawableRes errorRes: Int,@DrawableRes placeholderRes: Int): RequestOptions {
    val requestOptions = RequestOptions()
    if (errorRes != 0){
        requestOptions.error(errorRes)
    }
    if (placeholderRes != 0){
        requestOptions.placeholder(placeholderRes)
    }
    return requestOptions
}
