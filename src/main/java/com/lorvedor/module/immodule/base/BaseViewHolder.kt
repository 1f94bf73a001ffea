/*
 * Base for RecyclerView holders whose item view is a ChatView; subclasses bind one message entity
 * at its position.
 */
package com.lorvedor.module.immodule.base

import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

abstract class BaseViewHolder(itemView: ChatView) : RecyclerView.ViewHolder(itemView) {
    private var chatRow: ChatView? = null
    abstract fun setData(e: EVIMMessageEntity, position: Int)
}
