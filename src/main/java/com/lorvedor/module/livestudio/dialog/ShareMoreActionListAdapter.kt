/*
 * Binds each ShareMoreEntity into one item_more_action_list row, filling its icon, check mark, red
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
 * 底部弹窗更多操作列表适配器
 */
class ShareMoreActionListAdapter :
    BaseQuickAdapter<ShareMoreEntity, BaseViewHolder>(R.layout.item_more_action_list) {

    /**
     * Each view is fetched with getViewOrNull, so a layout without one of these ids just skips
     * that field. Hidden marks use GONE, so they free their space. Changing isChecked or
     * isShowRedPoint shows only after the row is bound again.
     */
    override fun convert(holder: BaseViewHolder, item: ShareMoreEntity) {
        //加载icon
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.iconRes)
        //是否显示按钮的对勾
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_check)?.visibility =
            if (item.isChecked) View.VISIBLE else View.GONE
        //小红点是否显示
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
            if (item.isShowRedPoint) View.VISIBLE else View.GONE
        //设置title
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
    }
}
