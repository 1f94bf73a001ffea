/*
 * Keeps the gift table in the resources database. It answers three kinds of question about it:
 * which gift files still need downloading, where a downloaded audio file or graffiti image lives
 * locally, and what the raw gift rows are. A full update wipes the table and reinserts each gift
 * after setting its three prepared flags (animation, evolve animation, audio) from ResourcesUtils.
 * The download side gathers work from getPrepareDownloadFiles, or from getPrepareDownloadFile for
 * one gift. After each file it calls markPrepared with an id and module type, so the matching flag
 * is set. The DAO is fetched lazily from the shared database.
 */
package com.brivatix.resources.room.repository

import android.util.Log
import com.brivatix.common.util.Logger
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.ResourcesGiftDao
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.util.ResourcesFileUtils
import java.io.File

object DBResourcesGiftRepository {

    private val resourcesGiftDao: ResourcesGiftDao by lazy {
        ResourcesDatabase.getDatabase().resourcesGiftDao()
    }

    fun updateResourcesGiftList(dbResourcesGiftEntityList: ArrayList<DBResourcesGiftEntity>?) {
        // A null list leaves the table untouched; an empty list still clears it, because dropTable
        // runs first.
        dbResourcesGiftEntityList?.let { list->
            resourcesGiftDao.dropTable()
            // All three flags are set before insert, so parts already prepared are left out of the
            // unprepared queries used by getPrepareDownloadFiles.
            list.forEach { dbResourcesGiftEntity->

                dbResourcesGiftEntity.isAniPrepared = ResourcesUtils.isGiftAniPrepared(dbResourcesGiftEntity)
                dbResourcesGiftEntity.isEvolveAniPrepared = ResourcesUtils.isGiftEvolveAniPrepared(dbResourcesGiftEntity)
                dbResourcesGiftEntity.isAudioPrepared = ResourcesUtils.isGiftAudioPrepared(dbResourcesGiftEntity)
                val i = resourcesGiftDao.insertDBResourcesGiftEntity(dbResourcesGiftEntity)
                Log.i("urcesGiftMenuRepository", "i = $i  it.isPrepared = ${dbResourcesGiftEntity.isAniPrepared}")
            }
        }
    }

    fun selectDBResourcesGiftEntityByGiftId(giftId:Int):DBResourcesGiftEntity? {
        // Returns the first matching row, or null when the gift id has no row.
        return resourcesGiftDao.selectDBResourcesGiftEntityByGiftId(giftId).firstOrNull()
    }

    /**
     * 获取礼物音频文件的存储路径（若未下载音频，则返回NULL）
     */
    fun selectGiftAudioFileByGiftId(giftId:Int):String? {
        // Returns null when the gift row is missing, when it has no audio URL, or when the file is
        // not in the gift's audio folder.
        val dbResourcesGiftEntity = resourcesGiftDao.selectDBResourcesGiftEntityByGiftId(giftId).firstOrNull() ?: return null
        val audio = dbResourcesGiftEntity.audio ?: return null
        // The local name is the last path segment of the audio URL; for example, a URL ending in
        // /s/boom.mp3 gives boom.mp3 inside the folder ResourcesFileUtils returns for this gift.
        val audioPath = ResourcesFileUtils.getAudioFile(giftId)
        val openFileName = File(audio).name
        val file = File(audioPath, openFileName)
        // The existence check means callers get either a path to a file that exists at that moment
        // or null.
        return if (file.exists())
            file.absolutePath
        else
            null
    }

    /**
     * 获取涂鸦板任务选中态背景图
     */
    fun getGraffitiImageIcon(giftId: Int):String? {
        // Unlike the audio lookup, this falls back to the remote URL. It returns the local copy's
        // absolute path if that file exists in the gift folder, and otherwise the pic URL itself.
        // It returns null only when there is no graffiti row or the row has no pic.
        val dbResourcesGraffitiEntity = resourcesGiftDao.selectGraffitiEntityByGiftId(giftId).firstOrNull()
        return dbResourcesGraffitiEntity?.pic?.let { url->
            val giftPath = ResourcesFileUtils.getGiftFile(giftId)
            val openFileName = File(url).name
            val file = File(giftPath, openFileName)
            if (file.exists()) file.absolutePath else url
        }
    }

    fun getResourcesGiftList(): List<DBResourcesGiftEntity> {
        return resourcesGiftDao.selectDBResourcesGiftEntity()
    }

    /**
     * 获取需要准备下载资源的文件
     */
    fun getPrepareDownloadFiles(): ArrayList<PrepareDownloadFile>{
        val files = ArrayList<PrepareDownloadFile>()
        // These are gifts whose main animation is unprepared. Only aniType 3, 5 or 7 yields an
        // entry, and other types are passed over without one.
        val resourcesUnPreparedList = resourcesGiftDao.getResourcesUnPreparedGiftList()
        resourcesUnPreparedList.forEach { dbResourcesGiftEntity->
            val id = dbResourcesGiftEntity.id
            Logger.i("getPrepareDownloadFiles", "dbResourcesGiftEntity.cost = ${dbResourcesGiftEntity.cost}")
            when(dbResourcesGiftEntity.aniType) {
                3, 5, 7 -> {
                    val ani = dbResourcesGiftEntity.ani
                    if (null == ani || ani.isEmpty()) {
                        return@forEach
                    }
                    // Archives are recognised by a .zip or .rar suffix, and both become type ZIP;
                    // any other suffix, such as .mp4, becomes a single FILE.
                    if (ani.endsWith(".zip") || ani.endsWith(".rar")) {//压缩文件
                        files.add(PrepareDownloadFile(
                            moduleType = ModuleType.GIFT_ANI,
                            id = id,
                            type = PrepareDownloadFileType.ZIP,
                            url = ani
                        ))
                    } else {//单文件
                        files.add(PrepareDownloadFile(
                            moduleType = ModuleType.GIFT_ANI,
                            id = id,
                            type = PrepareDownloadFileType.FILE,
                            url = ani
                        ))
                    }
                }
            }
        }
        // This second pass covers gifts with an unprepared evolve animation. There is no aniType
        // check here; only a non-empty evolveAni is needed.
        val evolveResourcesUnPreparedList = resourcesGiftDao.getResourcesUnPreparedEvolveGiftList()
        evolveResourcesUnPreparedList.forEach { dbResourcesGiftEntity->
            val id = dbResourcesGiftEntity.id
            val evolveAni = dbResourcesGiftEntity.evolveAni
            if (null == evolveAni || evolveAni.isEmpty()) {
                return@forEach
            }
            if (evolveAni.endsWith(".zip") || evolveAni.endsWith(".rar")) {//压缩文件
                files.add(PrepareDownloadFile(
                    moduleType = ModuleType.GIFT_EVOLVE_ANI,
                    id = id,
                    type = PrepareDownloadFileType.ZIP,
                    url = evolveAni
                ))
            } else {//单文件
                files.add(PrepareDownloadFile(
                    moduleType = ModuleType.GIFT_EVOLVE_ANI,
                    id = id,
                    type = PrepareDownloadFileType.FILE,
                    url = evolveAni
                ))
            }
        }
        // Audio is always queued as type AUDIO whatever its suffix. One gift can therefore appear
        // up to three times in the result, once per module type.
        val audioResourcesUnPreparedList = resourcesGiftDao.getResourcesAudioUnPreparedGiftList()
        audioResourcesUnPreparedList.forEach { dbResourcesGiftEntity ->
            val audio = dbResourcesGiftEntity.audio
            if (null == audio || audio.isEmpty()) {
                return@forEach
            }
            files.add(PrepareDownloadFile(
                moduleType = ModuleType.GIFT_AUDIO,
                id = dbResourcesGiftEntity.id,
                type = PrepareDownloadFileType.AUDIO,
                url = audio
            ))
        }
        return files
    }
    /**
     * 获取需要准备下载的资源文件
     */
    fun getPrepareDownloadFile(giftId:Int): ArrayList<PrepareDownloadFile>{
        val files = ArrayList<PrepareDownloadFile>()
        // Builds the same kinds of entry as getPrepareDownloadFiles, but for one gift and without
        // consulting the prepared flags. An unknown gift id gives an empty list.
        val dbResourcesGiftEntity = resourcesGiftDao.selectDBResourcesGiftEntityByGiftId(giftId).firstOrNull() ?: return files
        // This uses the same aniType gate as the bulk query: only 3, 5 and 7 add an animation
        // entry.
        when(dbResourcesGiftEntity.aniType) {
            3, 5, 7 -> {
                dbResourcesGiftEntity.ani?.let { ani->
                    if (ani.isNotEmpty()) {
                        if (ani.endsWith(".zip") || ani.endsWith(".rar")) {//压缩文件
                            files.add(PrepareDownloadFile(
                                moduleType = ModuleType.GIFT_ANI,
                                id = giftId,
                                type = PrepareDownloadFileType.ZIP,
                                url = ani
                            ))
                        } else {//单文件
                            files.add(PrepareDownloadFile(
                                moduleType = ModuleType.GIFT_ANI,
                                id = giftId,
                                type = PrepareDownloadFileType.FILE,
                                url = ani
                            ))
                        }
                    }
                }

            }
        }
        // The evolve animation and audio entries are added for any aniType, whenever their URL is
        // non-empty.
        dbResourcesGiftEntity.evolveAni?.let { evolveAni->
            if (evolveAni.isNotEmpty()) {
                if (evolveAni.endsWith(".zip") || evolveAni.endsWith(".rar")) {//压缩文件
                    files.add(PrepareDownloadFile(
                        moduleType = ModuleType.GIFT_EVOLVE_ANI,
                        id = giftId,
                        type = PrepareDownloadFileType.ZIP,
                        url = evolveAni
                    ))
                } else {//单文件
                    files.add(PrepareDownloadFile(
                        moduleType = ModuleType.GIFT_EVOLVE_ANI,
                        id = giftId,
                        type = PrepareDownloadFileType.FILE,
                        url = evolveAni
                    ))
                }
            }
        }
        dbResourcesGiftEntity.audio?.let { audio->
            if (audio.isNotEmpty()) {
                files.add(PrepareDownloadFile(
                    moduleType = ModuleType.GIFT_AUDIO,
                    id = giftId,
                    type = PrepareDownloadFileType.AUDIO,
                    url = audio
                ))
            }
        }
        return files
    }

    fun markPrepared(id:Int, moduleType: ModuleType) {
        // The id is matched as a gift id, and only the first matching row is updated. An unknown
        // id, or any module type other than the three gift types, changes nothing.
        resourcesGiftDao.selectDBResourcesGiftEntityByGiftId(id).firstOrNull()?.apply {
            when(moduleType){
                ModuleType.GIFT_ANI -> {
                    isAniPrepared = true
                    resourcesGiftDao.updateDBResourcesGiftEntity(this)
                }
                ModuleType.GIFT_EVOLVE_ANI -> {
                    isEvolveAniPrepared = true
                    resourcesGiftDao.updateDBResourcesGiftEntity(this)
                }
                ModuleType.GIFT_AUDIO -> {
                    isAudioPrepared = true
                    resourcesGiftDao.updateDBResourcesGiftEntity(this)
                }
                else -> {}
            }
        }
    }
}
