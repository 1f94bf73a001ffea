/*
 * Loads a map of server configuration entries keyed by name. It prefers a JSON copy cached in the
 * app's internal files directory and falls back to the bundled asset of the configured name, which
 * it then writes to that cache. The listener-based readLocalServerConfig makes this choice on an
 * IO thread and returns the map on the main thread. Both synchronous readers parse with the shared
 * Gson instance and return an empty map on any exception.
 */
package com.lorvedor.sdk.network.zeus

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * 将 assets 文件写入内部存储
 *
 * 后续读取内部存储的内容
 */

object ServerConfigHelper {

    private val TAG = ServerConfigHelper::class.java.simpleName

    /**
     * This is resolved once, when the object is first touched, so
     * EVBaseNetworkClient.applicationContext and mEVOption must be set before any use; a null file
     * name falls back to "networkConfig.json".
     */
    val mNetworkConfigFile: File = File(
        EVBaseNetworkClient.applicationContext.filesDir,
        (EVBaseNetworkClient.mEVOption.networkConfigFileName ?: "networkConfig.json")
    )

    private val mGson = Gson()

    /**
     * Once the cache file exists it is always read instead of the asset, so a changed asset has no
     * effect until that file is deleted; whatever the asset read returns, even an empty map,
     * becomes the cache.
     */
    fun readLocalServerConfig(listener: (HashMap<String, LocalConfigEntity>) -> Unit) {
        // The emitted value is unused; it only triggers map on the IO scheduler.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                lateinit var config: HashMap<String, LocalConfigEntity>
                if (isInternalNetworkConfigExist()) {
                    LogUtils.i(TAG, "有缓存，读取缓存配置")
                    config = readServerConfig()
                } else {
                    LogUtils.i(TAG, "没有缓存，读取本地配置文件")
                    config = readLocalServerConfig()
                    writeConfigToInternal(config)
                }
                config
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener(hashMapOf())
                },
                onComplete = {
                },
                onNext = {
                    listener(it)
                }

            )


    }

    /**
     * Reads the APK assets, not the cache file; a missing asset or malformed JSON is only printed
     * and yields an empty map.
     */
    fun readLocalServerConfig(): HashMap<String, LocalConfigEntity> {

        try {
            val networkConfigFileName = EVBaseNetworkClient.mEVOption.networkConfigFileName
                ?: ""

            val inputStream =
                EVBaseNetworkClient.applicationContext.assets.open(networkConfigFileName)
            LogUtils.i(TAG, "readLocalServerConfig networkConfigFileName = $networkConfigFileName")


            val br = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var s: String? = ""
            br.use {
                // Lines are trimmed and joined with no separator, which drops indentation, but a
                // line break inside a JSON string value would vanish too.
                while (br.readLine().also { s = it } != null) {
                    stringBuilder.append(s!!.trim())
                }
            }

            LogUtils.i(TAG, "readLocalServerConfig = $stringBuilder")

            val map: HashMap<String, LocalConfigEntity> = mGson.fromJson(
                stringBuilder.toString(),
                object : TypeToken<HashMap<String, LocalConfigEntity>>() {}.type)

            LogUtils.i(TAG, "readLocalServerConfig map stringBuilder = ${map.size}")
            return map
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return hashMapOf()
    }

    /**
     * Parses mNetworkConfigFile the same way; a missing or unreadable file also gives an empty
     * map.
     */
    fun readServerConfig(): HashMap<String, LocalConfigEntity> {
        try {
            LogUtils.i(
                TAG,
                "readServerConfig mNetworkConfigFile.absolutePath = ${mNetworkConfigFile.absolutePath}"
            )
            val inputStream = mNetworkConfigFile.inputStream()
            val br = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var s: String? = ""
            br.use {
                while (br.readLine().also { s = it } != null) {
                    stringBuilder.append(s!!.trim())
                }
            }

            LogUtils.i(TAG, "readServerConfig stringBuilder = $stringBuilder")

            val map: HashMap<String, LocalConfigEntity> = mGson.fromJson(
                stringBuilder.toString(),
                object : TypeToken<HashMap<String, LocalConfigEntity>>() {}.type)

            LogUtils.i(TAG, "readServerConfig map stringBuilder = ${map.size}")
            return map
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return hashMapOf()

    }

    fun getDomainHost(localConfigEntity: LocalConfigEntity): ArrayList<String> {
        val result = arrayListOf<String>()
        val port = localConfigEntity.port
        localConfigEntity.domain?.forEach { domain ->
            val domainFinal: String
            if (port == null) {
                domainFinal =
                    String.format("%s://%s/auok", localConfigEntity.protocol, domain)
            } else {

                domainFinal = String.format(
                    "%s://%s:%s/auok",
                    localConfigEntity.protocol,
                    domain,
                    port
                )
            }
            result.add(domainFinal)
        }
        return result
    }

    private fun isInternalNetworkConfigExist() = mNetworkConfigFile.exists()

    /**
     * 内部存储
     */
    fun writeConfigToInternal(config: HashMap<String, LocalConfigEntity>) {

        // Directory and file creation sit outside the try, so an IOException here reaches the
        // caller.
        if (!mNetworkConfigFile.exists()) {
            val parentFile = mNetworkConfigFile.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            mNetworkConfigFile.createNewFile()
        }

        var outputStream: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // outputStream() replaces any earlier content instead of appending to it.
            outputStream = mNetworkConfigFile.outputStream()

            bos = BufferedOutputStream(outputStream)
            val contents = mGson.toJson(config)
            bos.write(contents.toByteArray(StandardCharsets.UTF_8))

            bos.flush()
        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
