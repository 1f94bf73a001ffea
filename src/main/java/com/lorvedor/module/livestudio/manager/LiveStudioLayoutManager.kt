/*
 * Turns live-room JSON messages and the server's PK status into four abstract callbacks, which a
 * subclass implements to rearrange its layout for mic linking and PK. parse hands each string to
 * two inner parsers. The mic parser keeps the confirmed partner's name from the assist-confirm
 * message until the start message arrives. The PK parser passes on only start and end.
 * refreshPKStatus asks the server for the current PK and reports start or end on the main thread,
 * and protected helpers read and copy ConstraintLayout parameters for subclasses.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.parser.AbsLinkMicMessageParser
import com.lorvedor.module.livestudio.parser.AbsPKMessageParser
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.repository.PKRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Subclasses supply the four callbacks. The class is a LifecycleObserver, so the annotated hooks
 * run only once an owner adds it as an observer.
 */
abstract class LiveStudioLayoutManager : LifecycleObserver {

    companion object {
        private val TAG = LiveStudioLayoutManager::class.java.simpleName
    }

    /**
     * Inner-class instances, so their overrides can reach this manager's callbacks and the shared
     * name field.
     */
    private val mPKMessageParser: PKMessageParser = PKMessageParser()
    private val mLinkMicMessageParser = LinkMicMessageParser()

    /**
     * Written by the assist-confirm message, read by the start message and cleared by the stop
     * message. It is null until a confirm arrives.
     */
    private var mLinkMicUserName: String? = null

    abstract fun onLinkMicStart(linkMicUserName: String?)
    abstract fun onLinkMicEnd()
    abstract fun onPKStart()
    abstract fun onPKEnd()

    /**
     * The same raw string goes to both parsers in turn, PK first and then link-mic.
     */
    fun parse(json: String?) {
        mPKMessageParser.parse(json)
        mLinkMicMessageParser.parse(json)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {

    }

    private inner class LinkMicMessageParser : AbsLinkMicMessageParser() {
        override fun onLinkMicStart(linkMicStartEntity: MicStartEntity?) {
            // Passes whatever name the last assist-confirm stored, so a start message with no
            // confirm before it reports null.
            onLinkMicStart(mLinkMicUserName)
        }

        override fun onLinkMicEnd(linkMicStopEntity: MicStopEntity?) {
            // The name is cleared before the callback so that a later start without its own
            // confirm cannot report the previous partner.
            mLinkMicUserName = null
            onLinkMicEnd()
        }

        override fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity?) {
            // A confirm message with no entity also clears the stored name, because the safe call
            // yields null.
            mLinkMicUserName = linkMicAssistConfirmEntity?.confirmName
        }

        override fun onLinkMicWaitingUserList(waitLinkMicUserList: ArrayList<MicWaitingUser>?) {

        }

    }


    private inner class PKMessageParser : AbsPKMessageParser() {
        override fun onPKResult(pkResultEntity: PkResultEntity?) {

        }

        override fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?) {

        }

        override fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {

        }

        override fun onPKScoreChanged(pkScoreEntity: PkScoreEntity?) {

        }

        override fun onPKModeChanged(pkToggleMode: PkToggleMode?) {

        }

        override fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {

        }

        override fun onPKGuessReward(pkChipReward: PkChipReward?) {

        }

        override fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {

        }

        override fun onPKStart(pkInfoEntity: PkInfoEntity?) {
            // The call has no argument, so it resolves to the outer abstract onPKStart rather than
            // to this one-parameter override.
            onPKStart()
        }

        override fun onPKEnd() {
            // The outer class is named explicitly because this override has the same signature; an
            // unqualified call would call itself again and never stop.
            this@LiveStudioLayoutManager.onPKEnd()
        }
    }

    /**
     * 获得默认的[ConstraintLayout.LayoutParams]
     */
    protected fun getDefaultConstraintLayoutParams(view: View): ConstraintLayout.LayoutParams {
        // Returns the view's own instance, not a copy, so changes to it affect the view directly.
        return view.layoutParams as ConstraintLayout.LayoutParams
    }


    /**
     * Builds a separate object, so editing the result leaves the source view's params alone. A
     * null input returns null.
     */
    protected fun cloneConstraintLayoutParams(layoutParams: ConstraintLayout.LayoutParams?): ConstraintLayout.LayoutParams? {
        layoutParams ?: return null
        // The copy starts from width and height only, so each constraint, bias, margin and sizing
        // field has to be set one by one below. A field not listed here keeps the constructor's
        // default.
        return ConstraintLayout.LayoutParams(layoutParams.width, layoutParams.height).apply {

            verticalBias = layoutParams.verticalBias
            verticalChainStyle = layoutParams.verticalChainStyle
            verticalWeight = layoutParams.verticalWeight

            horizontalBias = layoutParams.horizontalBias
            horizontalChainStyle = layoutParams.horizontalChainStyle
            horizontalWeight = layoutParams.horizontalWeight

            startToEnd = layoutParams.startToEnd
            startToStart = layoutParams.startToStart

            leftToLeft = layoutParams.leftToLeft
            leftToRight = layoutParams.leftToRight

            endToStart = layoutParams.endToStart
            endToEnd = layoutParams.endToEnd

            rightToLeft = layoutParams.rightToLeft
            rightToRight = layoutParams.rightToRight

            topToTop = layoutParams.topToTop
            topToBottom = layoutParams.topToBottom

            bottomToTop = layoutParams.bottomToTop
            bottomToBottom = layoutParams.bottomToBottom

            marginStart = layoutParams.marginStart
            marginEnd = layoutParams.marginEnd
            leftMargin = layoutParams.leftMargin
            rightMargin = layoutParams.rightMargin
            topMargin = layoutParams.topMargin
            bottomMargin = layoutParams.bottomMargin

            goneLeftMargin = layoutParams.goneLeftMargin
            goneStartMargin = layoutParams.goneStartMargin
            goneRightMargin = layoutParams.goneRightMargin
            goneEndMargin = layoutParams.goneEndMargin
            goneTopMargin = layoutParams.goneTopMargin
            goneBottomMargin = layoutParams.goneBottomMargin

            baselineToBaseline = layoutParams.baselineToBaseline

            matchConstraintPercentHeight = layoutParams.matchConstraintPercentHeight
            matchConstraintPercentWidth = layoutParams.matchConstraintPercentWidth

            matchConstraintDefaultWidth = layoutParams.matchConstraintDefaultWidth
            matchConstraintDefaultHeight = layoutParams.matchConstraintDefaultHeight

            matchConstraintMaxWidth = layoutParams.matchConstraintMaxWidth
            matchConstraintMaxHeight = layoutParams.matchConstraintMaxHeight

            matchConstraintMinWidth = layoutParams.matchConstraintMinWidth
            matchConstraintMinHeight = layoutParams.matchConstraintMinHeight


            dimensionRatio = layoutParams.dimensionRatio

            constrainedWidth = layoutParams.constrainedWidth
            constrainedHeight = layoutParams.constrainedHeight

            constraintTag = layoutParams.constraintTag
        }
    }

    /**
     * 从服务器主动刷新当前PK状态
     */
    fun refreshPKStatus(vid: String?) {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // subclass callbacks can touch views.
        PKRepository.getPKInfo(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    onPKEnd()
                    Logger.i(TAG, "获取PK状态异常：$it")
                }, onComplete = {

                }, onNext = {
                    if(it.isSuccess) {
                        // A regular pk takes precedence and revenge is the fallback. For example,
                        // pk null with revenge set still counts as an ongoing PK and calls
                        // onPKStart.
                        val pk = it.data?.pk ?: it.data?.revenge
                        if (pk != null) {
                            onPKStart()
                        } else {
                            onPKEnd()
                        }
                    } else {
                        // A response that is not a success ends the PK, the same as an error does.
                        onPKEnd()
                    }
                })
    }
}
