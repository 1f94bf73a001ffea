/*
 * Lists avatar images with a single-selection check mark whose id is held in ck, where -1 means
 * none. setckId toggles the selection and cleackCk clears it, and both refresh every row so
 * convert redraws the check mark against ck.
 */
package com.valvivio.video.adapter_new

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qzsoup.R
import com.valvivio.video.bean.TypeImageInfo

class ChangeAvatarAdapterNew(
    data: List<TypeImageInfo>,
) : MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(
    R.layout.change_avatar_item, data
) {


    var ck = -1


    fun cleackCk() {
        ck = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        val imgurl = item.avatarUrl
        Glide.with(helper.getView<View>(R.id.image).context).load(imgurl)
            .into((helper.getView<View>(R.id.image) as ImageView))
        if (item.id == ck) {
            helper.getView<View>(R.id.check).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.check).visibility = View.GONE
        }


    }

    fun setckId(id: Int) {
        // Selecting the chosen id again deselects it: with ck = 5, setckId(5) gives -1 and
        // setckId(7) gives 7.
        if (ck == id) ck = -1 else ck = id
        notifyDataSetChanged()
    }


}
