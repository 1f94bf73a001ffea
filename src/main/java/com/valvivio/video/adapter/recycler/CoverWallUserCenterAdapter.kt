/*
 * Shows cover wall images with 5dp rounded corners and center crop, and marks at most one position
 * as checked through ck.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qzsoup.R
import com.valvivio.video.adapter_new.MyBaseQuickAdapter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.Utils

class CoverWallUserCenterAdapter(data: List<CoverWall>) :
        MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_coverwall_img, data) {

    // position of the checked cover, -1 when none
    var ck = -1
        private set

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        val imagePath = item.cover
        if (imagePath != null) {
            GlideUtil.loadRoundedCornersAndCenterCrop(helper.getView<ImageView>(R.id.img), Utils.Dp2Px(context, 5f), imagePath)
        }
        // ckView becomes INVISIBLE rather than GONE, so checked and unchecked cells keep the same
        // layout.
        if (helper.adapterPosition == ck) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }
    }

    /**
     * Rebinds every row, so the previously checked cell loses its mark as the new one gains it;
     * passing -1 clears them all.
     */
    fun setck(position: Int) {
        ck = position
        this.notifyDataSetChanged()
    }

}
