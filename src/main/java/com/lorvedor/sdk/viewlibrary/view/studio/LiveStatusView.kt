/*
 * Switches an overlay between status panels for a live or recorded video and fills in a payment
 * panel. setLiveStatus records the state and hides every panel before showing at most one; isEnd,
 * isLiving, isPaidLive and onTouchEvent all read that recorded state. showPaymentView loads an
 * avatar through Glide, then posts work to the avatar view that draws it as a circle and sets a
 * blurred copy as the payment panel background, and it also fills in the price, ticket and balance
 * text. Callers supply the click handlers for the payment and kicked-out panels through the setter
 * methods.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStatusBinding
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.util.blur.StackBlurManager

class LiveStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Last state passed to setLiveStatus; it is null until then, and null shows no panel and lets
     * touches through.
     */
    private var mLiveStatus: LiveStatus? = null
    val mViewBinding: ViewLiveStatusBinding

    init{
        mViewBinding = ViewLiveStatusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Hiding every panel first keeps at most one visible, and LIVING, VIDEO_SAVING and null fall
     * to the else branch with all panels hidden; isAnchor is not read here.
     */
    fun setLiveStatus(stat: LiveStatus?, isAnchor: Boolean) {
        mLiveStatus = stat
        goneAllView()
        when (stat) {
            LiveStatus.LOADING -> mViewBinding.liveStudioStartLoading.visibility = VISIBLE
            LiveStatus.KICKED_OUT -> mViewBinding.clKickedOut.visibility = VISIBLE
            LiveStatus.LIVE_COMPLETE -> mViewBinding.layoutLiveStatusEndView.visibility = VISIBLE
            LiveStatus.VIDEO_NOT_EXISTENT -> mViewBinding.tvVideoNotExistent.visibility = VISIBLE
            LiveStatus.PAID_LIVE -> mViewBinding.includePayPre.root.visibility = VISIBLE
            else -> {}
        }
    }

    /**
     * Identity comparison is enough here because enum constants are singletons.
     */
    val isEnd: Boolean
        get() = mLiveStatus === LiveStatus.LIVE_COMPLETE

    fun isLiving(): Boolean {
        return mLiveStatus === LiveStatus.LIVING
    }

    fun isPaidLive(): Boolean {
        return mLiveStatus === LiveStatus.PAID_LIVE
    }

    /**
     * Must cover every panel that setLiveStatus can show, or an earlier panel would stay visible
     * after a state change.
     */
    private fun goneAllView() {
        mViewBinding.liveStudioStartLoading.visibility = GONE
        mViewBinding.clKickedOut.visibility = GONE
        mViewBinding.layoutLiveStatusEndView.visibility = GONE
        mViewBinding.tvVideoNotExistent.visibility = GONE
        mViewBinding.includePayPre.root.visibility = GONE
    }

    fun showPaymentView(avatar: String?,
                        price: String?,
                        compensationPriceDifference: String?,
                        balance: String?,
                        isSupportTicket: Boolean?,
                        ticketCount: String?,
                        ticketPrice: String?) {

        if(context == null){
            return
        }

        // A non-Activity context or a finishing Activity returns here, so neither the avatar nor
        // any of the text below is set.
        if (context !is Activity || (context as Activity).isFinishing) {
            return
        }

        // Loading as a Bitmap gives the raw pixels that both the circular avatar and the blur step
        // need.
        Glide.with(context)
                .asBitmap()
                .load(avatar)
                .override(60, 60)
                .placeholder(R.mipmap.zj_head_n_img)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the failure as handled, so Glide does not set its
                        // own error image over this drawable.
                        mViewBinding.includePayPre.ivHead.setImageResource(R.drawable.bg_studio_status_loading)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap, model: Any,
                        target: Target<Bitmap>, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Show the avatar as a circle and use a blurred copy as the background
                        mViewBinding.includePayPre.ivHead.post {
                            val blurManager = StackBlurManager(resource)
                            mViewBinding.includePayPre.ivHead.loadCircleImage(resource, R.mipmap.zj_head_n_img)
                            mViewBinding.includePayPre.root.background =
                                BitmapDrawable(context.resources, blurManager.process(10))
                        }
                        // Returning false lets Glide also put the plain bitmap into ivHead; the
                        // posted block runs later and replaces it with the circular version.
                        return false
                    }
                })
                .into(mViewBinding.includePayPre.ivHead)

        // The wording depends on the state already recorded, so setLiveStatus(LIVING) must come
        // before this call for the live label; every other state gets the video label.
        mViewBinding.includePayPre.payVideoType.text = if (isLiving()) context.getString(R.string.pay_for_watch_live) else context.getString(R.string.pay_for_watch_video)
        mViewBinding.includePayPre.payLiveECoin.text = price
        if (isSupportTicket == true) {
            mViewBinding.includePayPre.llQuanLayout.visibility = VISIBLE
            mViewBinding.includePayPre.quanBalance.visibility = VISIBLE
            mViewBinding.includePayPre.tvQuanNumber.text =
                String.format(context.getString(R.string.watch_with_quan),
                    StringUtils.formatToInt(ticketPrice, 0))
            mViewBinding.includePayPre.quanBalance.text =
                String.format(context.getString(R.string.quan_left),
                    StringUtils.formatToInt(ticketCount, 0))
        } else {
            // INVISIBLE rather than GONE keeps the space of the ticket rows, so the layout does
            // not shift; a null isSupportTicket also lands here.
            mViewBinding.includePayPre.llQuanLayout.visibility = INVISIBLE
            mViewBinding.includePayPre.quanBalance.visibility = INVISIBLE
        }
        setMyECoinBalance(StringUtils.formatToLong(balance, 0L))
    }

    /**
     * Can be called on its own to update the shown balance without reloading the avatar or the
     * prices.
     */
    fun setMyECoinBalance(balance: Long) {
        mViewBinding.includePayPre.myECoinBalance.text = String.format(
            context.getString(R.string.e_coin_left),
            balance)
    }

    fun setOnShareClickListener(listener: OnClickListener) {
        mViewBinding.includePayPre.btnShareQuan.setOnClickListener(listener)
    }

    fun setOnPaymentByTicketClickListener(listener: OnClickListener) {
        mViewBinding.includePayPre.btnQuanWatch.setOnClickListener(listener)
    }

    fun setOnPaymentByCoinClickListener(listener: OnClickListener) {
        mViewBinding.includePayPre.livingActionTv.setOnClickListener(listener)
    }

    fun setOnRechargeClickListener(listener: OnClickListener) {
        mViewBinding.includePayPre.payLiveCashIn.setOnClickListener(listener)
    }

    fun setOnPayCloseListener(listener: OnClickListener) {
        mViewBinding.includePayPre.lepCloseIv.setOnClickListener(listener)

    }


    fun setKickedClickListener(listener: OnClickListener) {
        mViewBinding.kickedConfirm.setOnClickListener(listener)
    }

    /**
     * Null content falls back to a fixed default message; this only sets text, so
     * setLiveStatus(KICKED_OUT) is still needed to show the panel.
     */
    fun showKickedOutView(content: String?) {
        mViewBinding.tvKickedOutContent.text = content ?: "您暂时不能观看此直播"
    }

    /**
     * VIDEO_SAVING and LIVING have no panel of their own in setLiveStatus.
     */
    enum class LiveStatus {
        LIVING, LOADING, KICKED_OUT,
        VIDEO_SAVING, LIVE_COMPLETE, VIDEO_NOT_EXISTENT, PAID_LIVE
    }

    /**
     * Consuming touches in these four states stops taps from reaching anything under the overlay;
     * LIVING, VIDEO_SAVING, VIDEO_NOT_EXISTENT and null use the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (mLiveStatus) {
            LiveStatus.LOADING, LiveStatus.KICKED_OUT, LiveStatus.LIVE_COMPLETE, LiveStatus.PAID_LIVE -> return true
            else -> return super.onTouchEvent(event)
        }
    }
}
