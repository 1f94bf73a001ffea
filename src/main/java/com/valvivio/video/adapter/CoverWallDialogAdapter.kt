/*
 * Shows cover images in a dialog grid: items of type 0 show their picture, and any other type
 * shows the add tile. ck changes only through setck, which redraws every row so each row can
 * update its check mark.
 */
package com.valvivio.video.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.Logger
import com.qzsoup.R
import com.valvivio.video.adapter_new.MyBaseQuickAdapter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.util.glide.GlideUtil

class CoverWallDialogAdapter(data: List<CoverWall>) : MyBaseQuickAdapter<CoverWall, BaseViewHolder>(
    R.layout.item_tpye_img_coverwall_dialog,
    data
) {

    // 当前选中的位置
    var ck = -1
        private set

    fun setck(position: Int) {
        ck = position
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: CoverWall) {

        if (item.type == 0) {
            var url = item.cover
            url?.let {
                if (!it.contains("http")) {
                    url = "file://$it"
                }
            }

            Logger.e("CoverWallAdapter", "url=$url")

            helper.getView<View>(R.id.layout)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout)?.visibility = View.GONE


            GlideUtil.loadRoundedCornersAndCenterCrop(
                helper.getView<ImageView>(R.id.img), 15, url!!
            )

        } else {
            helper.getView<View>(R.id.layout)?.visibility = View.GONE
            helper.getView<View>(R.id.add_layout)?.visibility = View.VISIBLE
        }

        // INVISIBLE keeps the check mark's space, so unselected rows keep the same layout; a ck of
        // -1 matches no row.
        if (helper.adapterPosition == ck)
            helper.getView<View>(R.id.ckView)?.visibility = View.VISIBLE
        else
            helper.getView<View>(R.id.ckView)?.visibility = View.INVISIBLE

    }

    fun noAddInfo(): Boolean {
        val size = data.size
        if (size > 0) {
            for (i in 0 until size) {
                data[i]?.let {
                    // Returns true on the first item of type 1; an empty list, or one without such
                    // an item, gives false.
                    if (it.type == 1) return true
                }
            }
        }

        return false
    }


}
