/*
 * Tracks a new user's one-day reward window and award list, shows the award dialog and claims the
 * reward. refreshStatus reads the registration time, decides whether the window is still open and
 * how long remains, then loads the award list into mAwardInfo and sets isShow. showRewardDialog
 * builds the dialog only from what mAwardInfo already holds, so refreshStatus must have delivered
 * a list first or nothing appears. startAutoShow schedules that call five seconds later. When the
 * claim observer finishes, refreshStatus runs again.
 */
package com.lorvedor.module.livestudio.model

import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import com.brivatix.ui.dialog.ReceiveAwardDialog
import com.talteren.network.AppConfig
import com.talteren.network.bean.AwardListEntity
import com.talteren.network.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class NewUserAwardModel : ViewModel() {

    /**
     * Set once a dialog is built from a non-empty list and stays true afterwards, so later
     * startAutoShow calls return at once.
     */
    private var isDialogShowed = false

    private var mReceiveAwardDialog: ReceiveAwardDialog?=null

    private var mDisposable: Disposable?=null

    /**
     * Length of the reward window: 86,400,000 ms.
     */
    private val mOneDayTimeMillis = 24 * 60 * 60 * 1000L

    /**
     * Written in refreshStatus's first doOnNext and read in the same chain's onNext, so isShow
     * follows the latest user info.
     */
    private var isExpire = true

    val mAwardInfo = MutableLiveData<ArrayList<AwardListEntity>>()

    val isShow = MutableLiveData<Boolean>()

    // 新人福利发奖倒计时
    val countdownTime = MutableLiveData<Long>()

    fun refreshStatus(){
        UserRepository.getUserInfoByName(LoginCache.name)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val nowTimeMillis = System.currentTimeMillis()
                // The window ends one day after registration. For a user registered 10 hours ago,
                // awardCountTimeMillis minus now is 14 h, or 50,400,000 ms of countdown.
                val awardCountTimeMillis = it.registerTime + mOneDayTimeMillis
                if (awardCountTimeMillis < nowTimeMillis) {
                    isExpire = true
                } else {
                    isExpire = false
                    // postValue is used here rather than setValue because this step runs before
                    // observeOn, off the main thread.
                    countdownTime.postValue(awardCountTimeMillis - nowTimeMillis)
                }
            }
            .flatMap { UserRepository.getAwardList() }
            .doOnNext { mAwardInfo.postValue(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy( onError = {
                it.printStackTrace()
            }, onNext = {
                isShow.postValue(if (isExpire) false else !it.isNullOrEmpty())
            }, onComplete = {
            })
    }

    fun showRewardDialog(fragmentManager: FragmentManager){
        val rewardList = ArrayList<ReceiveAwardDialog.AwardEntity>()
        // A list that has not loaded yet counts as empty, so the method returns without flagging
        // or showing anything.
        for (item in mAwardInfo.value ?: arrayListOf()){
            rewardList.add(ReceiveAwardDialog.AwardEntity(item.desc, item.icon, item.number))
        }
        if (rewardList.isEmpty()) return
        isDialogShowed = true
        val builder = ReceiveAwardDialog.Builder(fragmentManager)
            .setData(rewardList)
            .setDesc(AppConfig.registerAwardDesc)
            .setOnReceiveListener {
                UserRepository.receiveAward()
                    .doOnNext { SystemClock.sleep(2000) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()){
                        override fun onSuccess(t: Any) {
                            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "领取成功")
                        }

                        override fun onFail(e: FailResponse<Any>?) {
                            FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                        }

                        override fun onOtherError(e: Throwable) {
                            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "领取异常")
                        }

                        override fun onFinish() {
                            super.onFinish()
                            // Reloads the status so the countdown, award list and isShow reflect
                            // the claim.
                            refreshStatus()
                        }
                    })

                true
            }.create()
        mReceiveAwardDialog = builder
        builder?.show()
    }

    fun startAutoShow(fragmentManager: FragmentManager){
        // 重用释放上一次的监听
        mDisposable?.let { if(!it.isDisposed) it.dispose()}
        if (isDialogShowed) return
        // The first tick fires after five seconds and take(Long.MAX_VALUE) sets no bound. The
        // first tick that finds no dialog shown tries showRewardDialog and disposes the timer, so
        // each call makes one attempt, even when the list is empty and nothing appears.
        mDisposable = Observable.interval(5,5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = {
                if (!isDialogShowed) {
                    showRewardDialog(fragmentManager)
                    mDisposable?.dispose()
                }
            }, onComplete = {

            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending auto-show timer when the model is discarded.
        mDisposable?.dispose()
    }

}
