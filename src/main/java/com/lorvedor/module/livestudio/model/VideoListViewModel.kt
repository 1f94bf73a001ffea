package com.lorvedor.module.livestudio.model

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.VideoListRepository
import com.talteren.network.response.VideoInfo

/**
 * Pages through the list a swipeable room was opened from, for the rooms that follow it.
 */
class VideoListViewModel : ViewModel() {

    val videoData = MutableLiveData<List<VideoInfo>>()

    /** Emits once each request has ended, whatever its outcome. */
    val requestFinishTarget = MutableLiveData<Boolean>()

    private var startIndex = 0

    fun getSlideVideoList(videoSource: LiveStudioManager.VideoSource, categoryId: Long) {
        if (startIndex == -1) {
            startIndex = 0
        }
        val params = ArrayMap<String, String>()
        params["count"] = "20"
        params["start"] = startIndex.toString()
        val request = when (videoSource) {
            LiveStudioManager.VideoSource.RECOMMEND -> VideoListRepository.getRecommendVideoList(params)
            LiveStudioManager.VideoSource.HOT -> {
                params["type"] = "1"
                VideoListRepository.getHotVideoList(params)
            }
            LiveStudioManager.VideoSource.CATEGORY -> {
                params["tid"] = categoryId.toString()
                VideoListRepository.getVideoListByCategoryId(params)
            }
        }
        if (request == null) {
            requestFinishTarget.value = true
            return
        }
        request.schedulerIOThreadToMainThread()
            .subscribe(object : CustomObserver<PageBean<VideoInfo?>?, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: PageBean<VideoInfo?>?) {
                    startIndex = t?.next ?: -1
                    videoData.value = t?.list?.filterNotNull() ?: emptyList()
                    requestFinishTarget.value = true
                }

                override fun onFail(e: FailResponse<Any>?) {
                    requestFinishTarget.value = true
                }

                override fun onOtherError(e: Throwable) {
                    requestFinishTarget.value = true
                }
            })
    }
}
