package com.prirara.furo.uploader.util

import java.io.File

internal object FileUtils {

    /**
     * 获取文件后缀（不带.）
     *
     * @param filePath String 源文件路径
     * @return String? 源文件后缀
     */
    @JvmStatic
    fun getFileSuffix(filePath: String): String? {
        // Only the file name counts, so dots in folder names are ignored. "a.tar.gz" gives "gz".
        File(filePath).name.also {
            return if (it.contains(".")) it.split(".").lastOrNull() else null
        }
    }
}
