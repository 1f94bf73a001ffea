/*
 * Binds each AnchorTaskItemEntity to a row: the icon loads through Glide, then the description and
 * the reward text are set. The isAnchor flag, fixed at construction, picks how status is shown. In
 * anchor mode it is a button whose enabled state and label come from the status. In viewer mode it
 * is a plain text label with a colour. convert sets the visibility of both status views on every
 * bind, so only the view for the current mode is shown.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.AnchorTaskItemEntity

class AnchorTaskListAdapter(val isAnchor: Boolean)
    : BaseQuickAdapter<AnchorTaskItemEntity, BaseViewHolder>(R.layout.item_anchor_task_list) {
    /**
     * Registering btn_status only in anchor mode means viewer rows never send child clicks.
     */
    init {
        // Registered before any holder is created, so every row's button gets the listener.
        if (isAnchor) {
            addChildClickViewIds(R.id.btn_status)
        }
    }

    /**
     * getViewOrNull returns null for views missing from the layout, and each block is then
     * skipped.
     */
    override fun convert(holder: BaseViewHolder, item: AnchorTaskItemEntity) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.also {
            Glide.with(it).load(item.icon).into(it)
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_title)?.also {
            it.text = item.description
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_reward)?.also {
            // The reward is placed through %s, so, for example, a reward of "20" fills that
            // placeholder as-is.
            it.text = String.format("奖励：%s元宝", item.reward)
        }

        if (isAnchor) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.also { tvStatus->
                tvStatus.visibility = View.GONE
            }
            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.also {
                it.visibility = View.VISIBLE
                // Status "1" is the only value that enables the button. "2" disables it with its
                // own label, and any other value, null included, disables it with a third label.
                val status = item.status
                if (status == "1") {
                    it.isEnabled = true
                    it.text = "领取"
                } else if (status == "2") {
                    it.isEnabled = false
                    it.text = "已完成"
                } else {
                    it.isEnabled = false
                    it.text = "未完成"
                }
            }
        } else {
            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.also {
                it.visibility = View.GONE
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.also { tvStatus->
                tvStatus.visibility = View.VISIBLE
                val status = item.status
                // In viewer mode, "1" and "2" share one label and colour, and every other value
                // gets the other label and colour.
                if (status == "1" || status == "2") {
                    tvStatus.text = "已完成"
                    tvStatus.setTextColor(Color.parseColor("#9B9191"))
                } else {
                    tvStatus.text = "未完成"
                    tvStatus.setTextColor(Color.parseColor("#842513"))
                }
            }
        }

    }
}
