/*
 * Wraps Glide loads for cover, avatar and GIF images in overloads that differ in placeholder and
 * size handling. Cover loads are center-cropped and avatar loads are not. In the overloads with a
 * placeholder, an empty or null URL skips Glide: covers put the placeholder in the view's
 * background, avatars set it as the image.
 */
package com.brivatix.ui.view

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageUtils {

    fun showCover(imageView: ImageView, imageUrl: String?, width: Int = 0, height: Int = 0, placeholder: Int) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.setBackgroundResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .centerCrop()
            .let {
                // A size is forced only when both values are positive; otherwise Glide sizes the
                // image from the view. For example, width 200 and height 0 loads at view size.
                if (width > 0 && height > 0) {
                    it.override(width, height)
                } else it
            }
            .into(imageView)
    }

    fun showCover(imageView: ImageView, imageUrl: String?, placeholder: Int) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.setBackgroundResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Unlike the other overloads, this one passes an empty or null URL straight to Glide and sets
     * no placeholder or error image.
     */
    fun showCover(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView)
            .load(imageUrl)
            .centerCrop()
            .into(imageView)
    }

    fun showAvatar(imageView: ImageView, imageUrl: String?, width: Int = 0, height: Int = 0, placeholder: Int) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .let {
                if (width > 0 && height > 0) {
                    it.override(width, height)
                } else it
            }
            .into(imageView)
    }

    fun showAvatar(imageView: ImageView, imageUrl: String?, placeholder: Int) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    fun showAvatar(imageView: ImageView, imageUrl: String?) {
        // With no placeholder to show, an empty URL leaves the view unchanged.
        if (imageUrl.isNullOrEmpty()) return
        Glide.with(imageView)
            .load(imageUrl)
            .into(imageView)
    }

    /**
     * gif is a resource id, loaded as an animated GIF.
     */
    fun showGif(imageView: ImageView, gif: Int) {
        Glide.with(imageView)
            .asGif()
            .load(gif)
            .into(imageView)
    }

}
