package com.talteren.network.services

import com.talteren.network.bean.AccountTransferEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @ClassName IMService
 */
interface IMService {

    /**
     * im账户跳转接口
     */
    @FormUrlEncoded
    @POST("app/im/account/transfer")
    fun imAccountTransfer(@FieldMap param: HashMap<String, Any>): Observable<AccountTransferEntity>

}
