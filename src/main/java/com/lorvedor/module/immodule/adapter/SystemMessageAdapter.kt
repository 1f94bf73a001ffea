/*
 * Binds system messages to rows, showing the message text, the item's time string as given, and
 * one circular logo. The logo comes from the logoUrl passed to the constructor, so it is the same
 * for every row.
 */
package com.lorvedor.module.immodule.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse

class SystemMessageAdapter(private val logoUrl:String) :
    BaseQuickAdapter<InteractiveNotificationItemResponse, BaseViewHolder>(R.layout.im_system_message_item, null) {

    override fun convert(holder: BaseViewHolder, item: InteractiveNotificationItemResponse) {
        val systemMessageData = item.content?.systemMessageData
        // With no systemMessageData the text is not set, so a reused holder keeps its previous
        // content_text. The logo and timestamp are still bound.
        if (systemMessageData != null) {
            holder.setText(R.id.content_text, systemMessageData.text)
        }
        Glide.with(context)
            .load(logoUrl)
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.somebody)
            .into(holder.getView<ImageView>(R.id.head_image))
        holder.setText(R.id.timestamp, item.time)
    }
}
