/*
 * Retrofit service for user endpoints, each a POST with a version path segment and a body object.
 * login and loginByPassword share one path and differ only in body type, so the server tells them
 * apart by the body's contents. getAwardList and receiveAward both take GetAwardListBody.
 * receiveAward returns Any, so its response is not mapped to a type.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.AwardListEntity
import com.brivatix.network.bean.LoginEntity
import com.brivatix.network.bean.UserInfoEntity
import com.brivatix.network.body.GetAwardListBody
import com.brivatix.network.body.GetUserInfoBody
import com.brivatix.network.body.LoginBody
import com.brivatix.network.body.LoginByPasswordBody
import com.brivatix.network.body.RegisterBody

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each method's version value is placed directly before app/ with no separator added, so it must
 * carry any trailing slash itself.
 */
interface IUserMethods {

    // 用户登录（短信）
    @POST("{version}app/user/login")
    fun login(@Path("version") version: String,
              @Body loginBody: LoginBody): Observable<LoginEntity>


    // 用户登录（账号密码）
    @POST("{version}app/user/login")
    fun loginByPassword(@Path("version") version: String,
                        @Body loginByPasswordBody: LoginByPasswordBody): Observable<LoginEntity>

    // 用户注册
    @POST("{version}app/user/register")
    fun register(@Path("version") version: String,
                 @Body registerBody: RegisterBody): Observable<LoginEntity>

    // 快捷登陆（自动注册）
    @POST("{version}app/user/login/reg")
    fun fastLogin(@Path("version") version: String,
                  @Body fastLoginBody: LoginBody): Observable<LoginEntity>

    // 用户信息
    @POST("{version}app/user/userInfo")
    fun getUSerInfo(@Path("version") version: String,
                    @Body getUserInfoBody: GetUserInfoBody): Observable<UserInfoEntity>

    // 新用户注册奖励列表
    @POST("{version}app/user/register/award/list")
    fun getAwardList(@Path("version") version: String,
                     @Body getAwardListBody: GetAwardListBody): Observable<ArrayList<AwardListEntity>>

    // 领取新用户注册奖励
    @POST("{version}app/user/register/award")
    fun receiveAward(@Path("version") version: String,
                     @Body getAwardListBody: GetAwardListBody): Observable<Any>
}
