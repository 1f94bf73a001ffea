/*
 * Binds prize entries to item_prize_success rows through a quick-adapter base class, showing the
 * quantity, the name and an icon loaded by GlideUtil.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.PrizeData

class PrizeSuccessAdapter :
    MyBaseQuickAdapter<PrizeData.Prize, BaseViewHolder>(R.layout.item_prize_success, arrayListOf()) {


    override fun convert(holder: BaseViewHolder, item: PrizeData.Prize) {
        // The base class binding runs before the fields below are set.
        super.convert(holder, item)


        // A number of 3 is shown as "x3".
        holder.setText(R.id.number_tv, "x${item.number}")
            .setText(R.id.name_tv, item.name)

        GlideUtil.load(holder.getView<ImageView>(R.id.img), item.icon)
    }
}
