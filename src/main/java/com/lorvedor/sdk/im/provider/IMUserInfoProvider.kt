/*
 * Holds the host app's IUserInfoProvider and looks up user info by IM id through it. Lookups run
 * either on the caller's thread or on an RxJava io thread with a callback. Until
 * setIMUserInfoProvider is called, every lookup yields null. Errors are printed, and the callback
 * variants still call back with whatever was gathered.
 */
package com.lorvedor.sdk.im.provider

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.lorvedor.sdk.im.IMUserInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * IM的用户信息提供者
 */
object IMUserInfoProvider {

    private var mIUserInfoProvider: IUserInfoProvider? = null

    fun setIMUserInfoProvider(userInfoProvider: IUserInfoProvider) {
        mIUserInfoProvider = userInfoProvider
    }

    /**
     * Synchronous lookup on the caller's thread. Any exception from the provider is printed and
     * turned into null.
     */
    fun getUserInfo(imId: String?): IMUserInfo? {
        return try {
            mIUserInfoProvider?.getUserInfo(imId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(imId: String?, listener: (imUserInfo: IMUserInfo?) -> Unit) {
        var imUserInfo: IMUserInfo? = null
        // The single emitted item is only a trigger, so the lookup runs once. Its value is
        // ignored.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Written on the io thread and read in onNext after observeOn moves delivery
                    // to the main thread. If the provider throws, onError passes null instead.
                    imUserInfo = mIUserInfoProvider?.getUserInfo(imId)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    listener.invoke(imUserInfo)
                }, onComplete = {

                }, onNext = {
                    listener.invoke(imUserInfo)
                })
    }

    /**
     * Both values start null. If Glide fails, the listener still receives the user info with a
     * null bitmap.
     */
    internal fun getUserInfo(context: Context, imId: String?, listener: (imUserInfo: IMUserInfo?, bitmap: Bitmap?) -> Unit) {
        var imUserInfo: IMUserInfo? = null
        var avatar: Bitmap? = null
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    imUserInfo = mIUserInfoProvider?.getUserInfo(imId)
                    // submit().get() blocks this thread until the bitmap is decoded. It throws if
                    // the load fails, which routes the flow to onError.
                    avatar = Glide.with(context)
                            .asBitmap()
                            .load(imUserInfo?.avatar)
                            .submit()
                            .get()
                }.subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    listener.invoke(imUserInfo, avatar)
                }, onComplete = {

                }, onNext = {
                    listener.invoke(imUserInfo, avatar)
                })
    }
}
