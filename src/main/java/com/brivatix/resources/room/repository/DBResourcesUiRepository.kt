/*
 * Replaces the stored UI resource rows with a new list, and flags a row as prepared by its URL.
 * Before each insert, the level and color lists are flattened into comma-joined strings; for
 * example, levels [1, 2, 3] become "1,2,3".
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.ResourcesUiDao
import com.brivatix.resources.room.entities.DBResourcesUiEntity

object DBResourcesUiRepository {

    private val resourcesUiDao: ResourcesUiDao by lazy {
        ResourcesDatabase.getDatabase().resourcesUiDao()
    }

    fun updateDBResourcesUiEntityList(dbResourcesUiEntityList: ArrayList<DBResourcesUiEntity>?) {
        // A null list keeps the table; an empty list clears it.
        dbResourcesUiEntityList?.let { list->
            resourcesUiDao.dropTable()
            list.forEach { dbResourcesUiEntity->
                dbResourcesUiEntity.levelList = dbResourcesUiEntity.level.joinToString(",")
                dbResourcesUiEntity.colorList = dbResourcesUiEntity.color.joinToString(",")
                resourcesUiDao.insertDBResourcesUiEntity(dbResourcesUiEntity)
            }
        }
    }

    fun markPrepared(url: String) {
        // Only the first row with this URL is marked; with no match nothing happens.
        resourcesUiDao.selectDBResourcesUiEntityByUrl(url).firstOrNull()?.apply {
            isPrepared = true
            resourcesUiDao.updateDBResourcesUiEntity(this)
        }
    }
}
