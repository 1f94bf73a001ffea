/*
 * Shows three kinds of red envelope in a live room, each held in a queue. Type 6 time-limited and
 * type 7 timing envelopes arrive through setGiftRedEnvelope, and hot envelopes arrive through
 * setHotRedEnvelopeInfo. For each queue only the head gets a countdown; when it completes, the
 * matching mark...Opened method removes that entry by code, and the config...Visibility method
 * shows or hides the icon and starts the next head. Timing and hot countdowns measure against a
 * server time from CommonLotusRepository, tick once per millisecond and show the remaining time as
 * two zero-padded fields. A tap on an icon hands the current head to the registered listener.
 */
package com.lorvedor.module.livestudio.view

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewRedEnvelopesBinding
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RedEnvelopesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val mViewBinding = ViewRedEnvelopesBinding.inflate(LayoutInflater.from(context), this)
    private val mAnchorRedEnvelopeInfoList = arrayListOf<RedEnvelopeInfo>()
    /**
     * Queue of type 6 envelopes in arrival order; only its first entry is counted down or reported
     * on a tap.
     */
    private val mTimeLimitEnvelopeInfoList = arrayListOf<HotRedEnvelopeInfo>()
    /**
     * Hot queue: the head drives the hot countdown, while the whole list supplies the largest
     * multiple shown and the coin looked up by calculateResultRedEnvelope.
     */
    private val mHotRedEnvelopInfoList = arrayListOf<HotRedEnvelopeInfo>()
    /**
     * Kept sorted by ascending time by setGiftRedEnvelope, so the first entry is the one due
     * soonest.
     */
    private val mTimingEnvelopeInfoList = arrayListOf<HotRedEnvelopeInfo>()

    /**
     * Config methods start a countdown only when its subscription field is null or disposed, so
     * the time-limited and hot queues never run two countdowns at once.
     */
    private var mTimeLimitEnvelopDisposable: Disposable? = null
    private var mHotRedEnvelopDisposable: Disposable? = null
    /**
     * Timing countdown subscription; it is stopped and replaced each time
     * configTimingEnvelopVisibility receives a server time.
     */
    private var mCountdownTimeDisposable: Disposable? = null
    /**
     * Server-time request for the hot queue, kept so that detaching can dispose it.
     */
    private var mHotSystemTimeDisposable: Disposable? = null

    private var mOnAnchorRedEnvelopeClickListener: OnTimeLimitEnvelopeClickListener? = null
    private var mTimeLimitEnvelopeClickListener: OnTimeLimitEnvelopeClickListener? = null
    private var mTimingEnvelopeClickListener: OnTimingEnvelopeClickListener? = null
    private var mHotEnvelopClickListener: OnHotEnvelopeClickListener? = null

    /**
     * Envelope whose timing countdown is running or being requested. It is compared by time in
     * configTimingEnvelopVisibility and cleared when that envelope is marked opened or the
     * server-time request fails.
     */
    private var mFirstCountDownEnvelop: HotRedEnvelopeInfo? = null
    /**
     * Remaining milliseconds of the timing countdown, updated on every tick and set to 0 on
     * completion; the popular icon passes it to the listener. It holds 10 until the first tick.
     */
    private var mTimingEnvelopeTime: Long = 10
    /**
     * Remaining milliseconds of the hot countdown, handled the same way and passed on a hot icon
     * tap.
     */
    private var mHotEnvelopeTime: Long = 10

    companion object {
        private val TAG = RedEnvelopesView::class.java.simpleName
    }

    init {


        // A tap only reports the queue head; removal happens when that head's countdown completes.
        mViewBinding.ivRedEnvelopeTimeLimit.setOnClickListener {
            val findFirst = mTimeLimitEnvelopeInfoList?.firstOrNull()
            if (null != findFirst) {
                mTimeLimitEnvelopeClickListener?.onTimeLimitClick(findFirst)
            }
        }

        // Passes the earliest timing envelope with its remaining milliseconds, which is 0 once its
        // countdown has completed.
        mViewBinding.ivRedEnvelopePopular.setOnClickListener {
            val findFirst = mTimingEnvelopeInfoList?.firstOrNull()
            if (null != findFirst) {
                mTimingEnvelopeClickListener?.onTimingRedEnvelopeClick(findFirst, mTimingEnvelopeTime)
            }
        }

        //点击热门红包
        mViewBinding.ivHotRedEnvelopePopular.setOnClickListener {
            val hotRedEnvelopeInfo = mHotRedEnvelopInfoList?.firstOrNull()
            if (null != hotRedEnvelopeInfo) {
                // The listener receives a copy of the head whose coin comes from the hot list,
                // together with the remaining milliseconds.
                val calculateResultRedEnvelope = calculateResultRedEnvelope(hotRedEnvelopeInfo)
                mHotEnvelopClickListener?.onHotRedRedEnvelopeClick(calculateResultRedEnvelope, mHotEnvelopeTime);
            }
        }
    }

    /**
     * The timing, hot and time-limited countdowns are stopped here, so their callbacks no longer
     * touch the view after it is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d("lytest","onDetachedFromWindow")
        stopTimingRedEnvelopeCountdownTime()
        mHotRedEnvelopDisposable?.dispose()
        mHotSystemTimeDisposable?.dispose()
        mTimeLimitEnvelopDisposable?.dispose()
        // With mFirstCountDownEnvelop null, the next configTimingEnvelopVisibility call always
        // requests server time and starts a countdown.
        mTimeLimitEnvelopeInfoList.clear()
        mAnchorRedEnvelopeInfoList.clear()
        mTimingEnvelopeInfoList.clear()
        mFirstCountDownEnvelop = null
    }

    /**
     * 获取红包数据
     */
    fun setGiftRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Type 6 joins the time-limited queue and type 7 the timing queue; any other type is
        // ignored.
        when (hotRedEnvelopeInfo.type) {
            6 -> {
                mTimeLimitEnvelopeInfoList.add(hotRedEnvelopeInfo)
                configTimeLimitedEnvelopVisibility()

            }

            7 -> {
                mTimingEnvelopeInfoList.add(hotRedEnvelopeInfo)
                // Sorts ascending by time, so times 300, 100, 200 become 100, 200, 300. Equal
                // times keep their arrival order because the JVM list sort is stable.
                mTimingEnvelopeInfoList.sortWith { envelope1, envelope2 ->
                    when {
                        envelope1.time > envelope2.time -> 1
                        envelope1.time < envelope2.time -> -1
                        else -> 0
                    }
                }
                configTimingEnvelopVisibility()
            }
            else -> {
            }
        }
    }

    /**
     *获取热门红包
     */
    fun setHotRedEnvelopeInfo(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Entries with a repeated code are allowed here; markHotEnvelopOpened later drops every
        // entry with that code at once.
        mHotRedEnvelopInfoList.add(hotRedEnvelopeInfo)
        configHotEnvelopVisibility()
        Logger.d("lytest", "${GsonUtils.toJson(mHotRedEnvelopInfoList)}")

    }


    /**
     * 热门红包展示
     */
    private fun configHotEnvelopVisibility() {
        if (mHotRedEnvelopInfoList.isEmpty()) {
            mViewBinding.groupHotRedEnvelope.setVisibilityByExtensionFunction(View.GONE)
        } else {
            mViewBinding.groupHotRedEnvelope.setVisibilityByExtensionFunction(View.VISIBLE)
        }

        // Largest multiple in the queue, with null counted as 0. Multiples 2, null, 5 show 5, and
        // an empty queue shows 0.
        val max = mHotRedEnvelopInfoList.fold(0) { acc, item ->
            Math.max(item.multiple ?: 0, acc)
        }

//        更新热门红包倍数
        mViewBinding.tvHotRedEnvelopePopularBer.text = "${max}"

        // Only the head gets a countdown; while one is live, a new arrival only refreshes the coin
        // total reported to the listener.
        val hotRedEnvelopeInfo = mHotRedEnvelopInfoList.firstOrNull()
        if (null != hotRedEnvelopeInfo) {
            // 没有正在进行的倒计时，则按服务器时间开始倒计时
            if (null == mHotRedEnvelopDisposable || mHotRedEnvelopDisposable!!.isDisposed) {
                // startHotEnvelopeCountdown treats endTime minus server time as milliseconds. A
                // failed request is ignored, so the head waits for the next
                // configHotEnvelopVisibility call.
                mHotSystemTimeDisposable = (CommonLotusRepository.getSystemTime(LinkedHashMap())).schedulerIOThreadToMainThread()
                        .subscribeBy(
                                onError = { },
                                onNext = {
                                    Log.i("Chosen", "时间判断：${hotRedEnvelopeInfo.endTime}=======${it.systemTime}")
                                    startHotEnvelopeCountdown(hotRedEnvelopeInfo, hotRedEnvelopeInfo.endTime!! - it.systemTime)
                                }
                        )
            } else {
                //更新总的金币数
                mHotEnvelopClickListener?.updateHotTotalCoinNum(calculateResultRedEnvelope(hotRedEnvelopeInfo))
            }
        }
    }

    /**
     *热门红包开始
     */
    fun startHotEnvelopeCountdown(hotRedEnvelopeInfo: HotRedEnvelopeInfo, count: Long) {
        // An already expired envelope is reported at once with 0 and removed, which moves the
        // queue on. A count of 0 passes this check, but take(0) completes immediately with the
        // same effect.
        if (count < 0) {
            mHotEnvelopClickListener?.onHotRedRedEnvelopeClick(calculateResultRedEnvelope(hotRedEnvelopeInfo), 0);
            markHotEnvelopOpened(hotRedEnvelopeInfo)
            return
        }
        // This is count passed through Float, so the interval emits one tick per remaining
        // millisecond.
        val take = Math.ceil((count * 1.0f / 1).toDouble()).toFloat().toLong()
        // Ticks arrive at 0, 1, 2 ms and so on, and the map turns tick i into count minus (i+1). A
        // count of 3000 gives 2999 down to 0, and completion comes with the last tick at about
        // 2999 ms.
        mHotRedEnvelopDisposable = Observable.interval(0, 1L, TimeUnit.MILLISECONDS)
                .take(take)
                .subscribeOn(Schedulers.io())
                .map { count - ((it + 1) * 1) }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {

                            mHotEnvelopeTime = 0
                            mHotEnvelopClickListener?.onHotRedRedEnvelopeClick(calculateResultRedEnvelope(hotRedEnvelopeInfo), mHotEnvelopeTime);
                            markHotEnvelopOpened(hotRedEnvelopeInfo)
                        },
                        onNext = {
                            mHotEnvelopeTime = it
                            if (mHotEnvelopeTime < 0) {
                                mHotEnvelopeTime = 0
                            }
                            mHotEnvelopClickListener?.onHotEnvelopCountdownTime(count, mHotEnvelopeTime)
                            var timeSeconds = Math.ceil((mHotEnvelopeTime / 1000f).toDouble()).toFloat().toLong()
                            if (timeSeconds != secondsHot) {
                                // The text changes only when the rounded-up second changes: 2999
                                // ms and 2001 ms both show 3, while 2000 ms shows 2.
                                secondsHot = timeSeconds
                                // Only elements 1 and 2 of the formatted array are shown, and each
                                // gets a leading zero below LIMIT, so 5 and 7 read "05:07".
                                val array = TimeUtils.formatCountdownTime2Array(secondsHot)
                                var hour = array[1]
                                var second = array[2]
                                val sb = StringBuilder()
                                sb.apply {
                                    if (LIMIT > hour) append("0")
                                    append(hour)
                                    append(":")
                                    if (LIMIT > second) append("0")
                                    append(second)
                                }
                                mViewBinding.tvHotRedEnvelopePopularTime.text = sb.toString()
                            }
                        }
                )
    }


    /**
     * 限时红包
     */
    private fun configTimeLimitedEnvelopVisibility() {
        with(mViewBinding.ivRedEnvelopeTimeLimit) {
            if (mTimeLimitEnvelopeInfoList.isEmpty()) {
                setVisibilityByExtensionFunction(View.GONE)
            } else {
                setVisibilityByExtensionFunction(View.VISIBLE)
            }
        }
        // Time-limited envelopes count their duration in seconds from the moment they become head,
        // not against server time. A missing duration counts as 0, so the envelope is removed at
        // once.
        mTimeLimitEnvelopeInfoList?.firstOrNull()?.let {
            if (null == mTimeLimitEnvelopDisposable || mTimeLimitEnvelopDisposable!!.isDisposed) {
                startTimeLimitEnvelopeCountdown(it, it.duration ?: 0)
            }
        }
    }

    /**
     * 限时红包开始
     */
    private fun startTimeLimitEnvelopeCountdown(hotRedEnvelopeInfo: HotRedEnvelopeInfo, count: Int) {
        Logger.i("startTimeLimitEnvelopeCountdown", "startTimeLimitEnvelopeCountdown(${count})")
        // Removal calls configTimeLimitedEnvelopVisibility again, so a run of zero-duration
        // envelopes is dropped one after another within the same call.
        if (count <= 0) {
            markTimeLimitedEnvelopOpened(hotRedEnvelopeInfo)
            return
        }
        // One tick per second, and take(count) completes on the count-th tick. With count 5, ticks
        // come at 0 to 4 s and the envelope is removed at about 4 s; the mapped values are not
        // shown.
        mTimeLimitEnvelopDisposable = Observable.interval(0, 1000L, TimeUnit.MILLISECONDS)
                .take(count.toLong())
                .subscribeOn(Schedulers.io())
                .map { count - it - 1 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {
                            markTimeLimitedEnvelopOpened(hotRedEnvelopeInfo)
                        },
                        onNext = {
                        }
                )
    }


    /**
     * 定时红包展示
     */
    private fun configTimingEnvelopVisibility() {
        if (mTimingEnvelopeInfoList.isEmpty()) {
            mViewBinding.groupRedEnvelope.setVisibilityByExtensionFunction(View.GONE)
        } else {
            mViewBinding.groupRedEnvelope.setVisibilityByExtensionFunction(View.VISIBLE)
        }
        // Because the list is sorted, this is the earliest due envelope.
        val fastEnvelope = mTimingEnvelopeInfoList.firstOrNull()
        if (null != fastEnvelope) {
            // 只有不晚于当前倒计时红包的红包才重新开始倒计时
            if (null == mFirstCountDownEnvelop || mFirstCountDownEnvelop!!.time >= fastEnvelope.time) {
                // If the tracked envelope is due at 500 and the head at 400, or the head is the
                // same 500 after a later one was added, the countdown restarts from fresh server
                // time. A tracked 300 against a head of 400 leaves the countdown alone.
                mFirstCountDownEnvelop = fastEnvelope
            } else {
                return
            }
            (CommonLotusRepository.getSystemTime(LinkedHashMap())).schedulerIOThreadToMainThread()
                    .subscribeBy(
                            onError = { mFirstCountDownEnvelop = null },
                            onNext = {
                                Log.i("lytest", "这个时间判断：${fastEnvelope.time}=======${it.systemTime}     m = ${fastEnvelope.time - it.systemTime}")
                                stopTimingRedEnvelopeCountdownTime()
                                val ms = fastEnvelope.time - it.systemTime
                                Logger.d("lytest", "ms=" + ms)
                                timingRedEnvelopeCountdownTime(fastEnvelope, ms)
                            }
                    )
        }
    }


    /**
     * Last whole second shown by the hot countdown; -1 makes the first tick always write the text.
     */
    var secondsHot = -1L
    /**
     * Last whole second shown by the timing countdown; -1 makes the first tick always write the
     * text.
     */
    var secondsTiming = -1L
    /**
     * Displayed fields below this value get a leading zero.
     */
    private val LIMIT = 10
    /**
     * 限时倒计时红包
     */

    fun timingRedEnvelopeCountdownTime(hotRedEnvelopeInfo: HotRedEnvelopeInfo, count: Long) {
        // Works like startHotEnvelopeCountdown, but every tick also goes to onTimingCountdownTime
        // with the envelope code and the starting count, and the text goes to
        // tvRedEnvelopePopularTime.
        if (count < 0) {
            mTimingEnvelopeClickListener?.onTimingRedEnvelopeClick(hotRedEnvelopeInfo, 0);
            markTimingEnvelopOpened(hotRedEnvelopeInfo)
            return
        }
        val take = Math.ceil((count * 1.0f / 1).toDouble()).toFloat().toLong()
        // Tick i carries count minus (i+1) milliseconds. The subscription is stored so that
        // stopTimingRedEnvelopeCountdownTime can cancel it before a restart or on detach.
        mCountdownTimeDisposable = Observable.interval(0, 1L, TimeUnit.MILLISECONDS)
                .take(take)
                .subscribeOn(Schedulers.io())
                .map { count - ((it + 1) * 1) }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {

                            mTimingEnvelopeTime = 0
                            Logger.d("lytest", "onComplete=" + mTimingEnvelopeTime)
                            mTimingEnvelopeClickListener?.onTimingRedEnvelopeClick(hotRedEnvelopeInfo, mTimingEnvelopeTime);
                            markTimingEnvelopOpened(hotRedEnvelopeInfo)
                        },
                        onNext = {
                            mTimingEnvelopeTime = it
                            Logger.d("lytest", "mTimingEnvelopeTime = " + mTimingEnvelopeTime)
                            if (mTimingEnvelopeTime < 0) {
                                mTimingEnvelopeTime = 0
                            }
                            mTimingEnvelopeClickListener?.onTimingCountdownTime(hotRedEnvelopeInfo.code, count, mTimingEnvelopeTime)
                            var timeSeconds = Math.ceil((mTimingEnvelopeTime / 1000f).toDouble()).toFloat().toLong()
                            if (timeSeconds != secondsTiming) {
                                // Same rounding as the hot display: 1500 ms shows 2 seconds, and
                                // the text is rewritten only when that number changes.
                                secondsTiming = timeSeconds
                                val array = TimeUtils.formatCountdownTime2Array(secondsTiming)
                                var hour = array[1]
                                var second = array[2]
                                val sb = StringBuilder()
                                sb.apply {
                                    if (LIMIT > hour) append("0")
                                    append(hour)
                                    append(":")
                                    if (LIMIT > second) append("0")
                                    append(second)
                                }
                                mViewBinding.tvRedEnvelopePopularTime.text = sb.toString()
                            }
                        }
                )

    }


    /**
     * 标记已经来拿了
     */
    fun markHotEnvelopOpened(redEnvelopeInfo: HotRedEnvelopeInfo) {
        // Removing through the iterator drops every entry with the same code without a
        // concurrent-modification error. Reconfiguring then starts the new head's countdown or
        // hides the group.
        with(mHotRedEnvelopInfoList.iterator()) {
            forEach {
                if (redEnvelopeInfo.code == it.code) {
                    remove()
                }
            }
        }
        configHotEnvelopVisibility()
    }

    /**
     * 标记限时红包已经来拿了
     */
    fun markTimeLimitedEnvelopOpened(redEnvelopeInfo: HotRedEnvelopeInfo) {
        // Removes by code from the time-limited queue; reconfiguring starts the next head's
        // countdown when no live subscription remains.
        with(mTimeLimitEnvelopeInfoList.iterator()) {
            forEach {
                if (redEnvelopeInfo.code == it.code) {
                    remove()
                }
            }
        }
        configTimeLimitedEnvelopVisibility()
    }

    /**
     * 标记定时红包已经来拿了
     */
    fun markTimingEnvelopOpened(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        with(mTimingEnvelopeInfoList.iterator()) {
            forEach {
                if (hotRedEnvelopeInfo.code == it.code) {
                    // Clearing the tracked envelope stops configTimingEnvelopVisibility from
                    // comparing the next head against an envelope that is gone.
                    if (TextUtils.equals(mFirstCountDownEnvelop?.code, hotRedEnvelopeInfo.code)) {
                        mFirstCountDownEnvelop = null
                    }
                    Logger.i("markOpened", "  remove ")
                    remove()
                }
            }
        }
        configTimingEnvelopVisibility()
    }

    fun setOnAnchorRedEnvelopeClickListener(listener: OnTimeLimitEnvelopeClickListener) {
        mOnAnchorRedEnvelopeClickListener = listener
    }

    fun setTimeLimitRedEnvelopeClickListener(listener: OnTimeLimitEnvelopeClickListener) {
        mTimeLimitEnvelopeClickListener = listener
    }

    /**
     * This listener receives both taps on the popular icon and every timing countdown tick.
     */
    fun setCountDownRedEnvelopeClickListener(listener: OnTimingEnvelopeClickListener) {
        mTimingEnvelopeClickListener = listener
    }

    fun setHotRedEnvelopeClickListener(listener: OnHotEnvelopeClickListener) {
        mHotEnvelopClickListener = listener
    }

    /**
     * Only cancels the subscription; mTimingEnvelopeTime and the shown text keep their last
     * values.
     */
    fun stopTimingRedEnvelopeCountdownTime() {
        if (null == mCountdownTimeDisposable || mCountdownTimeDisposable!!.isDisposed) {
            return
        }
        mCountdownTimeDisposable!!.dispose()
    }

    /**
     * Builds a new envelope with t's fields but takes its coin from the hot list. The last entry
     * with the same code wins, and a missing entry or null coin gives 0, so entries a:3 then a:8
     * give 8.
     */
    private fun calculateResultRedEnvelope(t: HotRedEnvelopeInfo): HotRedEnvelopeInfo {
        var coin = 0
        for (i in mHotRedEnvelopInfoList) {
            if (TextUtils.equals(t.code, i.code)) {
                coin = i.coin ?: 0
            }
        }
        return HotRedEnvelopeInfo(t.code, coin, t.logoUrl, t.time, t.title, t.type, t.duration, t.endTime, t.multiple)
    }

}
