/*
 * Binds each GoodFriend to a row with a circular avatar, nickname and gender icon, and makes the
 * avatar open that user's profile through the app module service.
 */
package com.lorvedor.module.immodule.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.bean.GoodFriend
import com.talteren.bridge.auto_service.AutoService

class MyFriendAdapter : BaseQuickAdapter<GoodFriend, BaseViewHolder>(R.layout.im_my_friend_item, null) {

    override fun convert(holder: BaseViewHolder, item: GoodFriend) {
        Glide.with(context)
            .load(item.logoUrl)
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.somebody)
            .into(holder.getView<ImageView>(R.id.head_image))
        holder.setText(R.id.nickname, item.nickname)
        // Only the exact string "female" picks the girl icon. Any other value, null included,
        // shows the boy icon.
        if (item.gender == "female") {
            holder.setImageResource(R.id.gender_image, R.mipmap.personal_icon_girl)
        } else {
            holder.setImageResource(R.id.gender_image, R.mipmap.personal_icon_boy)
        }

        // The listener is replaced on every bind, so a tap always uses the row's current item. A
        // null name or a null service makes the tap do nothing.
        holder.getView<ImageView>(R.id.head_image).setOnClickListener {
            item.name?.let { AutoService.loadAppModuleService()?.startUserCenterActivity(context, it) }
        }
    }
}
