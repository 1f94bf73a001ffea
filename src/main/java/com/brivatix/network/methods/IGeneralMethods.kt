/*
 * Retrofit service for one form-encoded POST that returns a list of banner entities.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.BannerEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface IGeneralMethods {
    @FormUrlEncoded
    @POST("{version}app/general/carousels")
    fun getCarousels(
        @Path("version") version: String,
        @FieldMap param: HashMap<String, String>
    ): Observable<ArrayList<BannerEntity>>
}
