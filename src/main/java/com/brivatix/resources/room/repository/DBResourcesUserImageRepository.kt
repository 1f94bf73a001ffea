/*
 * Keeps the locally stored user image records in a Room table and turns them into download jobs.
 * The DAO is obtained from ResourcesDatabase on first use and shared by every method.
 * updateResourcesUserImageList replaces the whole table and recomputes each row's isPrepared flag.
 * The two getPrepareDownloadFile methods turn rows into PrepareDownloadFile records: one for the
 * animation or url, typed ZIP or FILE, and one AUDIO record. markPrepared sets the flag after a
 * download, or after a 404, so that row drops out of the unprepared query.
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.ResourcesUserImageDao
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity

object DBResourcesUserImageRepository {

    /**
     * Resolved lazily, so the database is opened only when a method of this object first runs.
     */
    private val resourcesUserImageDao: ResourcesUserImageDao by lazy {
        ResourcesDatabase.getDatabase().resourcesUserImageDao()
    }

    /**
     * A null list returns with the table untouched, but an empty list still drops every row.
     * isPrepared is recomputed by ResourcesUtils for each entity before insert, so flags stored in
     * the dropped rows are not carried over.
     */
    fun updateResourcesUserImageList(list: ArrayList<DBResourcesUserImageEntity>?) {
        list ?: return
        resourcesUserImageDao.dropTable()
        list.forEach {
            it.isPrepared = ResourcesUtils.isUserImagePrepared(it)
            resourcesUserImageDao.insertDBResourcesUserImageEntity(it)
        }
    }

    /**
     * 用户头像列表
     */
    fun getResourcesUserImageEntityList(): List<DBResourcesUserImageEntity> {
        return resourcesUserImageDao.selectDBResourcesUserImageEntity()
    }

    /**
     * 获取所有需要准备的用户形象资源文件（动画，声音等）
     */
    fun getPrepareDownloadFiles(): ArrayList<PrepareDownloadFile> {
        val prepareDownloadFiles = ArrayList<PrepareDownloadFile>()
        val entityList = resourcesUserImageDao.getResourcesUnPreparedList()
        // The loop variable is named giftEntity, but it holds rows from the user image DAO.
        for (giftEntity in entityList) {
            val id = giftEntity.id
            val url: String?
            // 动画类型 3、5、7 优先使用 animation，为空时退回 url
            when (giftEntity.aniType) {
                3,
                5,
                7 -> {
                    url = if (giftEntity.animation.isNullOrEmpty()) {
                        giftEntity.url
                    } else {
                        giftEntity.animation
                    }
                }
                else -> url = giftEntity.url
            }
            val animationOrUrl = url
            if (!animationOrUrl.isNullOrEmpty()) {
                // The suffix test is case-sensitive, so "a.ZIP" is queued as FILE rather than ZIP.
                if (animationOrUrl!!.endsWith(".zip")) {
                    prepareDownloadFiles += PrepareDownloadFile(
                        moduleType = ModuleType.USER_IMAGE,
                        id = id,
                        type = PrepareDownloadFileType.ZIP,
                        url = animationOrUrl
                    )
                } else {
                    prepareDownloadFiles += PrepareDownloadFile(
                        moduleType = ModuleType.USER_IMAGE,
                        id = id,
                        type = PrepareDownloadFileType.FILE,
                        url = animationOrUrl
                    )
                }
            }

            // Audio is checked on its own, so a row with no usable animation or url still queues
            // its audio.
            val audio = giftEntity.audio
            if (!audio.isNullOrEmpty()) {
                prepareDownloadFiles += PrepareDownloadFile(
                    moduleType = ModuleType.USER_IMAGE,
                    id = id,
                    type = PrepareDownloadFileType.AUDIO,
                    url = audio
                )
            }

        }
        return prepareDownloadFiles
    }

    /**
     * 获取准备下载的用户形象文件（动画，声音等）
     */
    fun getPrepareDownloadFile(id: Int): ArrayList<PrepareDownloadFile> {
        val prepareDownloadFiles = ArrayList<PrepareDownloadFile>()
        val entityList = resourcesUserImageDao.selectDBResourcesUserImageEntityById(id)
        val entity = if (entityList.isNotEmpty()) {
            entityList[0]
        } else {
            null
        }

        if (entity != null) {
            val url: String?
            when (entity.aniType) {
                3,
                5,
                7 -> {
                    url = if (entity.animation.isNullOrEmpty()) {
                        entity.url
                    } else {
                        entity.animation
                    }
                }
                else -> url = entity.url
            }
            if (!url.isNullOrEmpty()) {
                if (url!!.endsWith(".zip")) {
                    prepareDownloadFiles += PrepareDownloadFile(
                        moduleType = ModuleType.USER_IMAGE,
                        id = id,
                        type = PrepareDownloadFileType.ZIP,
                        url = url
                    )
                } else {
                    prepareDownloadFiles += PrepareDownloadFile(
                        moduleType = ModuleType.USER_IMAGE,
                        id = id,
                        type = PrepareDownloadFileType.FILE,
                        url = url
                    )
                }
            }
            val audio = entity.audio
            if (!audio.isNullOrEmpty()) {
                prepareDownloadFiles += PrepareDownloadFile(
                    moduleType = ModuleType.USER_IMAGE,
                    id = id,
                    type = PrepareDownloadFileType.AUDIO,
                    url = audio
                )
            }

        }
        return prepareDownloadFiles
    }

    /**
     * Returns the first row for the id, or null when none matches.
     */
    fun selectDBResourcesUserImageEntityById(id: Int): DBResourcesUserImageEntity? {
        val entityList = resourcesUserImageDao.selectDBResourcesUserImageEntityById(id)
        return if (entityList.isNotEmpty()) {
            entityList[0]
        } else {
            null
        }
    }

    /**
     * 标记准备完毕
     *
     * @param id 标记资源准备完毕
     */
    fun markPrepared(id: Int) {
        val entityList = resourcesUserImageDao.selectDBResourcesUserImageEntityById(id)
        val entity = if (entityList.isNotEmpty()) {
            entityList[0]
        } else {
            null
        }
        entity?.let {
            it.isPrepared = true
            resourcesUserImageDao.updateDBResourcesUserImageEntity(it)
        }
    }
}
