/*
 * Base fragment for viewer mode that adds an anchor-info observer and a polling loop that waits
 * for the anchor to go live. startCheckEmptyStudioStatus disposes any earlier poll and then asks
 * LiveStudioRepository every five seconds on the io scheduler, with results handled on the main
 * thread. When a result reports live with a non-empty vid, the loop sets
 * mLiveStudioParams.isLiving, calls onAnchorLiveBeginEvent and disposes itself. Any other result
 * sets isLiving to false and lets polling continue. In onDestroy it stops the poll, then removes
 * the forever userInfoEntity observer, then calls super.onDestroy. The studio open, close and
 * destroy callbacks and the register hooks do nothing here.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.module.livestudio.interfaces.IScrollableStudio
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.talteren.bridge.model.UserModel
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.LiveStudioRepository
import com.talteren.network.response.UserInfoEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 观众模式下的UI和逻辑处理
 */
open class BaseWatcherFragment : BaseStudioFragment() {

    /**
     * Holds the current poll, and is null until the first start; because each start disposes the
     * previous one, at most one poll runs at a time.
     */
    private var mCheckLiveStatusDisposable: Disposable? = null

    /**
     * Lazy but kept as a single instance, so observeForever and removeObserver get the same
     * object.
     */
    private val mUserInfoEntityChangedObserver: UserInfoEntityChangedObserver by lazy {
        UserInfoEntityChangedObserver()
    }

    protected val mUserModel: UserModel by lazy {
        ViewModelProvider(this)[UserModel::class.java]
    }

    override fun observeRegister() {

    }

    override fun observeUnregister() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, so the base class's observeRegister and studio observer
        // are already in place.
        mUserModel.userInfoEntity.observeForever(mUserInfoEntityChangedObserver)
    }

    override fun onDestroy() {
        // Disposing first means no poll callback can reach the fragment or its params while it is
        // being destroyed.
        stopCheckLiveStatus()
        mUserModel.userInfoEntity.removeObserver(mUserInfoEntityChangedObserver)
        super.onDestroy()
    }

    override fun onStudioOpen(vid: String?) {
    }

    override fun onStudioClose(vid: String?) {
    }

    override fun onStudioDestroy(vid: String?) {
    }

    fun setStudioScrollable(isScrollable: Boolean) {
        // Does nothing when the host activity doesn't implement IScrollableStudio.
        val scrollableStudio = activity as? IScrollableStudio
        scrollableStudio?.isScrollable(isScrollable)
    }

    /**
     * If called at t=0, requests go out at 5 s, 10 s, 15 s and so on. flatMap doesn't cancel a
     * pending request when the next tick fires, so slow replies can overlap.
     */
    protected fun startCheckEmptyStudioStatus(anchorName: String?) {
        // 停止上一次查询
        stopCheckLiveStatus()
        // 异步轮询,true==有直播,false==无直播
        mCheckLiveStatusDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .flatMap {
                // Any failed request ends the whole chain in onError, so polling stays stopped
                // until this method is called again.
                return@flatMap LiveStudioRepository.getUserLiveStudioInfo(anchorName)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.i(TAG, "检查直播状态异常")
                    FastToast.show(context?.applicationContext, "检查直播状态异常")
                },
                onComplete = {
                    Logger.i(TAG, "检查直播状态结束")
                },
                onNext = { emptyStudioEntity: EmptyStudioEntity ->
                    Logger.i(TAG, "检查直播状态：$emptyStudioEntity")
                    val vid = emptyStudioEntity.vid
                    if (emptyStudioEntity.living && !vid.isNullOrEmpty()) {
                        // Example: living=true with vid "a1" marks the studio live, passes "a1" to
                        // the hook and stops polling; living=true with an empty vid falls to the
                        // else branch, and polling continues.
                        mLiveStudioParams.isLiving = true
                        onAnchorLiveBeginEvent(vid)
                        // 停止查询
                        stopCheckLiveStatus()
                    } else {
                        // This runs on every non-live tick, so isLiving reflects the most recent
                        // reply.
                        mLiveStudioParams.isLiving = false
                    }
                }
            )
    }

    fun refreshAnchorInfo(anchorName: String?) {
        // The nullable anchor name is passed to the user model as it is, with no check.
        mUserModel.getUserInfo(anchorName)
    }

    // 停止查询直播状态
    private fun stopCheckLiveStatus() {
        // Does nothing if polling was never started or has already been disposed.
        mCheckLiveStatusDisposable?.run {
            if (this.isDisposed.not()) {
                this.dispose()
            }
        }
    }


    /* ===================================================================================
      主播开始直播,切换工作室UI
    =================================================================================== */

    open fun onAnchorLiveBeginEvent(vid: String) {
    }

    /**
     * Hook for subclasses, called with each userInfoEntity value from the user model.
     */
    open fun onAnchorInfo(userInfoEntity: UserInfoEntity) {
    }

    /* ===================================================================================
        内部类Observer
      =================================================================================== */

    inner class UserInfoEntityChangedObserver : Observer<UserInfoEntity> {
        override fun onChanged(userInfoEntity: UserInfoEntity) {
            onAnchorInfo(userInfoEntity)
        }
    }
}
