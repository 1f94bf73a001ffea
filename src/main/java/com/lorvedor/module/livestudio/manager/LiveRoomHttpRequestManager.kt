/*
 * A stateless singleton that sends the live room's HTTP requests (user info, follow, wishes, wish
 * rank, seat-grab contributors) through repository calls. Each call subscribes on an IO thread and
 * observes on the main thread, then passes the result to a caller lambda. Most calls pass an empty
 * onError, so a failure never reaches the caller. wishBoost is the exception: it reports failures
 * through its own fail callback. Some requests take the current vid or anchor name from
 * AnchorInfoUtils instead of a parameter.
 */
package com.lorvedor.module.livestudio.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.bean.message.ContributorListBean
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.lorvedor.module.livestudio.extension.TextUtilsWrapper
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.threadSchedulerSubIOThreadObOnMainThread
import com.brivatix.commen.util.FastToast
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList

/**
 * 说明: 直播页调用相关的http接口
 *
 */
@Deprecated("")
object LiveRoomHttpRequestManager {

    //获取对方的用户信息
    fun getOppositeAnchorSimpleUserInfo(
        name: String,
        callback: (UserInfoEntity) -> Unit
    ) {
        // The empty onError drops failures, so the callback runs only when user info arrives; on
        // failure the caller gets nothing.
        UserRepository.getUserInfoByName(name)
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {
                callback(it)
            })

    }

    fun followAnchor(name: String, context: Context, successCallback: (() -> Unit)? = null) {
        // The follower id comes from AnchorInfoUtils.getVid() rather than a parameter, so the
        // current vid must already be set there.
        CommonLotusRepository.followAnchor(AnchorInfoUtils.getVid(), name)
            .threadSchedulerSubIOThreadObOnMainThread(object :
                AbstractRxJavaObserver<AnchorFollowEntity?>() {
                @SuppressLint("CheckResult")
                override fun onNext(t: AnchorFollowEntity?) {
                    super.onNext(t)
                    // Only data == true counts as success. A null entity or null or false data
                    // shows the failure toast. On success, successCallback runs before the toast.
                    if (t?.data == true) {
                        //关注成功
                        successCallback?.invoke()
                        FastToast.show(
                            context,
                            com.lorvedor.module.livestudio.R.string.msg_follow_success
                        )
                    } else {
                        FastToast.show(
                            context,
                            com.lorvedor.module.livestudio.R.string.msg_follow_failed
                        )
                    }
                }
            })
    }

    /* ******************************* 许愿 start ******************************** */

    fun getWishOptions(callback: (WishGiftOptionEntity) -> Unit) {
        // The request goes out with an empty parameter map.
        CommonLotusRepository.getWishOptions(mutableMapOf())
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {
                callback(it)
            })
    }

    //发起许愿
    @SuppressLint("CheckResult")
    fun publishWish(giftId: String, callback: (Any) -> Unit) {
        // An empty giftId returns at once, with no request and no callback.
        if (TextUtilsWrapper.isAnyOneStringEmpty(giftId)) {
            return
        }
        CommonLotusRepository.publishWish(ArrayMap<String, String>().apply {
            put("giftId", giftId)
        })
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {
                callback(it)
            })
    }


    /**
     * The caller's map is sent unchanged as the query, so paging keys must already be in it.
     */
    fun getWishRank(map: MutableMap<String, String>, callback: (PageBean<WishBoostBean>) -> Unit) {
        CommonLotusRepository.getWishRank(map)
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {
                callback(it)
            })

    }

    //许愿加油
    @SuppressLint("CheckResult")
    fun wishBoost(
        wishId: String,
        num: String,
        successCallback: (Any) -> Unit,
        failCallback: (String, String) -> Unit,
    ) {
        // If wishId or num is empty, the method returns silently and neither callback fires.
        if (TextUtilsWrapper.isAnyOneStringEmpty(wishId, num)) {
            return
        }
        CommonLotusRepository.wishBoost(ArrayMap<String, String>().apply {
            put("wishId", wishId)
            put("num", num)
        })
            .schedulerIOThreadToMainThread()
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: Any) {
                    successCallback(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // A null FailResponse reaches no callback. A null code or message is passed as
                    // an empty string.
                    if (e != null) {
                        failCallback(e.code ?: "", e.message ?: "")
                    }
                }

                // Other errors reach the fail callback with an empty code.
                override fun onOtherError(e: Throwable) {
                    failCallback("", e.message ?: "")
                }
            })
    }

    //发起人停止许愿
    @SuppressLint("CheckResult")
    fun wishStop(wishId: String) {
        // The result and any error are both ignored. Unlike wishBoost, wishId is not checked for
        // emptiness before the request.
        CommonLotusRepository.wishStop(ArrayMap<String, String>().apply {
            put("wishId", wishId)
        })
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {

            })
    }

    /* ******************************* 许愿  end ******************************** */

    /* ******************************* 抢座 start ******************************** */
    //获取抢座位贡献榜
    fun getGrabSeatData(callback: (ArrayList<ContributorListBean>) -> Unit) {
        val anchorName = AnchorInfoUtils.getAnchorName()
        // A null or empty anchor name returns with no request and no callback.
        if (TextUtils.isEmpty(anchorName)) {
            return
        }
        // The callback runs only when users.list is non-null. An empty list is still passed on.
        ContributeRepository.contributorList(anchorName)
            .schedulerIOThreadToMainThread()
            .subscribeBy(onError = { }, onNext = {
                it.users.list?.let { data ->
                    callback(data)
                }
            })
    }
    /* ******************************* 抢座   end ******************************** */

}
