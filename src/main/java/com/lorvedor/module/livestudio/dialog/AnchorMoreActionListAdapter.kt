/*
 * Binds each AnchorActionEntity to an item_more_action_list row, setting its icon, check mark, red
 * dot and title.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

/**
 * 主播更多 - 弹框的操作列表
 */
class AnchorMoreActionListAdapter : BaseQuickAdapter<AnchorActionEntity,BaseViewHolder>(R.layout.item_more_action_list,null) {

    /**
     * Each view is looked up with getViewOrNull, so a row layout lacking one of them skips that
     * field instead of failing. The check mark and red dot use GONE, not INVISIBLE, when their
     * flags are false.
     */
    override fun convert(holder: BaseViewHolder, item: AnchorActionEntity) {

        // 图标
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.iconRes)

        // 是否选中
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_check)?.visibility =
            if (item.isChecked) View.VISIBLE else View.GONE

        // 是否显示红点
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
            if (!item.isShowRedPoint) View.GONE else View.VISIBLE

        // 标题
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title


    }
}
