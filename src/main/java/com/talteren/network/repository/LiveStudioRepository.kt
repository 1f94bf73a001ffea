/*
 * Requests live-studio details, a user's studio info, a price-difference compensation and
 * recommended users through ILiveStudioService on the gateway host. Every method starts from
 * makeBasicParams and adds its own keys. Only liveRecommend sets schedulers (IO, then main
 * thread), so the other Observables run wherever the caller subscribes.
 */
package com.talteren.network.repository

import android.util.Log
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.services.ILiveStudioService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LiveStudioRepository : BaseRepository() {

    private val mILiveStudioService: ILiveStudioService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(ILiveStudioService::class.java)

    @JvmStatic
    fun getLiveStudioInfo(isLiving: Boolean,vid: String): Observable<StudioEntity> {
        // The vid argument is used differently by branch. When living, it is sent as vid together
        // with the logged-in name. Otherwise it is sent as name and vid is blank. For example,
        // isLiving=false with "abc" sends vid="" and name="abc".
        val map: HashMap<String, Any> = makeBasicParams().apply {
            if(isLiving){
                put("vid",vid)
                put("name",LoginCache.name ?: "")
            }else{
                put("vid","")
                put("name",vid)
            }
            // Logs the chosen vid and name at error level on every call, whichever branch ran.
            Log.e("getLiveStudioInfo",this["vid"].toString() + "我的" + this["name"])
        }

        return mILiveStudioService.getLiveStudioInfo(map)
    }

    @JvmStatic
    fun getUserLiveStudioInfo(name: String?): Observable<EmptyStudioEntity> {
        return makeBasicParams().also {
            it["name"] = name ?: ""
        }.let {
            mILiveStudioService.getUserLiveStudioInfo(it)
        }
    }

    @JvmStatic
    fun compensationPriceDifference(vid: String?): Observable<Any> {
        return makeBasicParams().also {
            // sessionid is set explicitly, replacing any value the basic map already held under
            // that key. A null vid becomes an empty string.
            it["sessionid"] = LoginCache.sessionId ?: ""
            it["vid"] = vid ?: ""
        }.let {
            mILiveStudioService.compensationPriceDifference(it)
        }
    }

    @JvmStatic
    fun liveRecommend(anchorName:String?) : Observable<ArrayList<RecommendUserEntity>> {
        return makeBasicParams().also {
            // A null anchorName is sent as an empty string rather than leaving the key out.
            it["name"] = anchorName ?: ""
        }.let {
            mILiveStudioService.liveRecommend(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
