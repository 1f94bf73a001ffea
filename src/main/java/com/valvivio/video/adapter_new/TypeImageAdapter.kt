/*
 * Shows avatar entries and an add tile, with one selected item whose id is held in ck (-1 for
 * none). Entries of type 0 show their image, other types show the add layout, and noAddInfo
 * reports whether any entry has type 1. convert also sets the audit label and the delete button
 * from auditStatus, active and ck, so setckId and cleackCk refresh all rows after changing ck.
 */
package com.valvivio.video.adapter_new

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.Logger
import com.qzsoup.R
import com.valvivio.video.bean.TypeImageInfo

class TypeImageAdapter(
    data: List<TypeImageInfo>,
) : MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(
    R.layout.item_tpye_img, data
) {

    /**
     * Returns true as soon as an entry has type 1, and false for empty data or when none does.
     */
    fun noAddInfo(): Boolean {
        var data = data
        var found = false
        if (data.isNotEmpty()) {
            for (i in data.indices) {
                val info = data.get(i)
                val type = info?.type == 1
                if (type) {
                    found = true
                    break
                }
            }
        }
        return found
    }

    var ck = -1


    fun cleackCk() {
        ck = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        Logger.e("TypeImageAdapter", "type=" + item)

        if (item.type == 0) {
            var path = item.avatarUrl
            path?.let {
                if (!it.contains("http")) path = "file://" + it
            }
            Logger.e("TypeImageAdapter", "url=" + path)
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            Glide.with(helper.getView<View>(R.id.img).context).load(path)
                .into((helper.getView<View>(R.id.img) as ImageView))
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        if (item.id == ck) {
            helper.getView<View>(R.id.ck).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ck).visibility = View.GONE
        }
        // Reset on every bind because the auditStatus 1 case may hide it on a recycled holder.
        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        when (item.auditStatus) {
            // Status 0 shows the head_type_in text and never offers delete.
            0 -> {
                helper.setText(R.id.info, context.getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                // For status 1 the label shows only on the active avatar, and delete is hidden on
                // the active or the selected one; e.g. inactive and not selected shows delete,
                // selected hides it.
                helper.getView<View>(R.id.info).visibility = if (item.active) View.VISIBLE else View.GONE
                helper.setText(R.id.info, context.getString(R.string.avatar_used))
                helper.getView<View>(R.id.delete).visibility = if (item.id == ck || item.active) View.GONE else View.VISIBLE
            }
            else -> {
                // Any other status shows the head_type_no text and always offers delete.
                helper.setText(R.id.info, context.getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
    }

    fun setckId(id: Int) {
        // Selecting the chosen id again clears it: with ck = 3, setckId(3) gives -1 and setckId(8)
        // gives 8.
        if (ck == id) ck = -1 else ck = id
        notifyDataSetChanged()

    }


}
