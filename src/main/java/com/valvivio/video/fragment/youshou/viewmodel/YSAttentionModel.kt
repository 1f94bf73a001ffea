/*
 * Fetches hot-user lists and sends follow requests, handing results to the UI through LiveData.
 * One request method, getAttentionList, feeds two streams. When pageCount is above 4, both results
 * and failures go to attentionRecommendArray. Otherwise they go to attentionEntityArray, so
 * observers know which kind of page arrived by which stream fires. attention sends a multi-follow
 * request, shows a toast for the outcome, posts true to attentionDataEntity on success and runs
 * the caller's callback from onFinish. postValue lets these network callbacks update LiveData from
 * any thread.
 */
package com.valvivio.video.fragment.youshou.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.bean.AttentionEntityArray
import com.valvivio.video.bean.DataEntity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.net.RequestUtil
import com.valvivio.video.utils.SingleToast

class YSAttentionModel : ViewModel() {
    /**
     * Receives pages fetched with a pageCount of 4 or less, or null when such a request fails.
     */
    val attentionEntityArray = MutableLiveData<AttentionEntityArray>()
    /**
     * Receives pages fetched with a pageCount above 4, such as the default 9 from
     * getRecommendAttentionList, or null on failure.
     */
    val attentionRecommendArray = MutableLiveData<AttentionEntityArray>()

    /** 关注结果 */
    val attentionDataEntity = MutableLiveData<Boolean>()

    /**
     * pageCount is both the page size sent to the server and the routing key: with the defaults
     * (index 0, count 4) the result goes to attentionEntityArray.
     */
    fun getAttentionList(
        context: Context,
        pageIndex: Int = 0,
        pageCount: Int = 4
    ) {
        ApiHelper.getInstance(context)
            .geteCommendHotusersList(
                pageIndex,
                pageCount,
                object : MyRequestCallBack<AttentionEntityArray>() {
                    override fun onSuccess(result: AttentionEntityArray?) {
                        // 页大小超过 4 时为推荐列表
                        if (pageCount > 4) {
                            attentionRecommendArray.postValue(result)
                        } else {
                            attentionEntityArray.postValue(result)
                        }
                    }

                    // Both failure paths post null to the same stream that onSuccess would use,
                    // chosen by pageCount.
                    override fun onError(errorInfo: String) {
                        super.onError(errorInfo)
                        (if (pageCount > 4) attentionRecommendArray else attentionEntityArray).postValue(null)
                    }

                    override fun onFailure(msg: String) {
                        RequestUtil.handleRequestFailed(msg)
                        (if (pageCount > 4) attentionRecommendArray else attentionEntityArray).postValue(null)
                    }
                })
    }

    /**
     * 获取关注推荐列表
     */
    fun getRecommendAttentionList(
        context: Context,
        pageIndex: Int = 0,
        pageCount: Int = 9
    ) {
        // The default count of 9 exceeds 4, so results land in attentionRecommendArray; passing 4
        // or less here would route them to attentionEntityArray instead.
        getAttentionList(context, pageIndex, pageCount)

    }

    fun attention(activity: Context,ids:String,callback: () -> Unit){
        ApiHelper.setMultiFollow(activity, ids, object : LotusCallback<DataEntity>() {
            override fun onSuccess(response: Response<DataEntity>) {
                val body = response.body()
                if (body != null) {
                    try {
                        // Only a true data value shows the success toast and posts, so
                        // attentionDataEntity never receives false from this method.
                        if (body.data) {

                            SingleToast.showCustomToast(activity,
                                R.drawable.icon_tool_operate_success,
                                R.string.msg_follow_success)

                            attentionDataEntity.postValue(body.data)
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown by the toast or postValue are only printed, not
                        // propagated.
                        e.printStackTrace()
                    }

                }
            }

            override fun onError(response: Response<DataEntity>) {
                super.onError(response)
                // Shows a network-retry message; nothing is posted to attentionDataEntity on this
                // path.
                SingleToast.show(activity,R.string.msg_network_bad_check_retry)
            }


            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // A failure toast for errors reported with a code and message; attentionDataEntity
                // is not updated here either.
                SingleToast.showCustomToast(activity,
                    R.drawable.icon_tool_operate_failed,
                    R.string.msg_follow_failed)
            }

            override fun onFinish() {
                super.onFinish()
                // Invoking the callback here rather than in each handler gives one exit point for
                // success and failure alike.
                callback.invoke()
            }
        })
    }

}
