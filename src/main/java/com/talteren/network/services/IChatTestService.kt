/*
 * Declares one form-encoded POST to the admin chat test path, and the reply is left untyped as
 * Any.
 */
package com.talteren.network.services

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IChatTestService {

    @FormUrlEncoded
    @POST("admin/chat/test")
    fun chatTest(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any>

}
