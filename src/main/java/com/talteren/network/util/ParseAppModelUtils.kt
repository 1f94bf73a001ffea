/*
 * Holds top-level constants for download paths and resource type codes, plus a shared preferences
 * file opened lazily.
 */
package com.talteren.network.util

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient
import java.io.File

private const val SP_NAME = "SP_NAME_APP_MODEL"

/**
 * Created on first access, so EVBaseNetworkClient.applicationContext must be set before that.
 */
val mSharedPreferences: SharedPreferences by lazy {
    EVBaseNetworkClient.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}

/**
 * zip资源文件存储地址
 */
const val DOWN_LOAD_FILE_PATH = "download"

/**
 * 音乐存储地址
 */
val DOWN_LOAD_MUSIC_PATH = "$DOWN_LOAD_FILE_PATH${File.separator}music"

/**
 * 动画解压地址
 */
val FILE_UNZIP_DIR_PATH = "$DOWN_LOAD_FILE_PATH${File.separator}animnew";
/**
 * Each path is a relative segment under the download folder, joined with the platform file
 * separator.
 */
val FILE_UNZIP_DIR_CAR_PATH = "$DOWN_LOAD_FILE_PATH${File.separator}animcar";
val FILE_UNZIP_DIR_APP_THEME_PATH = "$DOWN_LOAD_FILE_PATH${File.separator}appTheme"

/**
 * 表情类型
 */
const val TYPE_EMOJI = 0;

/**
 * 动画资源包(压缩包)
 */
const val ANI_TYPE_ZIP = 3;

/**
 * 新的动画资源包类型
 */
const val ANI_TYPE_ZIP_NEW = 5;
