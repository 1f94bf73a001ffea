/*
 * Binds each RulesEntity to one row, putting the title in one text view and all desc lines joined
 * together in the other.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.R

/**
 * 功能介绍：Pk规则列表
 */
class PKExplainListAdapter :
    BaseQuickAdapter<RulesEntity, BaseViewHolder>(R.layout.item_pk_explain_list) {

    override fun convert(holder: BaseViewHolder, item: RulesEntity) {
        val title = holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)
        title?.text = item.title

        // Lines are joined with a newline between them but none after the last, so ["a", "b"]
        // becomes "a\nb"; a null desc leaves the content text empty.
        val stringBuffer = StringBuffer()

        item.desc?.run {
            forEachIndexed { index, s ->
                stringBuffer.append(s)

                if (this.size - 1 != index) {
                    stringBuffer.append("\n")
                }
            }
        }

        val desc = holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)
        desc?.text = stringBuffer.toString()
    }
}
