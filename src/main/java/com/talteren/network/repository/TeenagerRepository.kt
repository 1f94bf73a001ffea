/*
 * Covers teenager mode: entering it with a password, checking a password and checking whether one
 * exists. It also reads the mode's setting, lists its streams by start and count, and joins a
 * watch-only room. Each call adds its own fields to makeBasicParams and sends them through
 * ITeenagerService on the gw host. It returns an Observable that subscribes on the IO scheduler
 * and observes on the main thread, and the service is created anew on each property read.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity
import com.talteren.network.services.ITeenagerService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TeenagerRepository : BaseRepository() {
    private val mService: ITeenagerService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(
                HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(ITeenagerService::class.java)

    /**
     * 青少年模式进入
     * 输入青少年密码
     */
    fun teenager_enter(password: String): Observable<Any> =
            makeBasicParams().run {
                // The password is sent as given, with no local length or format check.
                put("password", password)
                mService.teenager_enter(this).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
            }

    /**
     * 验证当前密码是否正确
     */
    fun teenager_pswd_check(passwrod: String): Observable<Any> =
            makeBasicParams().run {
                put("password", passwrod)
                mService.teenager_pswd_check(this).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
            }

    /**
     * 验证青少年密码是否已存在
     */
    fun teenager_exist(passwrod: String): Observable<Any> =
            makeBasicParams().run {
                // Uses the same password key as the check call; only the endpoint differs.
                put("password", passwrod)
                mService.teenager_exist(this).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
            }

    /**
     * 青少年直播列表
     */
    fun teenager_list(start: Int, count: Int): Observable<TeenagerListInfo> =
            makeBasicParams().run {
                // The start and count values are passed through unchanged, so any paging
                // arithmetic is the caller's job.
                put("start", start)
                put("count", count)
                mService.teenager_list(this).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
            }

    /**
     * 青少年模式设置
     */
    fun teenager_setting(): Observable<PublicResult> =
            makeBasicParams().run {
                // Sends only the basic params, with no extra fields.
                mService.teenager_setting(this).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
            }

    /**
     * 进入观看式直播间
     */
    fun watchRoom(vid: String): Observable<VideoPrepareEntity> = makeBasicParams().run {
        // Only the vid is added to the basic params for joining the room.
        put("vid", vid)
        mService.watchRoom(this).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())
    }
}
