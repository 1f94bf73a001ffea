/*
 * Implements the picture selector's ImageEngine with Glide, and each method starts a Glide request
 * that loads the url into the given ImageView. Instances come only from createGlideEngine because
 * the constructor is private.
 */
package com.prirara.furo.mediaselector

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * 媒体选择器用 Glide 加载图片
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        @JvmStatic
        fun createGlideEngine(): GlideEngine = GlideEngine()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // onShowLoading is called before the request, and onHideLoading is called on both failure
        // and success, so the loading state ends either way.
        callback?.onShowLoading()
        Glide.with(context).load(url).into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
            // Nothing is done when the resource is cleared, so the current image stays in the
            // view.
            override fun onResourceCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback?.onHideLoading()
                // CustomViewTarget does not set the image itself, so the drawable is put into the
                // target's view here.
                view.setImageDrawable(resource)
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded as bitmaps at 180x180 and centre-cropped, while grid cells
        // load at 200x200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
