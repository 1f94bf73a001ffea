/*
 * A view model for PK matches between anchors in a live room. Each method sends one PKRepository
 * request on the io scheduler and handles the reply on the Android main thread. The reply either
 * goes to the caller's optional success or fail callbacks, updates the shared pkStatus and
 * pkPermissionEntity LiveData, or both. A reply counts as a success only when its isSuccess is
 * true. A stream error and a reply with isSuccess false usually reach the same fail callback, with
 * a message taken from the Throwable or from the reply. Most of the pkStatus changes come from the
 * random, one-way and designated-anchor apply and quit calls.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.pk.PKStatEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Holds the PK state that the screens observe, and turns each PK server action into a callback
 * call. Many methods take only callbacks, so the outcome of those calls reaches the caller through
 * the callbacks, not through return values.
 */
class PKModel : ViewModel() {

    /**
     * The waiting states are set here by applyRandomPK, assignJoin and the vid overload of
     * updatePKStatus. PK_INVITING is set by assignInvite. NONE is set after failed applies, after
     * cancelling and after quitting the queue. In this class only updatePKStatus(PKStatus) posts
     * PK_CONNECTING and PK_CONNECTED, so callers outside must drive those states.
     */
    enum class PKStatus {
        NONE,//无状态
        RANDOM_PK_WAITING,//随机PK等待中
        ONE_WAY_PK_WAITING,//单向邀请PK等待中
        DESIGNATE_PK_WAITING,//指定主播PK等待中
        PK_INVITING ,//邀请中
        PK_CONNECTING ,//建连中
        PK_CONNECTED ;//已建连（开始PK）
    }

    /**
     * This sets the status straight from the caller, without any server request. postValue lets it
     * be called from any thread. If several posts arrive before the main thread runs, observers
     * see only the last one.
     */
    fun updatePKStatus(pkStatus: PKStatus){
        this.pkStatus.postValue(pkStatus)
    }

    /**
     * The default lazy mode is synchronized, so the instance is created once, on first access. It
     * is built directly, not through a ViewModelProvider. Every user of instance therefore shares
     * the same pkStatus and pkPermissionEntity.
     */
    companion object {
        // 使用Kotlin的懒加载特性
        @JvmStatic
        val instance: PKModel by lazy { PKModel() }
    }

    /***
     * 是否支持开通PK权限
     */
    val pkPermissionEntity = MutableLiveData<PKPermissionEntity>()

    /**
     * Has no starting value. Observers read null until the first postValue, so code that reads
     * value must handle null.
     */
    val pkStatus = MutableLiveData<PKStatus>()

//    是否支持PK
    fun isSupportPK(vid: String,
                     successListener: ((isOn: Boolean) -> Unit)? = null,
                     failListener: ((msg: String) -> Unit)? = null) {
        // The positional subscribeBy lambdas are onError, onComplete and onNext, in that order.
        // Here a stream error prints the stack trace and is passed to the fail listener.
        PKRepository.checkPermission(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // A Throwable's message can be null, so orEmpty() hands the fail listener an
                    // empty string instead.
                    it.printStackTrace()
                    failListener?.invoke(it.message.orEmpty())
                },
                {},
                {
                    // A reply can succeed with null data. In that case null is still posted to
                    // pkPermissionEntity, and successListener gets false, because isOn is just
                    // data != null.
                    if (it.isSuccess) {
                        pkPermissionEntity.postValue(it.data)
                        successListener?.invoke(it.data != null)
                    } else {
                        failListener?.invoke(it.message)
                    }
                })
    }

    /**
     * 更新PK状态
     */
    fun updatePKStatus(vid: String){
        // Calls the same permission endpoint as isSupportPK, but uses only its pkStatus string to
        // resync the local state. pkPermissionEntity is left untouched, and no callbacks are
        // called.
        PKRepository.checkPermission(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}) {
                // A failed reply or a stream error only prints the trace, so pkStatus keeps its
                // current value. For example, a reply with pkStatus "1" posts
                // DESIGNATE_PK_WAITING, while "3" or a null data field leaves the current state as
                // it is.
                if (it.isSuccess) {
                    // 0: 无PK 1、2: 等待PK other 不更新
                    when (it.data?.pkStatus) {
                        "0" -> {
                            pkStatus.postValue(PKStatus.NONE)
                        }

                        "1" -> {
                            pkStatus.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        }
                        "2" -> {
                            pkStatus.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        }
                        else ->{}
                    }
                }
            }
    }
    /**
     * 获取PK规则
     */
    fun getPkRules(isSimple: Boolean,
                   pkRulesListener: ((announcements: ArrayList<PKRulesItemEntity>) -> Unit),
                   pkRulesFailListener: (msg: String, exception: Throwable) -> Unit) {
        (if (isSimple) PKRepository.getSimplePkRules() else PKRepository.getPkRules())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                { pkRulesFailListener(it.message.orEmpty(), it) },
                {},
                {
                    // A success reply whose content list is null is sent to the fail listener. A
                    // Throwable is made from the server message so that this path fits the
                    // listener's (msg, exception) shape, the same as a stream error.
                    val data = it.data?.content
                    if (it.isSuccess && data != null) {
                        pkRulesListener(data)
                    } else {
                        pkRulesFailListener(it.message, Throwable(it.message))
                    }
                })
    }


    /***
     * 随机PK相关
     */

    // 申请随机PK
    internal fun applyRandomPK(vid: String?,
                               type: String = "0",
                               applySuccessListener: (() -> Unit)? = null,
                               applyFailListener: ((msg: String) -> Unit)? = null) {

        // type "0" is the default and means a random apply. The waiting state chosen on success
        // depends on this string.
        PKRepository.apply(vid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    // Any failure, a stream error or a rejected reply, resets the status to NONE.
                    // This keeps the screen from staying in a waiting state after an apply that
                    // never started.
                    pkStatus.postValue(PKStatus.NONE)
                    applyFailListener?.invoke("申请随机PK异常")
                },
                {},
                {
                    if (it.isSuccess) {
                        // For example, type "0" gives RANDOM_PK_WAITING, while "1" or any other
                        // string gives ONE_WAY_PK_WAITING.
                        pkStatus.postValue(if (type == "0") PKStatus.RANDOM_PK_WAITING else PKStatus.ONE_WAY_PK_WAITING)
                        applySuccessListener?.invoke()
                    } else {
                        pkStatus.postValue(PKStatus.NONE)
                        applyFailListener?.invoke(it.message)
                    }
                })
    }


    /***
     * 取消申请随机PK
     */
    fun cancelRandomPKApply(success: (() -> Unit)? = null,
                            fail: ((msg: String) -> Unit)? = null) {
        // pkStatus goes to NONE on a stream error and again when the stream completes, whether the
        // reply was a success or not. For a stream that sends one reply and then completes, the
        // success or fail callback runs before the NONE post from completion.
        PKRepository.applyCancel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    pkStatus.postValue(PKStatus.NONE)
                    fail?.invoke("取消申请随机PK异常")
                },
                {pkStatus.postValue(PKStatus.NONE)},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }


    /**
     * 接受连麦邀请
     */
    fun acceptRandomInvite(success: (() -> Unit)? = null,
                           fail: ((msg: String) -> Unit)? = null) {
        // Accepting does not touch pkStatus. The caller's success callback has to move the state
        // forward, for example to PK_CONNECTING through updatePKStatus.
        PKRepository.accept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }

    /**
     * 拒绝连麦邀请
     */
    fun rejectRandomInvite(success: (() -> Unit)? = null,
                           fail: ((msg: String) -> Unit)? = null) {
        // Rejecting an invite also leaves pkStatus unchanged, both on success and on failure.
        PKRepository.reject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }


    /***
     * 进入PK成功
     */
    fun enterPkSuccess( pkId: String?,
                    success: (() -> Unit)? = null,
                    errorCallback: ((msg: String, exception: Throwable) -> Unit)? = null
    ) {
        // pkId may be null and is passed to the repository as it is. A failed reply gets a
        // Throwable built from its message, so errorCallback always receives a non-null exception.
        PKRepository.enterPkSuccess(pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy( { errorCallback?.invoke(it.message.orEmpty(), it) }, {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message, Throwable(it.message))
                    }
                })
    }


    /**
     * 结束PK
     */
    fun quitPK(success: (() -> Unit)? = null,
               fail: ((msg: String) -> Unit)? = null) {
        // Quitting the PK reports only through the callbacks. pkStatus is not reset here, so the
        // caller must post the next state itself.
        PKRepository.quitPK()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }


    /**
     * 发起复仇PK
     */
    fun revengeApply( pkId: String?,
                            success: (() -> Unit)? = null,
                             errorCallback: ((msg: String, exception: Throwable) -> Unit)? = null) {
        // The revenge calls follow the enterPkSuccess pattern: the error callback takes the
        // message and the Throwable, and none of them changes pkStatus.
        PKRepository.revengeApply(pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ errorCallback?.invoke(it.message.orEmpty(), it) }, {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message, Throwable(it.message))
                    }
                })
    }

    /**
     * 接受复仇PK
     */
    fun revengeAccept( success: (() -> Unit)? = null,
                             errorCallback: ((msg: String, exception: Throwable) -> Unit)? = null) {
        PKRepository.revengeAccept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ errorCallback?.invoke(it.message.orEmpty(), it) }, {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message, Throwable(it.message))
                    }
                })
    }

    /**
     * 拒绝复仇PK
     */
    fun revengeReject( success: (() -> Unit)? = null,
                             errorCallback: ((msg: String, exception: Throwable) -> Unit)? = null) {
        PKRepository.revengeReject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ errorCallback?.invoke(it.message.orEmpty(), it) }, {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        errorCallback?.invoke(it.message, Throwable(it.message))
                    }
                })
    }


    /**
     * 获取礼物榜单
     */
    fun rewardList(name: String?,
                   pkId: String?,
                   start: String?) {
        PKRepository.rewardList(name, pkId, start)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}, {})
    }

    /**
     * 获取PK统计信息
     */
    fun getPkStatInfo(vid: String?,
                            success: ((pkStatEntity: PKStatEntity) -> Unit),
                            errorCallback: (msg: String, exception: Throwable) -> Unit) {
        // Like getPkRules, a success reply with null data is treated as a failure. success is
        // therefore only ever called with a non-null PKStatEntity.
        PKRepository.getPkStatInfo(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy( { errorCallback(it.message.orEmpty(), it) }, {},
                {
                    val data = it.data
                    if (it.isSuccess && data != null) {
                        success(data)
                    } else {
                        errorCallback(it.message, Throwable(it.message))
                    }
                })
    }

    /**
     * 切换模式
     */
    fun toggleMode( mode: String?, listener: ((isSuccess: Boolean) -> Unit)) {
        // The listener gets only a boolean. A stream error becomes false, and the server's failure
        // message is dropped.
        PKRepository.toggleMode(mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ listener(false) }, {}, { listener(it.isSuccess) })
    }

    fun closePkLost(listener: ((isSuccess: Boolean) -> Unit)) {
        // Uses the same boolean-only reporting as toggleMode: false on a stream error, otherwise
        // the reply's isSuccess.
        PKRepository.closePkLost()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ listener(false) }, {}, { listener(it.isSuccess) })
    }

    /***
     * 指定主播相关
     * _____________________________________________________________________________________
     */

    /**
     * 申请指定PK（进入队列）
     */
   fun assignJoin(vid: String?,
                   successListener: (() -> Unit)? = null,
                   failListener: ((msg: String) -> Unit)? = null) {
        // Joins the designated-anchor queue. On success the status moves to DESIGNATE_PK_WAITING,
        // and any failure resets it to NONE.
        PKRepository.assignJoin(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    pkStatus.postValue(PKStatus.NONE)
                    failListener?.invoke("进入队列异常")
                },
                {},
                {
                    if (it.isSuccess) {
                        pkStatus.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        successListener?.invoke()
                    } else if ("E_PK_ASSIGN_APPLY_IN_QUEUE" == it.code) {
                        pkStatus.postValue(PKStatus.DESIGNATE_PK_WAITING)
                        successListener?.invoke()
                    } else {
                        pkStatus.postValue(PKStatus.NONE)
                        failListener?.invoke(it.message)
                    }
                }
            )
    }

   fun assignQuit( successListener: (() -> Unit)? = null,
                    failListener: ((msg: String) -> Unit)? = null) {
        // Unlike assignJoin, a failed quit leaves pkStatus as it is. The status goes to NONE only
        // after the server confirms the quit.
        PKRepository.assignQuit()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    {
                        it.printStackTrace()
                        failListener?.invoke(it.message.orEmpty())
                    },
                    {},
                    {
                        if (it.isSuccess) {
                            pkStatus.postValue(PKStatus.NONE)
                            successListener?.invoke()
                        } else {
                            failListener?.invoke(it.message)
                        }
                    })

    }

    /**
     * 主动指定
     */
    fun assignList(name: String?): Observable<BaseResponse<PkDesignateAnchorListEntity>> {
        // Returns the repository stream as it is, with no schedulers and no subscription. The
        // caller must choose the threads and subscribe, and must read the BaseResponse itself.
        return PKRepository.assignList(name)
    }

    fun assignInvite(name: String?,
                 success: (() -> Unit)? = null,
                 fail: ((msg: String) -> Unit)? = null) {
        PKRepository.assignInvite(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        // Only a confirmed invite moves the status to PK_INVITING. A failure
                        // leaves the previous status in place.
                        pkStatus.postValue(PKStatus.PK_INVITING)
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }

    fun assignAccept( success: (() -> Unit)? = null,
                    fail: ((msg: String) -> Unit)? = null) {
        // Accepting a designated invite only reports through the callbacks. Moving on to a
        // connecting state is left to the caller.
        PKRepository.assignAccept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }

    fun assignReject( success: (() -> Unit)? = null,
                    fail: ((msg: String) -> Unit)? = null) {
        // Rejecting follows the same pattern as assignAccept: a stream error passes its message
        // through orEmpty(), and a failed reply passes the server message.
        PKRepository.assignReject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    it.printStackTrace()
                    fail?.invoke(it.message.orEmpty())
                },
                {},
                {
                    if (it.isSuccess) {
                        success?.invoke()
                    } else {
                        fail?.invoke(it.message)
                    }
                })
    }


    /***
     * 支付PK-获取PK投注画面信息
     */
    fun getGuessAssetInfo(name: String?, pkId: String?) {
        PKRepository.getGuessAssetInfo(name, pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}, {})
    }
    /***
     * 支付PK-投注
     */
    fun getGuessPut(name: String?, pkId: String?, amount: String?) {
        PKRepository.getGuessPut(name, pkId, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}, {})
    }
    /***
     * 支付PK-我的投注记录
     */
    fun getGuessRecordList(start: String?) {
        PKRepository.getGuessRecordList(start)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}, {})
    }

    /***
     * 支付PK-获取支付PK规则
     */
    fun getGuessRules() {
        PKRepository.getGuessRules()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ it.printStackTrace() }, {}, {})
    }
}
