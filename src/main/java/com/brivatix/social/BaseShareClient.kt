/*
 * Base class for share clients offering bitmap loading; only the URL overload loads anything,
 * fetching through Glide off the main thread and delivering the result on it.
 */
package com.brivatix.social

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

open class BaseShareClient {

    protected fun loadBitmap(file: File) {
    }

    protected fun loadBitmap(resId: Int) {
    }

    protected fun loadBitmap(url: String, loadSuccess: ((Bitmap) -> Unit)? = null) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // The blocking get() runs on the io scheduler; any failure, such as SocialSDK.init
                // not yet called, is printed and loadSuccess is not invoked.
                Glide.with(SocialSDK.applicationContext)
                    .asBitmap()
                    .load(url).submit().get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onComplete = {

            }, onNext = {
                loadSuccess?.invoke(it)
            })
    }
}
