/*
 * Wraps Glide requests for ImageViews in one-line helpers that vary by source (file, path,
 * resource id, URL string, bitmap, drawable) and by transformation: none, center crop, circle
 * crop, or rounded corners with center crop. Overloads taking idRes use that one resource both as
 * the loading placeholder and as the error image. Only the loadFile helpers carry @JvmStatic. The
 * rounded-corner and GIF helpers catch exceptions, and the others let them propagate.
 */
package com.brivatix.ui.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

object GlideUtil {

    @JvmStatic
    fun loadFile(image: ImageView, path: String) {
        val file = File(path)
        val uri = Uri.fromFile(file)
        Glide.with(image.context).load(uri).into(image)
    }

    @JvmStatic
    fun loadFile(image: ImageView, file: File) {
        val uri = Uri.fromFile(file)
        Glide.with(image.context).load(uri).into(image)
    }

    /**
     * 加载图片
     */
    fun load(image: ImageView, url: Int) {
        Glide.with(image).load(url).into(image)
    }

    /**
     * 加载图片
     */
    fun load(image: ImageView, url: String) {
        Glide.with(image).load(url).into(image)
    }

    /**
     * 加载图片,带缺省图和错误图
     */
    fun load(image: ImageView, url: String?, idRes: Int) {
        Glide.with(image).load(url).placeholder(idRes).error(idRes).into(image)
    }

    /**
     *  图片加载（居中剪切）
     */
    fun loadCenterCrop(image: ImageView, url: String) {
        Glide.with(image).load(url).apply(RequestOptions.centerCropTransform()).into(image)
    }

    /**
     *  图片加载（居中剪切）
     */
    fun loadCenterCrop(image: ImageView, url: String, idRes: Int) {
        Glide.with(image).load(url).apply(RequestOptions.centerCropTransform()).placeholder(idRes).error(idRes).into(image)
    }

    /**
     * 加载圆形图片,带缺省图和错误图
     */
    fun loadCircle(image: ImageView, url: String, idRes: Int) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).placeholder(idRes).error(idRes).into(image)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircle(image: ImageView, url: String) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircle(image: ImageView, url: Int) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircle(image: ImageView, url: Drawable) {
        Glide.with(image).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }


    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: Int) {
        // The catch covers only building and starting the request, for example Glide.with
        // rejecting a destroyed activity. Decode or network failures arrive later and never reach
        // it; a caught exception is printed, and the view keeps its current image.
        try {
            // bitmapTransform sets GlideRoundedCornersAndCenterCrop, built from size, as the
            // transformation, so into() adds no crop of its own based on the view's scaleType.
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

    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: String) {
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).into(image)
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

    fun loadRoundedCornersAndCenterCrop(image: ImageView, size: Int, url: String, idRes: Int) {
        try {
            Glide.with(image).load(url).apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(size))).
                    placeholder(idRes).error(idRes).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadGif(image: ImageView, url: Int) {
        try {
            Glide.with(image).load(url).into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
