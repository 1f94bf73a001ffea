/*
 * Holds the live co-hosting (连麦) state for the UI and sends co-hosting requests to
 * LinkMicRepository. Two LiveData fields carry the current MicStatus and the waiting-user list,
 * and observers read them. Callers set new values through the two update methods. Each request
 * method subscribes to a repository call on the IO scheduler, switches to the main thread, and
 * reports the response through one of two optional callbacks. The request methods never write to
 * the LiveData fields, so any state change after a request has to go through the update methods.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.net.repository.LinkMicRepository
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

private val TAG = MicModel::class.java.simpleName

/**
 * 连麦状态Model
 */
class MicModel : ViewModel() {

    // 连麦状态：MutableLiveData
    val micStatus = MutableLiveData<MicStatus>()

    // 等待连麦列表
    val waitLinkMicUserList = MutableLiveData<ArrayList<MicWaitingUser>>()

    /**
     * 更新等待连麦列表
     */
    fun updateWaitLinkMicUserList(list: ArrayList<MicWaitingUser>?) {
        // postValue can be called from any thread, and observers get the value later on the main
        // thread. If several posts arrive before that happens, observers see only the last one. A
        // null list is posted as is, so observers receive null.
        waitLinkMicUserList.postValue(list)
    }

    /**
     * 更新连麦状态
     */
    fun updateMicStatus(micStatus: MicStatus) {
        // Because postValue delivers later, reading micStatus.value right after this call can
        // still return the previous status.
        this.micStatus.postValue(micStatus)
    }

    /**
     * 申请连麦
     */
    fun micApply(
        vid: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // Two cases end in failListener: a thrown error, and a response whose isSuccess is false.
        // In both the message passed on may be null. Because of observeOn, every callback runs on
        // the main thread.
        LinkMicRepository.micApply(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    // This is the only path that reaches successListener. onComplete adds nothing,
                    // so a stream that completes without emitting invokes neither callback.
                    successListener?.invoke()
                } else {
                    failListener?.invoke(it.message)
                }
            })
    }

    /**
     * 取消申请连麦
     */
    fun micCancel(
        vid: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // This uses the same pipeline as micApply. Only the repository call differs, so success
        // and failure are reported the same way.
        LinkMicRepository.micCancel(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    successListener?.invoke()
                } else {
                    failListener?.invoke(it.message)
                }
            })
    }

    /**
     * 选择用户连麦
     */
    fun chooseUserToLinkMic(
        vid: String?,
        name: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // Both vid and name go to micChoose unchanged, and the outcome handling matches micApply.
        LinkMicRepository.micChoose(vid, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    successListener?.invoke()
                } else {
                    failListener?.invoke(it.message)
                }
            })
    }

    /**
     * 确认用户是否连麦
     */
    fun micUserConfirm(
        vid: String?,
        mid: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // vid and mid are passed through unchanged, and the result uses the same isSuccess split.
        LinkMicRepository.micUserConfirm(vid, mid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    successListener?.invoke()
                } else {
                    failListener?.invoke(it.message)
                }
            })
    }

    /**
     * 确认主播是否开启连麦
     */
    fun micStartConfirm(
        vid: String?,
        mid: String?,
        type: String,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // type is the only non-null parameter here and is forwarded unchanged with vid and mid.
        LinkMicRepository.micStartConfirm(vid, mid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    successListener?.invoke()
                } else {
                    failListener?.invoke(it.message)
                }
            })
    }

    /**
     * 结束连麦
     */
    fun micStop(
        vid: String?,
        mid: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((errStr: String?) -> Unit)? = null
    ) {
        // This uses the same success and failure split as the other request methods.
        LinkMicRepository.micStop(vid, mid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                // error
                failListener?.invoke(it.message)
            }, onComplete = {
                // complete
            }, onNext = {
                // next
                if (it.isSuccess) {
                    successListener?.invoke()
                } else {
                    // Both listeners default to null, so a caller that passes neither gets no
                    // report of a failure from any request method.
                    failListener?.invoke(it.message)
                }
            })
    }

}
