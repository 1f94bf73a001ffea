/*
 * Owns the red envelope dialogs of one room. The constructor registers this object in all four
 * listener slots of `redEnvelopesView` and gives `vid` to the rain container. The update methods
 * route envelope data to the views. Click callbacks open dialogs. Timing and hot dialogs are kept
 * in fields, so repeat clicks on a showing code are ignored and countdown ticks reach the open
 * dialog. Every successful open dismisses its dialog and shows a result dialog through
 * `showOpenResult`.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeResultDialog
import com.lorvedor.module.livestudio.dialog.envelope.TimeLimitRedEnvelopeDialog
import com.lorvedor.module.livestudio.dialog.envelope.TimingRedEnvelopeDialog
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.OnHotEnvelopeClickListener
import com.lorvedor.module.livestudio.view.OnTimeLimitEnvelopeClickListener
import com.lorvedor.module.livestudio.view.OnTimingEnvelopeClickListener
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer
import com.lorvedor.module.livestudio.view.RedEnvelopeInfo
import com.lorvedor.module.livestudio.view.RedEnvelopesView
import com.brivatix.commen.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.network.bean.PopularRedPackUser

import java.util.ArrayList

/**
 * 管理直播间红包,红包逻辑都写在这里，红包View只是一个调用红包的callback
 */
class LiveStudioRedEnvelopeManager(
    val fragmentManager: FragmentManager, val vid: String?,
    private val redEnvelopesView: RedEnvelopesView, private val rainyEnvelopView: RainyEnvelopViewContainer, val context: Context?
) : OnTimeLimitEnvelopeClickListener, OnTimingEnvelopeClickListener, OnHotEnvelopeClickListener {
    /**
     * Matched by id against incoming codes to filter repeat clicks and countdown ticks.
     */
    private var mTimingRedEnvelopeDialog: TimingRedEnvelopeDialog? = null
    private var mHotEnvelopeDialog: OpenRedEnvelopeDialog? = null
    /**
     * Holds only the newest result dialog; `onTimingRedEnvelopeClick` dismisses it before opening
     * a new timing dialog.
     */
    private var mOpenRedEnvelopeResultDialog: OpenRedEnvelopeResultDialog? = null

    /**
     * Overwrites the field on each call, so an older result dialog that is still showing loses its
     * reference.
     */
    private fun showOpenResult(popularRedPackUser: PopularRedPackUser) {
        mOpenRedEnvelopeResultDialog = OpenRedEnvelopeResultDialog(fragmentManager, popularRedPackUser)
        mOpenRedEnvelopeResultDialog?.show()
    }

    /**
     * This object fills four listener slots, anchor, time-limit, countdown and hot, so every
     * envelope click lands in this class.
     */
    init {
        redEnvelopesView.setOnAnchorRedEnvelopeClickListener(this)
        redEnvelopesView.setTimeLimitRedEnvelopeClickListener(this)
        redEnvelopesView.setCountDownRedEnvelopeClickListener(this)
        redEnvelopesView.setHotRedEnvelopeClickListener(this)
        rainyEnvelopView.vid = vid
    }

    fun updateRedEnvelopes(redEnvelopeInfoList: ArrayList<RedEnvelopeInfo>) {
    }

    fun updateGiftRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Type 8 goes to the rain container; any other type goes to the gift slot of
        // `redEnvelopesView`.
        if (hotRedEnvelopeInfo.type == 8) {
            rainyEnvelopView.addEnvelopData(hotRedEnvelopeInfo)
        } else {
            redEnvelopesView.setGiftRedEnvelope(hotRedEnvelopeInfo)
        }
    }

    fun updateHotRedEnvelop(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        redEnvelopesView.setHotRedEnvelopeInfo(hotRedEnvelopeInfo)
    }

    /**
     * Time-limit dialogs are not stored, so nothing filters repeat clicks. Both callbacks mark the
     * envelope opened, but only the success callback shows a result.
     */
    override fun onTimeLimitClick(redEnvelopeInfo: HotRedEnvelopeInfo) {
        if (needJumpToLogin(context)) {
            return
        }
        val timeLimitRedEnvelopeDialog = TimeLimitRedEnvelopeDialog(fragmentManager,vid,redEnvelopeInfo.logoUrl,redEnvelopeInfo.code,redEnvelopeInfo.coin.toString(),
            { dialog: TimeLimitRedEnvelopeDialog, popularRedPackUser: PopularRedPackUser ->
                dialog.dismiss()
                //更新限时红包的状态
                redEnvelopesView.markTimeLimitedEnvelopOpened(redEnvelopeInfo)
                showOpenResult(popularRedPackUser)
            }, { dialog: TimeLimitRedEnvelopeDialog, id: String? ->
                //更新限时红包的状态
                redEnvelopesView.markTimeLimitedEnvelopOpened(redEnvelopeInfo)
            })
        timeLimitRedEnvelopeDialog.show()
    }

    override fun onTimingRedEnvelopeClick(giftRedEnvelopeInfo: HotRedEnvelopeInfo, countdownTime: Long) {
        // Same code already showing: the click is ignored so the running countdown is not
        // replaced.
        if (mTimingRedEnvelopeDialog?.id?.equals(giftRedEnvelopeInfo.code) == true && mTimingRedEnvelopeDialog?.isShowing() == true) {
            return
        }
        // A different code closes any previous timing dialog and any result dialog before the
        // reference is replaced.
        mTimingRedEnvelopeDialog?.dismiss()
        mOpenRedEnvelopeResultDialog?.dismiss()
        mTimingRedEnvelopeDialog = TimingRedEnvelopeDialog(
            fragmentManager,
            vid,
            giftRedEnvelopeInfo.logoUrl,
            giftRedEnvelopeInfo.code,
            giftRedEnvelopeInfo.coin.toString(),
            { dialog: TimingRedEnvelopeDialog, popularRedPackUser: PopularRedPackUser ->
                dialog.dismiss()
                showOpenResult(popularRedPackUser)
            },
            countdownTime
        )
        mTimingRedEnvelopeDialog?.show()
    }

    override fun onTimingCountdownTime(code: String?, maxTime: Long, time: Long) {
        // Ticks for other codes are ignored; a null code never matches because the safe call
        // yields null.
        if (code?.equals(mTimingRedEnvelopeDialog?.id) == true) {
            mTimingRedEnvelopeDialog?.updateCountdownTime(maxTime, time)
        }
    }

    override fun onHotRedRedEnvelopeClick(resultEnvelopInfo: HotRedEnvelopeInfo, countdownTime: Long) {

        Logger.d("lytest", "onHotRedRedEnvelopeClick" + GsonUtils.toJson(resultEnvelopInfo))
        // Same repeat-click filter as the timing path, but here the result dialog is left open.
        if (mHotEnvelopeDialog?.id == resultEnvelopInfo.code && mHotEnvelopeDialog?.isShowing() == true) {
            return
        }
        mHotEnvelopeDialog?.dismiss()
        mHotEnvelopeDialog = OpenRedEnvelopeDialog(
            fragmentManager,
            vid,
            AnchorInfoUtils.getAvatar() ?: "",
            resultEnvelopInfo.code,
            (resultEnvelopInfo.coin ?: 0).toString(),
            { dialog: OpenRedEnvelopeDialog, popularRedPackUser: PopularRedPackUser ->
                dialog.dismiss()
                showOpenResult(popularRedPackUser)
            },
            countdownTime
        )
        mHotEnvelopeDialog?.show()
    }

    override fun onHotEnvelopCountdownTime(maxTime: Long, time: Long) {
        // No code check: each hot countdown tick goes to the last hot dialog created, if any.
        mHotEnvelopeDialog?.updateCountdownTime(maxTime, time)
    }

    override fun updateHotTotalCoinNum(resultEnvelopInfo: HotRedEnvelopeInfo) {
        // The total is refreshed only when the codes match and the inner dialog is showing; a null
        // coin shows as "0".
        if (mHotEnvelopeDialog?.id == resultEnvelopInfo.code) {
            if (mHotEnvelopeDialog?.dialog?.isShowing == true) {
                mHotEnvelopeDialog?.updateCoinNum((resultEnvelopInfo.coin ?: 0).toString())
            }
        }
    }

}
