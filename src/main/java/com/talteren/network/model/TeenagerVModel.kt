/*
 * Wraps the teenager-mode endpoints of TeenagerRepository and hands the results to callers either
 * through callbacks or through three LiveData fields. The three password operations (enter, exit
 * and check) pass the password through Md5Utils.getMD5 before sending it. They call back only on
 * success and log their failures, and only entering also shows the server message as a long toast.
 * The list, setting and room queries publish results with postValue, so they may complete on any
 * thread. watchRoom also posts null on failure, so its observers see that the attempt ended.
 */
package com.talteren.network.model

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.Logger
import com.brivatix.common.util.Md5Utils
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity
import com.talteren.network.repository.TeenagerRepository
import java.security.NoSuchAlgorithmException

class TeenagerVModel :ViewModel(){

    /**
     * Holds the latest page fetched by teenagerList. Each successful call replaces the value, so
     * observers see one page rather than an accumulated list.
     */
    val mTeenagerListInfo = MutableLiveData<TeenagerListInfo>()

    /**
     * Set from the teenModel field of the setting response. A failed request leaves it untouched,
     * so observers keep the previous value.
     */
    val mIsTeenModel = MutableLiveData<Boolean>()

    /**
     * A posted null means the last watchRoom request failed, through either onFail or
     * onOtherError.
     */
    val mVideoPrepareEntity = MutableLiveData<VideoPrepareEntity>()

    /**
     * 青少年模式开启
     */
    @Throws(NoSuchAlgorithmException::class)
    fun teenagerEnter(pswd: String, callBack: () -> Unit) {
        // The password goes through Md5Utils.getMD5 before sending. The declared
        // NoSuchAlgorithmException belongs to that digest step.
        TeenagerRepository.teenager_enter(Md5Utils.getMD5(pswd))
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: Any) {
                    Logger.d("TeenagerPresenter", t.toString())
                    callBack()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                    // Unlike exit and check, entering shows the server's failure message to the
                    // user as a long toast. callBack is not called in this case.
                    Toast.makeText(EVBaseNetworkClient.getApplicationContext(), e.message, Toast.LENGTH_LONG).show()
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                }

            })
    }

    /**
     * 退出青少年模式
     */
    @Throws(NoSuchAlgorithmException::class)
    fun teenagerExist(pswd: String, callBack: () -> Unit) {
        // Same flow as teenagerEnter, except that failures are only logged, so the caller sees
        // nothing when an exit is refused.
        TeenagerRepository.teenager_exist(Md5Utils.getMD5(pswd))
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: Any) {
                    Logger.d("TeenagerPresenter", t.toString())
                    callBack()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                }

            })
    }


    /**
     * 密码校验
     */
    @Throws(NoSuchAlgorithmException::class)
    fun teenagerPswdCheck(pswd: String, callBack: () -> Unit) {
        // callBack runs only when the request succeeds. A rejected password or a network error is
        // only logged.
        TeenagerRepository.teenager_pswd_check(Md5Utils.getMD5(pswd))
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: Any) {
                    Logger.d("TeenagerPresenter", t.toString())
                    callBack()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                }

            })
    }

    /**
     * 本频道免疫直播列表
     */
    fun teenagerList(start:Int,count:Int) {
        // start and count are passed through unchanged, so paging arithmetic is left to the
        // caller.
        TeenagerRepository.teenager_list(start, count)
            .subscribe(object : CustomObserver<TeenagerListInfo, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: TeenagerListInfo) {
                    Logger.d("TeenagerPresenter", t.toString())
                    mTeenagerListInfo.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                }

            })
    }

    /**
     * 查询青少年模式开启状态
     */
    fun teenagerSetting() {
        TeenagerRepository.teenager_setting()
            .subscribe(object : CustomObserver<PublicResult, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: PublicResult) {
                    Logger.d("TeenagerPresenter", t.toString())
                    // postValue may coalesce posts that arrive before the main thread runs them,
                    // so only the last value is delivered to observers.
                    mIsTeenModel.postValue(t.teenModel)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                }

            })
    }

    /**
     * 进入直播间
     */
    fun watchRoom(vid:String) {
        TeenagerRepository.watchRoom(vid)
            .subscribe(object : CustomObserver<VideoPrepareEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: VideoPrepareEntity) {
                    Logger.d("TeenagerPresenter", t.toString())
                    mVideoPrepareEntity.postValue(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d("TeenagerPresenter", e!!.message)
                    // Posting null on failure lets observers leave their waiting state, so they
                    // must treat null as failure rather than as an entity.
                    mVideoPrepareEntity.postValue(null)
                }
                override fun onOtherError(e: Throwable) {
                    Logger.d("TeenagerPresenter", e.message)
                    mVideoPrepareEntity.postValue(null)
                }

            })
    }
}
