/*
 * Binds each EmojiEntity to an item_emoji_list row by writing its emojiChar into the tv_emoji text
 * view. A row that lacks that view is left unchanged.
 */
package com.lorvedor.module.livestudio.view

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity

class EmojiListAdapter :
    BaseQuickAdapter<EmojiEntity, BaseViewHolder>(R.layout.item_emoji_list) {
    override fun convert(holder: BaseViewHolder, item: EmojiEntity) {
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_emoji)?.let {
            it.text = item.emojiChar
        }
    }
}
