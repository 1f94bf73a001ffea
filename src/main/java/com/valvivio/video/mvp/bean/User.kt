/*
 * A mutable data holder of four String fields describing one user.
 */
package com.valvivio.video.mvp.bean

data class User(

        /**用户编号*/
        var name:String,
        /**用户昵称*/
        var nickname:String,
        /**用户头像*/
        var logoUrl:String,
        /**IM用户名*/
        var imUser:String,
)
