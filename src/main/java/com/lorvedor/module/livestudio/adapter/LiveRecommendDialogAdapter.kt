/*
 * Binds a recommended user to a grid cell: a cover image, a living badge and background, a watch
 * count or placeholder text, and the nickname. Whether the user is live depends only on item.live
 * being non-null, and that one flag drives every live-only view.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.R
import com.brivatix.ui.view.ImageUtils
import com.talteren.network.bean.RecommendUserEntity

@Deprecated("暂时用 待重构")
class LiveRecommendDialogAdapter: BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list) {

    override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {
        helper.run {
            item.let {
                helper.getView<AppCompatImageView>(com.lorvedor.module.livestudio.R.id.iv_cover)?.run {
                    // A live user shows the stream cover; otherwise the avatar is used, so live ==
                    // null falls back to it.avatar.
                    if (it.live != null) {
                        ImageUtils.showCover(this, it.live?.cover)
                    } else {
                        ImageUtils.showCover(this, it.avatar)
                    }
                }
                val isLiving =it.live!=null
                helper.getView<AppCompatImageView>(com.lorvedor.module.livestudio.R.id.iv_living)?.run {
                    // The badge is made visible and its GIF loaded only for live users; for others
                    // it is set to GONE, so a reused cell does not keep a badge from an earlier
                    // user.
                    if (isLiving) {
                        visibility = View.VISIBLE
                        ImageUtils.showGif(this,com.lorvedor.module.livestudio.R.drawable.gif_living)
                    } else {
                        visibility = View.GONE
                    }
                }

                helper.getView<ConstraintLayout>(com.lorvedor.module.livestudio.R.id.live_recommend_bg)?.run {
                    visibility = if (isLiving) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                helper.getView<AppCompatTextView>(com.lorvedor.module.livestudio.R.id.tv_watch_count)?.run {
                    // Live users show live.watchingCount after StringUtils.formatToInt; others get
                    // a fixed placeholder string instead of a number.
                    text = if (isLiving) {
                        StringUtils.formatToInt(it.live?.watchingCount).toString()
                    } else {
                        "暂未开播"
                    }
                }

                helper.getView<AppCompatTextView>(com.lorvedor.module.livestudio.R.id.tv_nickname)?.run {
                    text = it.nickname
                }

            }
        }
    }
}
