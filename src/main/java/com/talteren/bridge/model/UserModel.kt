/*
 * Wraps user-related network requests in a ViewModel. Each method subscribes to a repository
 * observable on the IO scheduler, handles the result on the main thread, and routes it to LiveData
 * fields, shared preferences, global holders or a caller's callback. Profile loads and follow()
 * both write followResult, so observers of that field see the state from whichever request
 * finished last. The asset fetch writes balances to preferences and AppLocalConfig before calling
 * back. Two methods read the same recharge-award endpoint: one publishes the list, the other
 * reduces it to a boolean.
 */
package com.talteren.bridge.model

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.util.AudienceInfoUtils
import com.talteren.network.util.AwardGiftIdInstance

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class UserModel : ViewModel() {

    /**
     * Created lazily from the first non-null context given to getUserInfo and kept afterwards, so
     * later contexts are ignored and the dialog stays bound to that first one.
     */
    private var mLoading: Loading? = null
    val userInfoEntity = MutableLiveData<UserInfoEntity>()
    val myAssetEntity = MutableLiveData<MyAssetEntity>()
    val mRechargeInfo = MutableLiveData<ArrayList<RechargeInfo>>()

    /**
     * Pairs a user name with a follow flag so observers of followResult can tell which user the
     * flag belongs to.
     */
    class FollowResult(val name: String?, val isFollow: Boolean)

    val followResult = MutableLiveData<FollowResult>()

    /**
     * Passes no context, so this overload never creates the loading dialog; it shows one only if
     * an earlier call with a context already created mLoading.
     */
    fun getUserInfo(
        name: String?,
        successListener: ((UserInfoEntity) -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) =
        getUserInfo(null, name, null, successListener, failListener)

    /**
     * On success, saves the user, publishes it and its follow flag, then calls successListener;
     * both server failures and other errors go to failListener, with a message that may be null.
     */
    fun getUserInfo(
        context: Context?,
        name: String?,
        anchorName: String? = null,
        successListener: ((UserInfoEntity) -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) {
        if (mLoading == null) {
            context?.let {
                mLoading = Loading(it)
            }
        }
        UserRepository.getUserInfoByName(name, anchorName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : CustomObserver<UserInfoEntity, Any>(
                    EVBaseNetworkClient.applicationContext
                ) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Shown when the request subscribes and dismissed in onFinish, so the
                        // dialog spans the whole request.
                        mLoading?.show()
                    }

                    override fun onSuccess(t: UserInfoEntity) {
                        AppLocalConfig.saveUser(t)
                        // postValue only queues delivery, while the next line sets followResult
                        // directly because observeOn already put this on the main thread;
                        // followResult observers can therefore be notified before userInfoEntity
                        // observers.
                        userInfoEntity.postValue(t)
                        followResult.value = FollowResult(name, t.followed)
                        successListener?.invoke(t)
                    }

                    override fun onFail(e: FailResponse<Any>?) {
                        failListener?.invoke(e?.message)
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        failListener?.invoke(e.message)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mLoading?.dismiss()
                    }

                })
    }


    fun getIdentifyInfo(name: String, vid: String, callBack: (IdentifyEntity) -> Unit) {
        UserRepository.getIdentifyInfo(name, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<IdentifyEntity, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: IdentifyEntity) {
                    callBack.invoke(t)
                }

                // The callback runs only on success; on either failure path the caller gets no
                // signal.
                override fun onFail(e: FailResponse<Any>?) {
                    // 包含session的错误不toast
                    if (e?.message?.contains("session") == true) return
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        e?.message
                    )
                }

                // Only logged, with no toast and no callback.
                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * On success the balances are written to the preferences file, AppLocalConfig and
     * AudienceInfoUtils before callBack runs; failures are only logged, so callBack is never
     * invoked on error.
     */
    fun assets(callBack: (() -> Unit)? = null) {
        UserRepository.assets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<MyAssetEntity, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onOtherError(e: Throwable) {
                    Logger.e(TAG, e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e(TAG, e?.message)
                }

                override fun onSuccess(t: MyAssetEntity) {
                    Logger.i(TAG, GsonUtils.toJson(t))
                    // Each balance gets its own edit and apply against the same preferences file;
                    // apply writes asynchronously, so a read right after this may race the disk
                    // write, though in-memory reads see the value.
                    EVBaseNetworkClient.applicationContext
                        .getSharedPreferences(
                            "appsys.local.dbfile",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putLong(
                            "key_param_asset_e_coin_account",
                            t.ecoin
                        )
                        .apply()

                    EVBaseNetworkClient.applicationContext
                        .getSharedPreferences(
                            "appsys.local.dbfile",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putLong(
                            "key_param_asset_barley_account",
                            t.barley
                        )
                        .apply()
                    // Saves the whole asset entity in addition to the two raw preference keys
                    // above.
                    AppLocalConfig.saveAsset(t)
                    AudienceInfoUtils.gCoin = t.ecoin   //充值信息同步回观看端
                    AudienceInfoUtils.dCoin = t.barley
                    callBack?.invoke()
                }
            })
    }

    /**
     * Uses a plain Observer rather than CustomObserver, so the emitted list reaches onNext
     * directly, with no success or fail split.
     */
    fun getRechargeAwardInfo() {
        UserRepository.getRechargeAwardInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<RechargeInfo>> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                // Errors are only printed; mRechargeInfo keeps its previous value.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ArrayList<RechargeInfo>) {
                    // Refreshes the shared award list before publishing, so any reader of
                    // AwardGiftIdInstance matches what observers of mRechargeInfo receive.
                    AwardGiftIdInstance.getInstance().setList(t)
                    mRechargeInfo.postValue(t)
                }
            })
    }

    /**
     * Calls the same endpoint as getRechargeAwardInfo and also refreshes AwardGiftIdInstance, but
     * reports only whether the list has entries.
     */
    fun isFirstTopUp(callBack: (Boolean) -> Unit) {
        UserRepository.getRechargeAwardInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<RechargeInfo>> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ArrayList<RechargeInfo>) {
                    AwardGiftIdInstance.getInstance().setList(t)
                    // An empty list gives false and a list of, say, one option gives true; on
                    // error callBack is never called.
                    if (t.isEmpty()) {
                        callBack.invoke(false)
                    } else {
                        callBack.invoke(true)
                    }
                }
            })
    }

    /**
     * callBack gets true for any successful response, whatever its payload, and false on both
     * failure paths; only server failures also show a toast.
     */
    fun receiveRechargeAward(optionId: String, callBack: (Boolean) -> Unit) {
        UserRepository.receiveRechargeAward(optionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Any, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSuccess(t: Any) {
                    callBack.invoke(true)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        e?.message
                    )
                    callBack.invoke(false)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    callBack.invoke(false)
                }
            })
    }

    /**
     * callBack runs only with a successful status; server failures show a toast and other errors
     * are only printed, so the caller is not told about either.
     */
    fun appCash(
        mSmsId: String,
        smsCode: String,
        amount: String,
        cardId: String,
        callBack: (CashStatusEntity) -> Unit
    ) {
        UserRepository.appCash(mSmsId, smsCode, amount, cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<CashStatusEntity, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSuccess(t: CashStatusEntity) {
                    callBack.invoke(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        e?.message
                    )
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Publishes the server's boolean as the new follow state for name.
     */
    fun follow(name: String?) {
        FollowFriendRepository.followFriend(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<FollowFriendEntity, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSuccess(t: FollowFriendEntity) {
                    if (t.data) {
                        followResult.value = FollowResult(name, true)
                    } else followResult.value = FollowResult(name, false)
                }

                // Any failure publishes false for name, so observers see the same value as an
                // unfollowed user.
                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        e?.message
                    )
                    followResult.value = FollowResult(name, false)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    followResult.value = FollowResult(name, false)
                }
            })
    }

    /**
     * Reports true only on success and false on both failure paths; callBack is optional, so the
     * request may run with no one notified.
     */
    fun appUserLogout(callBack: ((Boolean) -> Unit)? = null) {
        UserRepository.appUserLogout().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: Any) {
                    callBack?.invoke(true)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    callBack?.invoke(false)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    callBack?.invoke(false)
                }

            })
    }
}
