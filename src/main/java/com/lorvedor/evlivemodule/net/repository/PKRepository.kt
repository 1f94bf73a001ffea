/*
 * Wraps the PK endpoints of PKService as RxJava Observables for the live module. Each public
 * method takes the same path: getBasicParams builds a new map holding the session id, the method
 * adds its own keys, and getPKService supplies the endpoint that receives the map. No request
 * state is kept between calls; LoginCache and the host lookup are read again each time. The
 * returned Observable is handed straight back, so subscription and threading are left to the
 * caller.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.evlivemodule.net.service.PKService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.pk.PKStatEntity
import io.reactivex.Observable

object PKRepository : BaseRepository() {

    /**
     * The service is rebuilt on every call, and the host is looked up again each time from the
     * application context.
     */
    private fun getPKService(): PKService = EVBaseNetworkClient.instance.getIeasyRetrofit(HostUtils.getIeasyHost(EVBaseNetworkClient.applicationContext)).create(PKService::class.java)

    /**
     * A new map per call keeps keys added for one request out of every other request.
     */
    private fun getBasicParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        // A missing session is sent as an empty string, so the key is present even when the user
        // is logged out.
        this["sessionid"] = LoginCache.sessionId ?: ""
    }
    /**
     * 检查权限
     */
    @JvmStatic
    fun checkPermission(vid: String): Observable<BaseResponse<PKPermissionEntity>> = getPKService().permission(getBasicParams().apply {
        // vid is non-null here, so it is sent as given with no fallback.
        this["vid"] = vid
    })

    /**
     * 规则
     */
    @JvmStatic
    fun getPkRules(): Observable<BaseResponse<PKRulesEntity>> = getPKService().getPkRules(getBasicParams())

    /**
     * 简版规则
     */
    @JvmStatic
    fun getSimplePkRules(): Observable<BaseResponse<PKRulesEntity>> = getPKService().getSimplePkRules(getBasicParams())

    /**
     * 申请
     */
    @JvmStatic
    fun apply(vid: String?, type: String = "0"): Observable<BaseResponse<Any>> = getPKService().apply(getBasicParams().apply {
        // Inside this method the block uses Kotlin's scope function apply on the map, not this
        // object's apply(vid, type), because the lambda selects the stdlib overload. A null vid is
        // sent as "".
        this["vid"] = vid ?: ""
        // Java callers see no default value, so they must pass type; Kotlin callers get "0".
        this["type"] = type
    })

    /**
     * 取消申请
     */
    @JvmStatic
    fun applyCancel(): Observable<BaseResponse<Any>> = getPKService().applyCancel(getBasicParams())

    /**
     * 接受PK
     */
    @JvmStatic
    fun accept(): Observable<BaseResponse<Any>> = getPKService().accept(getBasicParams())

    /**
     * 拒绝PK
     */
    @JvmStatic
    fun reject(): Observable<BaseResponse<Any>> = getPKService().reject(getBasicParams())

    /**
     * PK成功之后执行
     */
    @JvmStatic
    fun enterPkSuccess(pkId: String?): Observable<BaseResponse<Any>> = getPKService().enterPkSuccess(getBasicParams().apply {
        // A null pkId is sent as an empty string rather than leaving the key out.
        this["pkId"] = pkId ?: ""
    })

    /**
     * 退出 pk
     */
    @JvmStatic
    fun quitPK(): Observable<BaseResponse<Any>> = getPKService().closePK(getBasicParams())

    /**
     * 拉起复仇对战
     */
    @JvmStatic
    fun revengeApply(pkId: String?): Observable<BaseResponse<Any>> = getPKService().revengeApply(getBasicParams().apply {
        this["pkId"] = pkId ?: ""
    })

    /**
     * 接受复仇对战
     */
    @JvmStatic
    fun revengeAccept(): Observable<BaseResponse<Any>> = getPKService().revengeAccept(getBasicParams())

    /**
     * 拒绝复仇对战
     */
    @JvmStatic
    fun revengeReject(): Observable<BaseResponse<Any>> = getPKService().revengeReject(getBasicParams())

    /**
     * 奖励列表
     */
    @JvmStatic
    fun rewardList(name: String?, pkId: String?, start: String?): Observable<BaseResponse<Any>> = getPKService().rewardList(getBasicParams().apply {
        this["name"] = name ?: ""
        this["pkId"] = pkId ?: ""
        // start is passed through untouched as the paging offset, and null becomes "".
        this["start"] = (start ?: "")
        // The page size of 50 goes out under both count and limit.
        this["count"] = "50"
        this["limit"] = "50"
    })

    /**
     * PK 统计信息
     */
    @JvmStatic
    fun getPkStatInfo(vid: String?): Observable<BaseResponse<PKStatEntity>> = getPKService().getPkStatInfo(getBasicParams().apply {
        this["vid"] = vid ?: ""
    })

    /**
     * 切换模式
     */
    @JvmStatic
    fun toggleMode(mode: String?): Observable<BaseResponse<Any>> = getPKService().toggleMode(getBasicParams().apply {
        // Unlike the other fields, a null mode falls back to "0" instead of "".
        this["mode"] = mode ?: "0"
    })

    /**
     * 关闭 PK 提示失败
     */
    @JvmStatic
    fun closePkLost(): Observable<BaseResponse<Any>> = getPKService().closePk(getBasicParams().apply {
        // Calls the endpoint closePk, not the closePK used by quitPK, with the type fixed to
        // "LOST".
        this["type"] = "LOST"
    })

    /**
     * 配置
     */
    @JvmStatic
    fun config(): Observable<BaseResponse<Any>> = getPKService().config(getBasicParams())

    /**
     * 加入专属PK
     */
    @JvmStatic
    fun assignJoin(vid: String?): Observable<BaseResponse<Any>> = getPKService().assignJoin(getBasicParams().apply {
        this["vid"] = vid ?: ""
    })

    /**
     * 退出专属PK
     */
    @JvmStatic
    fun assignQuit(): Observable<BaseResponse<Any>> = getPKService().assignQuit(getBasicParams())

    /**
     * 指定Pk 对手列表
     */
    @JvmStatic
    fun assignList(name: String?): Observable<BaseResponse<PkDesignateAnchorListEntity>> = getPKService().assignList(getBasicParams().apply {
        this["name"] = name ?: ""
        // Paging is fixed here, so only the first 50 opponents matching name are requested.
        this["start"] = "0"
        this["count"] = "50"
    })

    /**
     * 拉起专属PK
     */
    @JvmStatic
    fun assignInvite(name: String?): Observable<BaseResponse<Any>> = getPKService().assignInvite(getBasicParams().apply {
        this["name"] = (name ?: "")
    })

    /**
     * 接受专属PK
     */
    @JvmStatic
    fun assignAccept(): Observable<BaseResponse<Any>> = getPKService().assignAccept(getBasicParams())

    /**
     * 拒绝专属PK
     */
    @JvmStatic
    fun assignReject(): Observable<BaseResponse<Any>> = getPKService().assignReject(getBasicParams())

    /**
     * 科带PK 竞猜玩法 获取用户竞猜资产
     */
    @JvmStatic
    fun getGuessAssetInfo(name: String?, pkId: String?): Observable<BaseResponse<Any>> = getPKService().getGuessAssetInfo(getBasicParams().apply {
        this["name"] = name ?: ""
        this["pkId"] = pkId ?: ""
    })

    /**
     * 科带PK 竞猜玩法 竞猜下注
     */
    @JvmStatic
    fun getGuessPut(name: String?, pkId: String?, amount: String?): Observable<BaseResponse<Any>> = getPKService().getGuessPut(getBasicParams().apply {
        this["name"] = name ?: ""
        this["pkId"] = pkId ?: ""
        // amount is passed through as a string with no range or format check at this level.
        this["amount"] = amount ?: ""
    })

    /**
     * 科带PK 竞猜玩法 竞猜下注 记录列表
     */
    @JvmStatic
    fun getGuessRecordList(start: String?): Observable<BaseResponse<Any>> = getPKService().getGuessRecordList(getBasicParams().apply {
        this["start"] = start ?: ""
        // Guess records are requested in pages of 20 from the caller's start offset.
        this["count"] = "20"
    })

    /**
     * 科带PK 竞猜规则
     */
    @JvmStatic
    fun getGuessRules(): Observable<BaseResponse<Any>> = getPKService().getGuessRules(getBasicParams())

    /**
     * pk 的心跳接口
     */
    @JvmStatic
    fun heartBeat(): Observable<BaseResponse<Any>> = getPKService().heartBeat(getBasicParams().apply {
        this["sessionid"] = LoginCache.sessionId ?: ""
        // isPk is the only non-string value put in these maps; the map's Any value type allows a
        // Boolean here.
        this["isPk"] = true
    })
}
