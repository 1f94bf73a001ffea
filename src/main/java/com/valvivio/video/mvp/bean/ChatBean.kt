/*
 * Generic data holder with two string fields and a payload of type T.
 */
package com.valvivio.video.mvp.bean

data class ChatBean<T>(var rv: String, var re: String,var ri: T)
