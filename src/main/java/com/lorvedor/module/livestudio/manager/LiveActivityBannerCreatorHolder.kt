/*
 * Gives the banner library a page layout and a holder for each page. The library calls getLayoutId
 * for the page view, then createHolder to wrap it, then updateUI for each item, which loads the
 * item's thumb into that page's image.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.network.bean.studio.LiveActivityEntity

class LiveActivityBannerCreatorHolder : CBViewHolderCreator {

    override fun createHolder(itemView: View?): Holder<LiveActivityEntity> {
        return object : Holder<LiveActivityEntity>(itemView) {

            override fun initView(itemView: View?) {

            }

            override fun updateUI(data: LiveActivityEntity) {
                // A null thumb throws here, so every entity shown must carry a thumb.
                itemView?.findViewById<ImageView>(R.id.iv_banner)?.loadImage(data.thumb!!)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_activity_banner1
    }
}
