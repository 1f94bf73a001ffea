/*
 * Backs a live-room screen by fetching room, seat, studio, fan-task and recommendation data and
 * publishing each result through LiveData or a callback. Each fetch method subscribes to a
 * repository Observable, runs it on the IO scheduler (except the recommendation call), and posts
 * the success value into its own LiveData field. What happens on failure differs by method: a
 * toast, a log line, or nothing. Separately, livingTime starts a one-second ticker that advances
 * the shared time counter and posts a minutes:seconds string. calculateLiveTime reads the same
 * counter, which stays at zero until livingTime runs, and onCleared disposes the ticker.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.CountDown
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.TextUtilsEv
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.StartFansTaskEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.repository.LiveCornerViewRepository
import com.talteren.network.repository.LiveStudioRepository
import com.talteren.network.repository.LiveStudioRepositoryOld
import com.garnetro.sample.network.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LiveStudioModel : ViewModel() {

    val studioEntity = MutableLiveData<StudioEntity>()
    val emptyStudioEntity = MutableLiveData<EmptyStudioEntity>()
    val mRoomInfoEntity = MutableLiveData<RoomInfoEntity>()
    /**
     * Holds the whole BaseResponse, not just its data as mRoomInfoEntity does, so observers can
     * read the response wrapper as well as the seat.
     */
    val mSeatInfoEntity = MutableLiveData<BaseResponse<SeatInfoEntity>>()
    val mLivingTime = MutableLiveData<String>()
    val mRecommendUser = MutableLiveData<ArrayList<RecommendUserEntity>>()

    /**
     * Elapsed live time in milliseconds, raised by 1000 on each tick of livingTime and read by
     * calculateLiveTime; it is public and mutable, so callers may also set it.
     */
    var time = 0L
    /**
     * Handle of the livingTime ticker, captured in onSubscribe so onCleared can stop it.
     */
    var disposable: Disposable? = null

    /**
     * 直播间更新信息
     */
    fun refreshLiveStudioInfo(isLiving: Boolean, vid: String) {
        // Only success is handled: both failure callbacks are empty, so on error studioEntity
        // keeps its previous value.
        LiveStudioRepository.getLiveStudioInfo(isLiving, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<StudioEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: StudioEntity) {
                    studioEntity.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }

    /**
     * 主播的空直播间信息
     */
    fun getUserLiveStudioInfo(name: String?) {
        LiveStudioRepository.getUserLiveStudioInfo(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<EmptyStudioEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: EmptyStudioEntity) {
                    emptyStudioEntity.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "获取空直播间信息异常")
                }
            })
    }

    /**
     * Unlike the other fetches, this reads from the older repository and posts only the response's
     * data field into mRoomInfoEntity.
     */
    fun getLiveRoomFloatingInfo(vid: String?, roomid: String?) {
        LiveStudioRepositoryOld.getLiveRoomFloatingInfo(vid, roomid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<BaseResponse<RoomInfoEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: BaseResponse<RoomInfoEntity>) {
                    Logger.i("LiveStudioModel", t.toString())
                    mRoomInfoEntity.postValue(t.data)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }


    /**
     * On success the full response goes to mSeatInfoEntity; a failed response shows the
     * seat-failure string resource, while other errors are only logged.
     */
    fun grabASeat(vid: String?, name: String?, level: Int, ecoin: Int) {
        LiveStudioRepositoryOld.grabASeat(vid, name, level, ecoin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<BaseResponse<SeatInfoEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: BaseResponse<SeatInfoEntity>) {
                    Logger.i("LiveStudioModel", GsonUtils.toJson(t))
                    mSeatInfoEntity.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("LiveStudioModel", e?.message)
                    FastToast.show(
                        EVBaseNetworkClient.getApplicationContext(),
                        R.string.fight_seat_failure
                    )
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("LiveStudioModel", e.message)
                }
            })
    }

    /**
     * The fan-task result goes straight to callBack instead of LiveData, and callBack runs on the
     * main thread because of observeOn; on failure callBack is never called.
     */
    fun startFansTask(vid: String, callBack: (Long) -> Unit) {
        LiveCornerViewRepository.startFansTask(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<StartFansTaskEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: StartFansTaskEntity) {
                    Logger.i("LiveStudioModel", GsonUtils.toJson(t))
                    callBack(t.data)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("LiveStudioModel", e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("LiveStudioModel", e.message)
                }
            })
    }

    fun takeScreenShot() {
    }


    /**
     * 计算当前直播时间
     * @return 1分钟内显示秒，大于1分钟显示分钟
     */
    fun calculateLiveTime(): String {
        // Despite its name, mills holds whole seconds; for example time = 45000 gives "直播45秒", and
        // time = 150000 gives 150 seconds, so 150 / 60 = 2 with truncation gives "直播2分钟".
        val mills = time / 1000
        return if (mills <= 60) {
            "直播${mills}秒"
        } else {
            "直播${mills / 60}分钟"
        }
    }

    /**
     * 计算直播时间
     */
    fun livingTime() {
        // just("").delay(1s).repeat() re-subscribes after each delayed emission, giving one
        // emission about every second with no end; delay runs on RxJava's computation scheduler,
        // and observeOn moves onNext to the main thread.
        Observable.just("")
            .delay(1, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(s: String) {
                    // Each tick adds exactly one second, so time counts ticks received, not
                    // wall-clock time.
                    time += 1000
                    // Only minutes and seconds go into the text; whole hours are folded into the
                    // minute count.
                    val info = millisToHMS(time)
                    // For time = 3725000 the minutes part is 3725000 / 60000 = 62, and millisToHMS
                    // yields 1 h 2 m 5 s, so seconds is 5; both values then go through strFormat2
                    // before being joined with a colon.
                    mLivingTime.postValue("${TextUtilsEv.strFormat2((time / (1000 * 60)).toString())}:${TextUtilsEv.strFormat2(info.seconds.toString())}")
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 通过毫秒算出时分秒
     * @param millis 毫秒值
     */
    private fun millisToHMS(millis: Long): CountDown.TimeInfo {
        var mills = millis
        var hour: Long
        var minute: Long
        var second: Long
        // Hours are taken off first and then minutes, so each later field holds only the
        // remainder; for example 3725000 ms gives 1 h, then 125000 ms gives 2 m, then 5000 ms
        // gives 5 s.
        hour = mills / (1000 * 60 * 60)
        mills -= hour * 1000 * 60 * 60
        minute = mills / (1000 * 60)
        mills -= minute * 1000 * 60
        second = mills / 1000
        // Clamps the fields for negative input; for example -5000 gives hour 0 and minute 0
        // because integer division truncates toward zero, and second -5 becomes 0.
        if (hour < 0) {
            hour = 0
        }
        if (minute < 0) {
            minute = 0
        }
        if (second < 0) {
            second = 0
        }
        return CountDown.TimeInfo(hour, minute, second)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the livingTime ticker, if it was started, so it no longer advances time or posts
        // to mLivingTime after the ViewModel is gone.
        disposable?.dispose()
    }

    /**
     * 推荐列表
     */
    fun liveRecommend(anchorName: String?) {
        // No subscribeOn or observeOn is applied here, so the callbacks run on whatever thread the
        // repository's Observable emits on; postValue accepts values from any thread.
        LiveStudioRepository.liveRecommend(anchorName)
            .subscribe(object : CustomObserver<ArrayList<RecommendUserEntity>, Any>(EVBaseNetworkClient.getApplicationContext()){
                override fun onSuccess(t: ArrayList<RecommendUserEntity>) {
                    Logger.i("LiveStudioModel", GsonUtils.toJson(t))
                    mRecommendUser.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("LiveStudioModel", e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("LiveStudioModel", e.message)
                }
            })
    }
}
