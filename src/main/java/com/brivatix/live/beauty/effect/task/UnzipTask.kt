package com.brivatix.live.beauty.effect.task

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import com.brivatix.live.beauty.effect.core.v4.ResourceHelper
import java.io.File
import java.io.IOException

/**
 * 在后台把 assets 下的特效资源目录拷到 ResourceHelper.getResourceDir()，结束后在主线程回调结果
 */
class UnzipTask(private val callback: IUnzipViewCallback) {

    interface IUnzipViewCallback {
        fun getContext(): Context
        fun onStartTask()
        fun onEndTask(result: Boolean)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(assetDir: String) {
        callback.onStartTask()
        val context = callback.getContext()
        Thread {
            val result = try {
                val target = ResourceHelper(context).getResourceDir()
                target.deleteRecursively()
                copyAssets(context.assets, assetDir, target)
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
            mainHandler.post { callback.onEndTask(result) }
        }.start()
    }

    /** Copies an asset folder; false when it holds nothing. */
    private fun copyAssets(assets: AssetManager, path: String, target: File): Boolean {
        val children = assets.list(path) ?: return false
        if (children.isEmpty()) {
            return false
        }
        target.mkdirs()
        for (child in children) {
            val childPath = "$path/$child"
            val grandChildren = assets.list(childPath)
            if (grandChildren != null && grandChildren.isNotEmpty()) {
                copyAssets(assets, childPath, File(target, child))
            } else {
                assets.open(childPath).use { input ->
                    File(target, child).outputStream().use { output -> input.copyTo(output) }
                }
            }
        }
        return true
    }
}
