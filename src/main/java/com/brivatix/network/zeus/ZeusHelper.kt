/*
 * Holds one lazily created ZeusApp for the process. That instance signs request data, and init
 * sets it up with server params, a device id, a logger and a config file. Signing returns null on
 * any exception or on an empty result.
 */
package com.brivatix.network.zeus

import android.text.TextUtils

import com.brivatix.common.util.GsonUtils
import kotlin.jvm.JvmStatic

import zeus.ConfigFile
import zeus.Logger
import zeus.Notification
import zeus.Zeus
import zeus.ZeusApp

object ZeusHelper {
    @Volatile
    private var singleTon: ZeusApp? = null

    @JvmStatic
    val zeus: ZeusApp?
        get() {
            // Double-checked locking: @Volatile makes the write visible, and the check inside the
            // lock stops two threads from each creating an app.
            if (singleTon == null) {
                synchronized(ZeusHelper::class.java) {
                    if (singleTon == null) {
                        singleTon = Zeus.newZeusApp()
                    }
                }
            }
            return singleTon
        }

    @JvmStatic
    fun getSignResult(
        path: String?,
        sid: String?,
        params: String?,
        paramType: Int,
        encrypt: Boolean
    ): SignResult? {
        return try {
            val str = zeus?.getSign(path, sid, params, paramType, encrypt)
            // A null or empty sign string returns null without parsing, and a parse error is
            // caught below, which also gives null.
            if (!TextUtils.isEmpty(str)) {
                GsonUtils.fromJson(str, SignResult::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun init() {
        val srv = ZeusHttpDns.initServerParams()
        // The prefix comes before the http.agent property; if that property is unset, the template
        // inserts the text null.
        val devId = "devid-${System.getProperty("http.agent")}"
        val configFile: ConfigFile = ZeusConfigFile()
        val logger: Logger = ZeusLogger()
        // If zeus is null, the block is skipped and no error is raised.
        zeus?.apply {
            initialize(srv, devId, logger, configFile, object : Notification {
                override fun onDomainChanged(domainInfo: String?) {}
            })
        }
    }
}
