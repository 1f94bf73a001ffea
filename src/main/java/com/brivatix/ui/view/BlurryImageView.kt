/*
 * Image view that shows a blurred picture. Glide decodes the source as a bitmap no larger than
 * 500x500, and a CustomTarget hands it to Blurry, which blurs it off the main thread and sets the
 * result on this view. The URL and resource-id overloads run the same pipeline. The init block
 * blurs a placeholder image first. When Glide clears a load, the view gets a click listener that
 * starts the same load again.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatix.ui.R
import jp.wasabeef.blurry.Blurry

class BlurryImageView(context: Context, attrs: AttributeSet?): AppCompatImageView(context, attrs) {

    init {
        // Skips Glide in the layout editor preview, where no real image load can run.
        if (!isInEditMode) {
            setBlurryImage(R.mipmap.ic_avatar_placeholder)
        }
    }

    fun setBlurryImage(url: String?) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .transition(BitmapTransitionOptions.withCrossFade())
            .override(500, 500)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The decode is capped at 500x500 and sampling 5 shrinks it before the blur,
                    // so at most a 100x100 image is blurred with radius 10. async() blurs off the
                    // main thread and into() then sets the result on this view.
                    Blurry.with(context).radius(10)
                        .async()
                        .sampling(5)
                        .from(resource)
                        .into(this@BlurryImageView)
                }

                // After a cleared load, a click requests the same URL again; success does not
                // remove this listener, so later clicks still reload.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@BlurryImageView.setOnClickListener { setBlurryImage(url) }
                }
            })
    }

    /**
     * Same pipeline as the URL overload, for a drawable or mipmap resource id; the init block uses
     * it for the placeholder.
     */
    fun setBlurryImage(res: Int) {
        Glide.with(this)
            .asBitmap()
            .load(res)
            .transition(BitmapTransitionOptions.withCrossFade())
            .override(500, 500)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Blurry.with(context).radius(10)
                        .async()
                        .sampling(5)
                        .from(resource)
                        .into(this@BlurryImageView)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // A click retries the same resource id, as the URL overload does.
                    this@BlurryImageView.setOnClickListener { setBlurryImage(res) }
                }
            })
    }

}
