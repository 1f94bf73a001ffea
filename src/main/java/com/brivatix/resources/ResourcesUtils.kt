/*
 * Exposes the inherited resource checks as a singleton and starts or stops the background
 * DownloadService. The service intent is kept between calls so that stopAutoDownload can stop what
 * startAutoDownload started. isPrepared and selectGiftInfo look up gift rows by id on the IO
 * scheduler, then switch to the main thread, so listeners always run on the UI thread.
 */
package com.brivatix.resources

import android.content.Intent

import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.service.DownloadService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ResourcesUtils : BaseResourcesUtils() {
    /**
     * Set by startAutoDownload and cleared by stopAutoDownload. While it is null, stopping does
     * nothing.
     */
    private var mServiceIntent: Intent? = null

    /**
     * 开启下载服务
     */
    fun startAutoDownload() {
        // Each call replaces the stored intent. Because the intent always targets the same service
        // class, one stop ends the service however many starts came before.
        mServiceIntent = Intent(mApplicationContext, DownloadService::class.java)
        mApplicationContext.startService(mServiceIntent)
    }

    /**
     * 结束下载服务
     */
    fun stopAutoDownload() {
        if (null != mServiceIntent) {
            mApplicationContext.stopService(mServiceIntent)
        }
        mServiceIntent = null
    }

    /**
     * 判断 礼物资源包 是否下载完毕（礼物动效 + 进化动效 + 音频 所有资源）
     */
    fun isPrepared(giftId: Int, listener: (isPrepared: Boolean) -> Unit) {
        // Only the first matching row is used. No row, or a database error, reports false. The
        // file checks in onNext run on the main thread, because observeOn comes before subscribe.
        Observable.just(giftId)
            .subscribeOn(Schedulers.io())
            .map {
                val giftInfo: List<DBResourcesGiftEntity> = ResourcesDatabase.getDatabase().resourcesGiftDao()
                    .selectDBResourcesGiftEntityByGiftId(it)

                giftInfo
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener(false)
                },
                onComplete = {},
                onNext = {
                    val dbResourcesGiftEntity = it.getOrNull(0)
                    if (dbResourcesGiftEntity == null) {
                        listener(false)
                    } else {
                        val sIsGiftEvolveAniPrepared = ResourcesUtils.isGiftEvolveAniPrepared(dbResourcesGiftEntity)
                        val sIsAniPrepared = ResourcesUtils.isGiftAniPrepared(dbResourcesGiftEntity)
                        val sIsAudioPrepared = ResourcesUtils.isGiftAudioPrepared(dbResourcesGiftEntity)

                        // All three checks must hold. For example, if the animation and evolve
                        // files are ready but the audio folder is empty, the listener gets false.
                        listener(sIsGiftEvolveAniPrepared && sIsAniPrepared && sIsAudioPrepared)
                    }
                }
            )
    }

    /**
     * 获取 礼物信息
     */
    fun selectGiftInfo(giftId: Int, listener: (dbResourcesGiftEntity: DBResourcesGiftEntity) -> Unit) {
        // Unlike isPrepared, this never calls the listener when no row matches or the query fails.
        Observable.just(giftId)
            .subscribeOn(Schedulers.io())
            .map {
                val giftInfo: List<DBResourcesGiftEntity> = ResourcesDatabase.getDatabase().resourcesGiftDao()
                    .selectDBResourcesGiftEntityByGiftId(it)

                giftInfo
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {},
                onNext = {
                    val dbResourcesGiftEntity = it.getOrNull(0)
                    if (dbResourcesGiftEntity != null) {
                        listener(dbResourcesGiftEntity)
                    }
                }
            )
    }

}
