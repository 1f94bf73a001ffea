/*
 * Submits a screen recording for a stream by putting the video file name, cover name, stream vid
 * and anchor name into the basic params. The map goes through IScreenRecordService on the gw host,
 * with the work on the IO scheduler and the result on the main thread.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PublicResult
import com.talteren.network.services.IScreenRecordService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ScreenRecordRepository : BaseRepository() {
    private val mService: IScreenRecordService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(IScreenRecordService::class.java)

    /**
     * 上传录屏视频
     * 1. 录屏视频文件
     * 2. 录屏封面文件
     *
     */
    fun uploadVideo(filename: String, cover: String, vid: String, name: String): Observable<PublicResult> =
            makeBasicParams().run {
                // The filename and cover are sent as plain string values in the parameter map, not
                // as file parts.
                put("filename", filename)
                put("cover", cover)
                put("vid", vid)
                put("name", name)
                mService.uploadVideo(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
}
