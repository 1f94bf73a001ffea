/*
 * Holds process-wide setup: the application context and the debug flag, both set by init.
 */
package com.brivatix.resources

import android.content.Context

object EVResourcesClient {

    lateinit var applicationContext: Context

    var isDebugMode = false

    fun init(context: Context, isDebug: Boolean) {
        applicationContext = context
        isDebugMode = isDebug
    }
}
