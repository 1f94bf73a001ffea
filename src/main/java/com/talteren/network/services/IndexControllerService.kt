/*
 * Declares the daily sign-in endpoints: indexSignOptions fetches the sign-in configuration as a
 * SignEntity, and indexSign posts the sign-in. Both are form-encoded POSTs that return
 * Observables.
 */
package com.talteren.network.services

import com.talteren.network.bean.SignEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IndexControllerService {
    /**
     * 签到配置
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_INDEX_SIGN_OPTIONS)
    fun indexSignOptions(@FieldMap param: HashMap<String, Any>): Observable<SignEntity>

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_INDEX_SIGN)
    fun indexSign(@FieldMap param: HashMap<String, Any>): Observable<Any>
}
