/*
 * Checks whether downloaded resource packages for user images, gift animations, gift evolve
 * animations, gift audio and app themes are present on disk. Each check gets a folder from
 * ResourcesFileUtils and requires that it exists and lists at least one entry. The gift checks
 * treat a null or empty resource field as nothing to download, so they return true. Any exception
 * is caught and gives false. The shared context is read from EVResourcesClient when the companion
 * is first used, so EVResourcesClient.init must run before that.
 */
package com.brivatix.resources

import android.content.Context

import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import com.brivatix.resources.util.ResourcesFileUtils

import java.io.File

/**
 * Open so that ResourcesUtils can inherit these checks. It keeps no instance state, so each result
 * depends only on the argument and the files on disk.
 */
open class BaseResourcesUtils {
    companion object {
        /**
         * Evaluated once, on first access to the companion. If EVResourcesClient.init has not run
         * yet, reading the lateinit property throws, and this value is never assigned again.
         */
        val mApplicationContext: Context = EVResourcesClient.applicationContext
    }

    /**
     * 判断 用户形象（头像框、面饰等资源 UserImage） 是否下载并解压完成
     */
    fun isUserImagePrepared(dbResourcesUserImageEntity: DBResourcesUserImageEntity): Boolean {

        try {
            val sFile = ResourcesFileUtils.getUserImageFile(dbResourcesUserImageEntity.id)
            if (!sFile.exists()) {
                return false
            }
            val files = sFile.listFiles()
            // listFiles returns null when the path is not a readable directory. So a plain file,
            // an unreadable folder or an empty folder all count as not prepared.
            if (files == null || files.isEmpty()) {
                return false
            }

            return true
        } catch (e: Exception) {
            e.toString()
        }

        // Reached only after an exception, for example from the path lookup.
        return false
    }

    /**
     * 判断 礼物资源包 是否下载完毕（礼物动效等 资源）
     */
    fun isGiftAniPrepared(dbResourcesGiftEntity: DBResourcesGiftEntity?): Boolean {
        if (dbResourcesGiftEntity == null) {
            return false
        }

        val ani: String? = dbResourcesGiftEntity.ani

        // A null or empty ani means the gift has no animation to fetch, so the gift counts as
        // prepared without any disk access.
        if (ani.isNullOrEmpty()) {
            return true
        }

        try {
            val sFile: File = ResourcesFileUtils.getGiftFile(giftId = dbResourcesGiftEntity.id)

            val aniType: Int? = dbResourcesGiftEntity.aniType
            // Types 3 and 5 need a non-empty folder that also contains parameters.json. Type 7
            // needs only a non-empty folder. Any other value, null included, skips every disk
            // check and returns true. For example, aniType 4 with ani set returns true even when
            // nothing is downloaded.
            if (aniType == 3 || aniType == 5) {
                // This only builds the path. It is checked after the folder checks below.
                val pFile = File(sFile, "parameters.json")
                if (!sFile.exists()) {
                    return false
                }
                val files = sFile.listFiles()
                if (files == null || files.isEmpty()) {
                    return false
                }
                if (!pFile.exists()) {
                    return false
                }
            } else if (aniType == 7) {
                if (!sFile.exists()) {
                    return false
                }
                val files = sFile.listFiles()
                if (files == null || files.isEmpty()) {
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            e.toString()
        }

        return false
    }

    /**
     * 判断 礼物（进化）资源包 是否下载完毕（礼物进化动效等 资源）
     */
    fun isGiftEvolveAniPrepared(dbResourcesGiftEntity: DBResourcesGiftEntity?): Boolean {
        if (dbResourcesGiftEntity == null) {
            return false
        }

        val evolveAni: String? = dbResourcesGiftEntity.evolveAni

        // The same rules as isGiftAniPrepared apply, using the evolve fields and the evolve folder
        // from getGiftEvolveFile.
        if (evolveAni.isNullOrEmpty()) {
            return true
        }

        try {
            val sFile: File = ResourcesFileUtils.getGiftEvolveFile(giftId = dbResourcesGiftEntity.id)
            val evolveAniType: Int? = dbResourcesGiftEntity.evolveAniType
            if (evolveAniType == 3 || evolveAniType == 5) {
                val pFile = File(sFile, "parameters.json")
                if (!sFile.exists()) {
                    return false
                }
                val files = sFile.listFiles()
                if (files == null || files.isEmpty()) {
                    return false
                }
                if (!pFile.exists()) {
                    return false
                }
            } else if (evolveAniType == 7) {
                if (!sFile.exists()) {
                    return false
                }
                val files = sFile.listFiles()
                if (files == null || files.isEmpty()) {
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            e.toString()
        }

        return false
    }

    /**
     * 判断 礼物（音频）资源包 是否下载完毕
     */
    fun isGiftAudioPrepared(dbResourcesGiftEntity: DBResourcesGiftEntity): Boolean {
        // Unlike the other gift checks, this one requires a non-null entity and has no type
        // switch. Any non-empty audio value needs only a non-empty folder.
        val audio: String? = dbResourcesGiftEntity.audio

        if (audio.isNullOrEmpty()) {
            return true
        }

        try {
            val sFile: File = ResourcesFileUtils.getAudioFile(giftId = dbResourcesGiftEntity.id)
            if (!sFile.exists()) {
                return false
            }
            val files = sFile.listFiles()
            if (files == null || files.isEmpty()) {
                return false
            }

            return true
        } catch (e: Exception) {
            e.toString()
        }

        return false
    }

    /**
     * 判断 应用主题 是否下载并解压完成
     */
    fun isAppThemePrepared(dbResourcesAppThemeEntity: DBResourcesAppThemeEntity): Boolean {

        try {
            // The theme folder is keyed by the icon's file name without its extension. For
            // example, an icon path ending in "dark.png" gives "dark".
            val sFile =
                ResourcesFileUtils.getAppThemeFile(File(dbResourcesAppThemeEntity.icon ?: "").nameWithoutExtension)
            if (!sFile.exists()) {
                return false
            }
            val files = sFile.listFiles()
            if (files == null || files.isEmpty()) {
                return false
            }

            return true
        } catch (e: Exception) {
            e.toString()
        }

        return false
    }


}
