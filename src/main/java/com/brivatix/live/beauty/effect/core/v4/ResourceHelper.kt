package com.brivatix.live.beauty.effect.core.v4

import android.content.Context
import com.brivatix.live.util.MetaUtil
import java.io.File

/**
 * 特效资源在本机的位置：UnzipTask 把 assets 下的 resource 目录拷到 getResourceDir()
 */
class ResourceHelper(private val context: Context) {

    companion object {
        const val RESOURCE = "resource"
        private const val COMPOSE_DIR = "ComposeMakeup.bundle/ComposeMakeup/"
        private const val MODEL_DIR = "ModelResource.bundle"
        private const val LICENSE_DIR = "LicenseBag.bundle"
        private const val STICKER_DIR = "StickerResource.bundle"
        private const val FILTER_DIR = "FilterResource.bundle/Filter"
    }

    fun getResourceDir(): File = File(context.getExternalFilesDir("assets"), RESOURCE)

    /** Ends with a separator: node names are appended to it. */
    fun getComposePath(): String = File(getResourceDir(), COMPOSE_DIR).absolutePath + File.separator

    fun getModelPath(): String = File(getResourceDir(), MODEL_DIR).absolutePath

    /** The licence file named by the manifest meta-data byte_dance_license_name. */
    fun getLicensePath(): String = File(File(getResourceDir(), LICENSE_DIR), MetaUtil.getByteDanceLicenseName() ?: "").absolutePath

    fun getStickerPath(name: String): String = File(File(getResourceDir(), STICKER_DIR), name).absolutePath

    /** The folder that holds one sub-folder per filter. */
    fun getFilterPath(): String = File(getResourceDir(), FILTER_DIR).absolutePath

    fun getFilterPath(name: String): String = File(getFilterPath(), name).absolutePath
}
