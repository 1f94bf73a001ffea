/*
 * Keeps the app-theme table in the resources database in step with a new list from the caller, and
 * tracks which theme icons are already prepared. A full update wipes the table and reinserts every
 * entity after setting its prepared flag from ResourcesUtils. The download side then asks for the
 * icons of unprepared rows. Once one is fetched, it calls markPrepared with that icon URL so the
 * row is no longer returned by the unprepared query. The DAO is fetched from the shared database
 * on first use.
 */
package com.brivatix.resources.room.repository

import android.util.Log
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.ResourcesAppThemeDao
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity

object DBResourcesAppThemeRepository {
    /**
     * Created on first access, so getDatabase is not called until a repository method runs.
     */
    private val resourcesAppThemeDao: ResourcesAppThemeDao by lazy {
        ResourcesDatabase.getDatabase().resourcesAppThemeDao()
    }

    fun updateDBResourcesAppThemeEntityList(dbResourcesAppThemeEntityList: ArrayList<DBResourcesAppThemeEntity>?) {
        Log.i("updateDBResourcesAppT", "1111111  size = ${dbResourcesAppThemeEntityList?.size}")
        // A null list leaves the table untouched; an empty list still clears it, because dropTable
        // runs before the loop.
        dbResourcesAppThemeEntityList?.let { list->
            resourcesAppThemeDao.dropTable()
            Log.i("updateDBResourcesAppT", "222222  size = ${list.size}")
            // The prepared flag is set before each insert, so rows ResourcesUtils already reports
            // as prepared are not offered again by getPrepareDownloadFiles.
            list.forEach { dbResourcesAppThemeEntity->
                dbResourcesAppThemeEntity.isPrepared = ResourcesUtils.isAppThemePrepared(dbResourcesAppThemeEntity)
                val i = resourcesAppThemeDao.insertDBResourcesAppThemeEntity(dbResourcesAppThemeEntity)
                Log.i("updateDBResourcesAppT", "i = $i")
            }
        }
    }

    /**
     * 获取需要准备下载资源的文件
     */
    fun getPrepareDownloadFiles(): ArrayList<PrepareDownloadFile>{
        val files = ArrayList<PrepareDownloadFile>()
        val resourcesUnPreparedList = resourcesAppThemeDao.getResourcesUnPreparedList()
        resourcesUnPreparedList.forEach { dbResourcesAppThemeEntity->
            val id = dbResourcesAppThemeEntity.id
            val icon = dbResourcesAppThemeEntity.icon
            // Rows with a null or empty icon produce no download entry.
            if (null == icon || icon.isEmpty()) {
                return@forEach
            }
            // The type is chosen by suffix alone: an icon ending in .zip becomes a ZIP entry, and
            // anything else, such as a .png, becomes a single FILE entry. Both carry id -1, and
            // markPrepared looks rows up by icon instead.
            if (icon.endsWith(".zip")) {//压缩文件
                files.add(PrepareDownloadFile(
                    moduleType = ModuleType.APP_THEME,
                    id = -1,
                    type = PrepareDownloadFileType.ZIP,
                    url = icon
                ))
            } else {//单文件
                files.add(PrepareDownloadFile(
                    moduleType = ModuleType.APP_THEME,
                    id = -1,
                    type = PrepareDownloadFileType.FILE,
                    url = icon
                ))
            }
        }
        return files
    }

    fun markPrepared(icon:String) {
        // Only the first row with this icon is flagged; with no match nothing happens. The entity
        // is changed in place and written back through the DAO.
        resourcesAppThemeDao.selectDBResourcesAppThemeEntityByIcon(icon).firstOrNull()?.apply {
            isPrepared = true
            resourcesAppThemeDao.updateDBResourcesAppThemeEntity(this)
        }
    }
}
