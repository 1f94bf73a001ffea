/*
 * Shows a lucky-bag burst heat value as text plus a progress bar, a lucky-gift icon, and a
 * consecutive-send button. refreshAwardBurstDataUI writes the heat text and progress. When not
 * bursting, it looks up the first lucky-gift resource, caches it in currentGift, and loads its
 * picture with Glide. The send button's listener and visibility are set through separate calls.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.serverparam.GoodsEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveAwardBurstModuleBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources

/**
 * 福袋爆发容器
 */
class AwardBurstLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.LivePagerInterface {

    /**
     * Inflated with attachToRoot true, so the bound views become children of this LinearLayout at
     * construction.
     */
    private val mDataBinding = ViewLiveAwardBurstModuleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 刷新福袋爆发的UI
     *
     * @param explosion
     * @param hotDegree 0-100
     */
    fun refreshAwardBurstDataUI(explosion: Boolean, hotDegree: Int) {

        // 最高温度爆发，取消 当前热度 的显示,显示为 全屏抽奖中
        if (explosion || hotDegree == 100) {
            mDataBinding.tvFigureHotDegree.text = context.getString(R.string.in_award_bursting)
            mDataBinding.ivHotDegreeProgress.setProgress(100)
            // The early return skips the gift lookup and icon load while bursting.
            return
        } else if (hotDegree >= 0 && hotDegree < 100) {
            // A value of 101 or more, or a negative one, leaves the text and progress unchanged
            // but still reaches the gift lookup below.
            mDataBinding.tvFigureHotDegree.text = "$hotDegree%"
            mDataBinding.ivHotDegreeProgress.setProgress(hotDegree)

        }

        // The lookup stops once a match is cached. If no lucky gift exists, it is retried on every
        // call.
        if (currentGift == null) {
            currentGift = AppResources.getGifts().firstOrNull {
                it.type != null && it.type == GoodsEntity.TYPE_LUCKY_GIFT
            }

        }
        currentGift?.let {

            Glide.with(context)
                .load(it.pic)
                .into(mDataBinding.ivIconLuckyGiftToSend)
        }
    }

    override fun setBtClick(onClickListener: OnClickListener) {
        mDataBinding.ivConsecutiveSend?.setOnClickListener(onClickListener)
    }

    /**
     * 控制连击发送展示图标
     * @param ishow
     */
     fun operSendBt(ishow:Boolean){
        if (ishow){
            // Shown as VISIBLE regardless of this layout's own visibility.
            mDataBinding.ivConsecutiveSend.setVisibility(View.VISIBLE)
        }else{
            mDataBinding.ivConsecutiveSend.setVisibility(View.GONE)
        }
    }
    /**
     * Public, so assigning it from outside skips the lookup.
     */
    var currentGift: DBResourcesGiftEntity? = null

}
