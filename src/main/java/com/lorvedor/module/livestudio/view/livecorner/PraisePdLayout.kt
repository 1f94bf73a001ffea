/*
 * Shows a thumbs-up carousel as one page of LiveCornerView's pager, with a progress bar, a
 * description and a "current/total" counter; data arrives after construction through setData.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.lorvedor.module.livestudio.databinding.LayoutPraisePdViewBinding
import com.brivatix.common.util.TextUtilsEv
import com.talteren.network.bean.LIvingInfoData

/*点赞值*/
open class PraisePdLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.LivePagerInterface {

    private val mDataBinding: LayoutPraisePdViewBinding

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : this(context, attrs, defStyleAttr, 0)

    init {
        mDataBinding = LayoutPraisePdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Empty, so any listener is dropped; LiveCornerView wires buttons only on its other two pages.
     */
    override fun setBtClick(onClickListener: View.OnClickListener) {
    }

    fun setData(thumbsUpCarousel: LIvingInfoData.ThumbsUpCarousel) {
        // Max is set before progress because ProgressBar clamps progress to max; current 30 and
        // total 100 show 30/100.
        mDataBinding.progressbar.max = thumbsUpCarousel.total
        mDataBinding.progressbar.progress = thumbsUpCarousel.current
        mDataBinding.descView.text = TextUtilsEv.ToDBC(thumbsUpCarousel.desc)
        mDataBinding.progressNum.text = thumbsUpCarousel.current.toString() + "/" + thumbsUpCarousel.total
    }
}
