/*
 * Binds new-friend notifications to rows. Avatar, nickname and gender come from the newFriendData
 * inside each item's content, and the follow icon comes from the item's isfollow flag. Taps on
 * attention_image are registered with the adapter's child click listener during binding.
 */
package com.lorvedor.module.immodule.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse

class NewFriendAdapter :
    BaseQuickAdapter<InteractiveNotificationItemResponse, BaseViewHolder>(R.layout.im_new_friend_item, null) {

    override fun convert(holder: BaseViewHolder, item: InteractiveNotificationItemResponse) {
        val newFriendData =item.content?.newFriendData
        // When newFriendData is null, avatar, nickname and gender keep whatever the reused holder
        // last showed. The follow icon below is still set.
        if (newFriendData != null) {
            Glide.with(context)
                .load(newFriendData.logourl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.somebody)
                .into(holder.getView<ImageView>(R.id.head_image))
            holder.setText(R.id.nickname, newFriendData.nickname)
            if (newFriendData.gender == "female") {
                holder.setImageResource(R.id.gender_image, R.mipmap.personal_icon_girl)
            } else {
                holder.setImageResource(R.id.gender_image, R.mipmap.personal_icon_boy)
            }
        }
        // 0 未关注 1已关注
        if (item.isfollow == 0) {
            // This icon is used only when isfollow is exactly 0. A value of 1, or any other value,
            // falls to the else branch and shows ic_both_attentioned.
            holder.setImageResource(R.id.attention_image, R.mipmap.ic_user_add_attention)
        } else {
            holder.setImageResource(R.id.attention_image, R.mipmap.ic_both_attentioned)
        }


        addChildClickViewIds(R.id.attention_image)
    }
}
