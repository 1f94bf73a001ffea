/*
 * Binds cover wall entries into grid cells. An entry of type 0 shows its image and any other type
 * shows the add cell instead; the audit status and active flag then decide the info label and the
 * delete button. noAddInfo scans the adapter's data for an entry of type 1.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.Logger
import com.qzsoup.R
import com.valvivio.video.adapter_new.MyBaseQuickAdapter
import com.valvivio.video.bean.CoverWall

class CoverWallAdapter(data: List<CoverWall>) :
        MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall, data) {

    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        if (item.type == 0) {
            var imagePath = item.cover;
            if (imagePath != null) {
                // local files need an explicit scheme
                if (!imagePath.contains("http")) {
                    imagePath = "file://$imagePath"
                }
            }
            Logger.e("CoverWallAdapter", "url=$imagePath")
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE

            Glide.with(helper.getView<ImageView>(R.id.img).context).load(imagePath).into(helper.getView<ImageView>(R.id.img))
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }

        // Status 0 shows the head_type_in label without delete, 1 shows delete only, and every
        // other value shows both the head_type_no label and delete.
        if (item.auditStatus == 0) {
            helper.setText(R.id.info, context.getString(R.string.head_type_in))
            helper.getView<View>(R.id.info).visibility = View.VISIBLE
            helper.getView<View>(R.id.delete).visibility = View.GONE
        } else if (item.auditStatus == 1) {
            helper.getView<View>(R.id.info).visibility = View.GONE
            helper.getView<View>(R.id.delete).visibility = View.VISIBLE
        } else {
            helper.setText(R.id.info, context.getString(R.string.head_type_no))
            helper.getView<View>(R.id.info).visibility = View.VISIBLE
            helper.getView<View>(R.id.delete).visibility = View.VISIBLE
        }

        // This runs after the audit branch, so an active entry never shows delete, whatever its
        // status.
        if (item.active) {
            helper.getView<View>(R.id.delete).visibility = View.GONE
        }

    }


    /**
     * Returns true as soon as one non-null entry has type 1, and false for an empty list or when
     * no entry has that type.
     */
    fun noAddInfo(): Boolean{
        var has = false
        if(data.size > 0){
            data.forEach { item ->
                 if(item != null && item.type == 1){
                     has = true
                     return has
                 }

            }
        }
        return has
    }
}
