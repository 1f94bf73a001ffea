/*
 * Retrofit interface that sends one GET to the relative path auok.
 */
package com.lorvedor.sdk.network.zeus.service

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * 备注：用于测试可连接
 */
interface ITestService {
    @GET("auok")
    fun test(): Observable<Any?>
}
