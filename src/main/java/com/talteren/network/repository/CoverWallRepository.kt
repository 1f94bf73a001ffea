/*
 * Lists, uploads, deletes and selects live cover-wall images through ICoverWallService on the
 * gateway host. Every method copies its arguments into the map from makeBasicParams. It then
 * returns the service Observable already set to subscribe on the IO scheduler and deliver on the
 * Android main thread. Subscribers can therefore touch views directly without switching threads
 * themselves.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean
import com.talteren.network.services.ICoverWallService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 直播封面墙相关
 */
object CoverWallRepository : BaseRepository() {

    /**
     * A custom getter with no backing field. Every access looks up the gateway host and calls
     * create again, and each method reads it once per request.
     */
    private val mService: ICoverWallService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        )
            .create(ICoverWallService::class.java)

    /**
     * 查询封面墙列表
     */
    fun coverWallList(): Observable<PageBean<CoverWall>> {
        // coverWallList sends only the basic parameters and adds no keys of its own.
        return makeBasicParams().let {
            mService.coverWallList(it)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 上传指定封面墙
     * @param filename 需要上传的封面文件
     */
    fun upLoadCoverWall(filename: String): Observable<Any> {
        // Only the filename string is added to the map; this method does not read the file itself.
        return makeBasicParams().also {
            it["filename"] = filename
        }.let {
            mService.upLoadCoverWall(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 删除指定封面墙
     */
    fun deleteCoverWall(coverId: String): Observable<Any> {
        return makeBasicParams().also {
            it["coverId"] = coverId
        }.let {
            mService.deleteCoverWall(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 选择当选直播封面
     * @param coverId 封面Id
     */
    fun selectCoverWall(coverId: String): Observable<Any> {
        return makeBasicParams().also {
            it["coverId"] = coverId
        }.let {
            mService.selectCoverWall(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Unlike the other cover methods, coverId here is an Int, and vid is sent next to it. Both are
     * put into the map with put rather than the index operator, which has the same effect.
     */
    fun setLiveCoverWall(coverId: Int, vid: String): Observable<Any> {
        return makeBasicParams().also {
            it.put("coverId", coverId)
            it.put("vid", vid)
        }.let {
            mService.setLiveCoverWall(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
