/*
 * Wraps a generated view binding so the adapter can reach a row's views and its context.
 */
package com.lorvedor.module.livestudio.adapter.base

import android.content.Context

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewBindingViewHolder<VH : ViewBinding>(val mViewBinding: VH) :
    RecyclerView.ViewHolder(mViewBinding.root) {
    val context: Context = itemView.context
}
