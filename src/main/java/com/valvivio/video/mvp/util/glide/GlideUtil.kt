/*
 * Static helpers that load an image into an ImageView with Glide, tying each request to the view
 * through Glide.with(image). Overloads differ by source (URL string, resource id, Drawable,
 * Bitmap, File) and by transform: none, center crop, circle crop, or
 * GlideRoundedCornersAndCenterCrop built from a size. When a drawable resource is given, it serves
 * as both the placeholder and the error image. Overloads taking a nullable URL return early on
 * null or empty, and the rounded-corner and gif helpers catch and print exceptions thrown while
 * the request is built.
 */
package com.valvivio.video.mvp.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import com.brivatix.ui.util.glide.GlideRoundedCornersAndCenterCrop

@Suppress("unused")
object GlideUtil {

    fun load(image: ImageView, url: String?) {
        // A null or empty URL returns at once, without a placeholder and without clearing the
        // view, so a reused view keeps whatever image it already shows.
        if (!url.isNullOrEmpty()) {
            Glide.with(image).load(url).into(image)
        }
    }

    fun load(image: ImageView, url: Int) {
        Glide.with(image).load(url).into(image)
    }

    fun loadCenterCrop(image: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            Glide.with(image).load(url).apply(RequestOptions.centerCropTransform()).into(image)
        }
    }

    /**
     * idRes serves as both the placeholder and the error image, but it still does not appear when
     * the URL is null or empty, since the request is skipped.
     */
    fun load(image: ImageView, url: String?, @DrawableRes idRes: Int) {
        if (!url.isNullOrEmpty()) {
            Glide.with(image)
                    .load(url)
                    .placeholder(idRes)
                    .error(idRes)
                    .into(image)
        }
    }

    fun loadCircle(image: ImageView, url: String?, @DrawableRes idRes: Int) {
        if (!url.isNullOrEmpty()) {
            Glide.with(image)
                    .load(url).apply(RequestOptions.circleCropTransform())
                    .placeholder(idRes)
                    .error(idRes)
                    .into(image)
        }
    }
    fun loadCenterCrop(image: ImageView, url: String?, @DrawableRes idRes: Int) {
        if (!url.isNullOrEmpty()) {
            Glide.with(image)
                    .load(url).apply(RequestOptions.centerCropTransform())
                    .placeholder(idRes)
                    .error(idRes)
                    .into(image)
        }
    }

    fun loadCircle(image: ImageView, url: Int) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    /**
     * The parameter is non-null and has no emptiness check, unlike the nullable overloads above.
     */
    fun loadCircle(image: ImageView, url: String) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    @JvmStatic
    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: Int) {
        // The catch covers only exceptions thrown synchronously while the request is built, such
        // as Glide.with on a destroyed activity; load failures go through Glide's own error
        // handling.
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //加载本地

    fun loadCircle(image: ImageView, url: Drawable) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    /**
     * 加载圆角以及中心裁剪
     */
    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: String) {
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: Bitmap) {
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: String, @DrawableRes idRes: Int) {
        try {
            // The override size is read from the view at call time, so it reflects whatever layout
            // the view has at that moment.
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).placeholder(idRes).error(idRes).override(image.width, image.height)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: File) {
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No gif-specific option is set; Glide detects an animated GIF source and decodes it itself.
     */
    fun loadGif(image: ImageView, url: Int) {
        try {
            Glide.with(image).load(url).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
