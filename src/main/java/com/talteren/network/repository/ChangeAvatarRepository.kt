/*
 * Manages user avatars through IChangeAvatarService on the gw host, rebuilding the proxy on each
 * access. Each method starts from makeBasicParams, adds its own fields, and returns an observable
 * already set to subscribe on the io scheduler and deliver on the main thread. Callers only need
 * to subscribe, and nothing is sent until they do.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.TypeImageInfo
import com.talteren.network.services.IChangeAvatarService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ChangeAvatarRepository : BaseRepository() {

    private val mService get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext)).create(IChangeAvatarService::class.java)

    fun avatarList(): Observable<PageBean<TypeImageInfo>> {
        val params = makeBasicParams()
        return mService.avatarList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun upLoadAvatar(filename: String): Observable<Any> {
        val params = makeBasicParams()
        params["filename"] = filename
        return mService.upLoadAvatar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAvatar(avatarId: String): Observable<Any> {
        val params = makeBasicParams()
        params["avatarId"] = avatarId
        return mService.deleteAvatar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun selectAvatar(type: String, avatarId: String): Observable<Any> {
        val params = makeBasicParams()
        // Both type and avatarId are passed as given.
        params["type"] = type
        params["avatarId"] = avatarId
        return mService.selectAvatar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun systemAvatar(start: Int, count: Int): Observable<PageBean<TypeImageInfo>> {
        val params = makeBasicParams()
        // Paging values are stored as Int, not strings, and are passed on unchecked.
        params["start"] = start
        params["count"] = count
        return mService.systemAvatar(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
