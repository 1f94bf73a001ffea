/*
 * Gives the path of an app-specific external files directory, or an empty string when there is
 * none.
 */
package com.brivatix.commen.util

import android.content.Context

/**
 * 设置文件的基础路径
 *
 * @param dir 根据类型返回各自的目录
 * */
fun setBaseFilePath(context: Context?, dir: String): String {
    context?.let {
        return it.getExternalFilesDir(dir)?.absolutePath ?: ""
    }
    return ""
}
