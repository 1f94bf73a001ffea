/*
 * Binds interaction notifications to list rows from the interactiveNotificationData nested in each
 * item's content. The action label is one of three string resources chosen from a numeric type.
 * The avatar is circle-cropped, and the time is formatted from milliseconds by
 * Utils.getChatTimeMillisecond. An optional thumbnail and text preview are shown or hidden per
 * row.
 */
package com.lorvedor.module.immodule.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.glide.GlideRoundedCornersAndCenterCrop
import com.lorvedor.module.immodule.util.Utils

class InteractiveNotificationAdapter :
    BaseQuickAdapter<InteractiveNotificationItemResponse, BaseViewHolder>(R.layout.im_interactive_notification_item, null) {

    init {
        // head_image clicks are delivered through the adapter's child click listener, not through
        // a listener on the view; registered before any holder is created, so every row gets it.
        addChildClickViewIds(R.id.head_image)
    }

    override fun convert(holder: BaseViewHolder, item: InteractiveNotificationItemResponse) {
        val interactiveNotificationData = item.content?.interactiveNotificationData
        // When interactiveNotificationData is null, nothing is bound. The holder keeps whatever it
        // showed before.
        if (interactiveNotificationData != null) {
            val type = interactiveNotificationData.type
            // Types 1 and 2 get their own labels. Every other value, including 0 and unknown
            // codes, falls to the liked_you label.
            when (type) {
                1 -> {
                    holder.setText(R.id.action, R.string.commented_on_you)
                }
                2 -> {
                    holder.setText(R.id.action, R.string.replied_to_you)
                }
                else -> {
                    holder.setText(R.id.action, R.string.liked_you)
                }
            }
            Glide.with(context).load(
                interactiveNotificationData
                    .logo).apply(RequestOptions.circleCropTransform()).error(
                R.mipmap.somebody).into(holder.getView<ImageView>(R.id.head_image))
            holder.setText(R.id.nickname, interactiveNotificationData.nickname)
            holder.setText(R.id.message_time, Utils.getChatTimeMillisecond(context, interactiveNotificationData.time))
            // Thumbnail visibility is set on both branches: an empty or null graphic hides
            // iv_thumb. A loaded image is center-cropped with corners rounded by 3 through
            // GlideRoundedCornersAndCenterCrop.
            if (!TextUtils.isEmpty(interactiveNotificationData.graphic)) {
                Glide.with(context)
                    .load(interactiveNotificationData.graphic)
                    .apply(RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(3)))
                    .into(holder.getView<ImageView>(R.id.iv_thumb))
                holder.setGone(R.id.iv_thumb, false)
            } else {
                holder.setGone(R.id.iv_thumb, true)
            }

            val text = interactiveNotificationData.text
            // The view is hidden only when text or its content is null. An empty string still
            // shows the view.
            holder.setGone(R.id.message_content, text?.content == null)
            holder.setText(R.id.message_content, interactiveNotificationData.text?.content)
        }
    }
}
