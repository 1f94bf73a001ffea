/*
 * Shows the lucky gift's send button and the award-burst progress wave. At construction it parses
 * the cached gift list JSON from Preferences and takes the first gift of type 5 as the gift to
 * send, showing its picture. The send button passes that gift to the listener.
 * refreshAwardBurstDataUI updates the label and wave from server values. isRecording hides the
 * send button, and changeBig and changeSmall swap between the full content and the small image.
 */
package com.valvivio.video.mvp.view.live_pager

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.talteren.network.bean.GiftsBean
import com.google.gson.reflect.TypeToken
import com.qzsoup.R
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.view.wave.WaveView2

class LuckyGiftView(context: Context) : FrameLayout(context), LivePagerInterface {
    /**
     * Last progress shown, from 0 to 100; it is compared with the next value to detect a drop.
     */
    var burstProgress = 0

    var currentGift: GiftsBean? = null
    var onSendLuckyGiftListener: OnSendLuckyGiftListener? = null

    interface OnSendLuckyGiftListener {
        fun sendGift(currentGift: GiftsBean)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lucky_gift, this)
        val giftsInformationStr = Preferences.getInstance().getString(Preferences.GIFT_LIST)
        // If the cached list is missing, unparseable or has no type 5 gift, currentGift stays null
        // and the send button does nothing.
        val giftList = GsonUtil.fromJson<List<GiftsBean>>(giftsInformationStr, object : TypeToken<List<GiftsBean?>?>() {}.type)
        giftList?.firstOrNull { it.type == 5 }?.let { luckyGift ->
            currentGift = luckyGift
            GlideUtil.load(findViewById(com.ccvideo.R.id.iv_icon_lucky_gift_to_send), luckyGift.pic)
        }
        findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_consecutive_send).setOnClickListener {
            currentGift?.run {
                onSendLuckyGiftListener?.sendGift(this)
            }
        }
    }

    fun refreshAwardBurstDataUI(explosion: Boolean, hotDegree: Int) {
        // A burst, or a heat value of exactly 100, shows the bursting label and a full wave,
        // whatever the previous value was.
        if (explosion || hotDegree == 100) {
            findViewById<TextView>(com.ccvideo.R.id.tv_figure_hot_degree).setText(R.string.in_award_bursting)
            burstProgress = 100
            findViewById<WaveView2>(com.ccvideo.R.id.iv_hot_degree_progress).setProgress(100)
            return
        }
        // Any other value outside 0..99 is ignored, for example -1 or 150 leaves the label and
        // wave unchanged.
        if (hotDegree < 0 || hotDegree >= 100) return
        // A lower value means a new round, for example 80 then 20, so the wave is reset before the
        // new progress is set.
        if (burstProgress > hotDegree) {
            findViewById<WaveView2>(com.ccvideo.R.id.iv_hot_degree_progress).resetWave()
        }
        findViewById<TextView>(com.ccvideo.R.id.tv_figure_hot_degree).text = "$hotDegree%"
        burstProgress = hotDegree
        findViewById<WaveView2>(com.ccvideo.R.id.iv_hot_degree_progress).setProgress(hotDegree.toLong())
    }

    /**
     * While recording, the send button is hidden, so no lucky gift can be sent from this view.
     */
    fun isRecording(isRecording: Boolean) {
        if (isRecording) {
            findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_consecutive_send).visibility = GONE
        } else {
            findViewById<AppCompatImageView>(com.ccvideo.R.id.iv_consecutive_send).visibility = VISIBLE
        }
    }

    override fun changeBig() {
        findViewById<ConstraintLayout>(com.ccvideo.R.id.lucky_gift_content).visibility = VISIBLE
        findViewById<AppCompatImageView>(com.ccvideo.R.id.small_image).visibility = GONE
        findViewById<ImageView>(com.ccvideo.R.id.change_image).visibility = VISIBLE
    }

    override fun changeSmall() {
        findViewById<ConstraintLayout>(com.ccvideo.R.id.lucky_gift_content).visibility = GONE
        findViewById<AppCompatImageView>(com.ccvideo.R.id.small_image).visibility = VISIBLE
        findViewById<ImageView>(com.ccvideo.R.id.change_image).visibility = GONE
    }

    override fun setBigImageClick(onClick: OnClickListener) {
        findViewById<ImageView>(com.ccvideo.R.id.change_image).setOnClickListener(onClick)
    }

    override fun setSmallImageClick(onClick: OnClickListener) {
        findViewById<AppCompatImageView>(com.ccvideo.R.id.small_image).setOnClickListener(onClick)
    }

    override fun getType() = ""
}
