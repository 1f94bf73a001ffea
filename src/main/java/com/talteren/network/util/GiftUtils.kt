/*
 * Looks up gift entries from AppResources.getGifts on the io scheduler and hands the result to a
 * callback on the Android main thread. When the id is null, each function calls the callback at
 * once. Otherwise it wraps the id in an Observable, scans the gift list and emits the match.
 * Errors are only printed, and in that case the callback is never called.
 */
package com.talteren.network.util

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object GiftUtils {

    fun getGiftIconById(giftId: Int?, listener: (String) -> Unit) {
        if (giftId == null) {
            listener("")
            return
        }
        val observable = Observable.just(giftId).subscribeOn(Schedulers.io())
            .map {
                AppResources.getGifts().forEach {
                    if (giftId == it.id) {
                        // return@map leaves the map lambda with the first matching gift's pic, or
                        // an empty string when that pic is null. No match also gives an empty
                        // string.
                        return@map it.pic ?: ""
                    }
                }
                ""
            }.observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { it.printStackTrace() },
            onNext = { listener(it) }, onComplete = {},
        )
    }

    /**
     * 根据giftId获取giftInfo
     */
    fun getGiftInfoById(giftId: Int?, listener: (DBResourcesGiftEntity?) -> Unit) {
        if (giftId == null) {
            listener(null)
            return
        }
        val observable = Observable.just(giftId).subscribeOn(Schedulers.io())
            .map {
                AppResources.getGifts().forEach { giftInfo ->
                    if (giftId == giftInfo.id) {
                        return@map giftInfo
                    }
                }
                // A new empty entity marks "not found", and onNext below passes null whenever the
                // emitted entity's id differs from giftId.
                return@map DBResourcesGiftEntity()
            }.observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { it.printStackTrace() },
            onNext = { giftInfo -> if (giftId != giftInfo.id) listener(null) else listener(giftInfo) }, onComplete = {},
        )
    }

    /**
     * 根据tabId获取礼物列表
     */
    fun getGiftsByTabId(tabId: Int?, listener: (ArrayList<DBResourcesGiftEntity>) -> Unit) {
        // The same list is filled on the io thread and then delivered, so a null tabId gets an
        // empty list.
        val giftsList = arrayListOf<DBResourcesGiftEntity>()
        if (tabId == null) {
            listener(giftsList)
            return
        }
        val observable = Observable.just(tabId).subscribeOn(Schedulers.io())
            .map {
                AppResources.getGifts().forEach { giftInfo ->
                    if (tabId == giftInfo.tabId) {
                        giftsList.add(giftInfo)
                    }
                }
                return@map giftsList
            }.observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { it.printStackTrace() },
            onNext = { gifts ->
                listener(gifts)
            }, onComplete = {},
        )
    }

}
