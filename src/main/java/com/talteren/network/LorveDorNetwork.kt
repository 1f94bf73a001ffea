/*
 * Logs the context passed to init and does nothing else.
 */
package com.talteren.network

import android.content.Context
import android.util.Log

/**
 * lorvedor library 初始化
 */
object LorveDorNetwork {

    @JvmStatic
    fun init(context: Context){

        Log.i("LorveDorNetwork","context = ${context}")

    }

}
