/*
 * Picks the screen a splash should open and loads app-wide config before opening it. splash()
 * sends a user with no session id straight to login. Otherwise it checks the session on an IO
 * thread, and on success or on a non-API error it runs a config and resources chain before posting
 * ENTER_MAIN to splashAction. prepareWithLogin runs nearly the same chain but reports through a
 * callback. Both chains call other() right after subscribing, so a second config refresh and the
 * manager-list caching run alongside the chain, not after it.
 */
package com.valvivio.video.livedata.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.Logger
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.NewBaseInfoEntity
import com.talteren.network.bean.SplashPosterEntity
import com.talteren.network.repository.AppRepository
import com.talteren.network.repository.SplashRepository
import com.valvivio.video.net.ApiUtil
import com.valvivio.video.utils.EVLiveClientInitialization

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SplashModel : ViewModel() {

    /**
     * Carries the next screen to the UI; it is written with value, so every write must happen on
     * the main thread.
     */
    val splashAction = MutableLiveData<SplashAction>()
    val splashPosterEntity = MutableLiveData<SplashPosterEntity>()

    fun splash() {
        // A null id and an empty id both count as logged out and lead to login without any network
        // call.
        if (LoginCache.getSessionId().isNullOrEmpty()) {
            splashAction.value = SplashAction.ENTER_LOGON
            Logger.e("kongqwerror", "==================================未登录，进登录页")
        } else {
            checkSession()
        }
    }

    private fun checkSession() {
        // Results are observed on the main thread so that onFail can set splashAction directly.
        SplashRepository.checkSession().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: Any) {
                    prepareWithEnter(SplashAction.ENTER_MAIN)
                }

                // An API-level failure means the stored session was rejected, so the user must log
                // in again.
                override fun onFail(e: FailResponse<Any>?) {
                    splashAction.value = SplashAction.ENTER_LOGON
                }

                override fun onOtherError(e: Throwable) {
                    //断网、网络异常随便进
                    prepareWithEnter(SplashAction.ENTER_MAIN)
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun prepareWithEnter(action: SplashAction) {
        AppRepository.refreshAppConfigInfo().subscribeOn(Schedulers.io())
            .doOnNext {
                AppConfig.update(it)
                // Runs after AppConfig.update so that live client setup sees the refreshed config.
                EVLiveClientInitialization.init()
            }
            .flatMap { AppRepository.getAppResourcesInfo() }
            .doOnNext {
                AppResources.update(it)
            }
            .doOnNext {
                // Runs on the IO thread once resources are stored, before the chain switches to
                // the main thread.
                ApiUtil.checkServerParam(EVBaseNetworkClient.getApplicationContext())
                ApiUtil.getAssetInfo(EVBaseNetworkClient.getApplicationContext())
                ApiUtil.updateUserRemarks(EVBaseNetworkClient.getApplicationContext())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    splashAction.value = action
                },
                onNext = {
                },
                onComplete = {
                    splashAction.value = action
                }
            )
        // Called after subscribing, so it runs in parallel with the chain and does not delay the
        // posted action.
        other()
    }

    /**
     * Works like prepareWithEnter without the live client setup and with an extra room manager
     * load; enterMainPage runs on the main thread whether the chain completes or fails.
     */
    fun prepareWithLogin(enterMainPage: () -> Unit) {
        AppRepository.refreshAppConfigInfo().subscribeOn(Schedulers.io())
            .doOnNext {
                AppConfig.update(it)
            }
            .flatMap { AppRepository.getAppResourcesInfo() }
            .doOnNext {
                AppResources.update(it)
            }
            .doOnNext {
                ApiUtil.checkServerParam(EVBaseNetworkClient.getApplicationContext())
                ApiUtil.getAssetInfo(EVBaseNetworkClient.getApplicationContext())
                ApiUtil.updateUserRemarks(EVBaseNetworkClient.getApplicationContext())
                FansGuardModel().roomManagerList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    enterMainPage()
                },
                onNext = {
                },
                onComplete = {
                    enterMainPage()
                }
            )
        other()
    }

    private fun other() {
        // Subscribes and observes on IO because the result only updates AppConfig and touches no
        // LiveData; failures are silently ignored.
        AppRepository.refreshAppConfigInfoHibi().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(object : CustomObserver<NewBaseInfoEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: NewBaseInfoEntity) {
                    AppConfig.updateNew(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {
                }
            })
        // Manager lists are fetched only for a logged-in user.
        if (AppLocalConfig.isLogin()) {
            FansGuardModel().roomManagerList()
            GiftRepository.roomManagerList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RoomManager> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: RoomManager) {
                    // Both caches are filled from the same response; onError is empty, so a failed
                    // request leaves them untouched.
                    AppLocalConfig.initLiveManagerCache(t.managers)
                    AppLocalConfig.initSuperManagerList(t.superManagers)
                }

                override fun onError(e: Throwable) {
                }

            })
        }
    }
}
