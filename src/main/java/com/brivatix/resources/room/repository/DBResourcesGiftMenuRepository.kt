/*
 * Stores the gift menu tabs as rows in the resources database and reads them back. An update
 * clears the table, then turns each map entry into one entity, with the key as tab id and the
 * value as tab name.
 */
package com.brivatix.resources.room.repository

import android.util.ArrayMap
import android.util.Log
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.ResourcesGiftMenuDao
import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity

object DBResourcesGiftMenuRepository {
    private val resourcesGiftMenuDao: ResourcesGiftMenuDao by lazy {
        ResourcesDatabase.getDatabase().resourcesGiftMenuDao()
    }

    fun updateResourcesGiftMenuList(dbResourcesGiftMenuMap: ArrayMap<Int, String>?) {
        Log.i("urcesGiftMenuRepository", "updateResourcesGiftMenuList($dbResourcesGiftMenuMap)")
        // A null map leaves the stored tabs as they are; an empty map clears them.
        dbResourcesGiftMenuMap?.let { map->
            resourcesGiftMenuDao.dropTable()
            map.forEach {
                val dbResourcesUiEntity = DBResourcesGiftMenuEntity()
                dbResourcesUiEntity.tabId = it.key
                dbResourcesUiEntity.tabName = it.value
                resourcesGiftMenuDao.insertDBResourcesGiftMenuEntity(dbResourcesUiEntity)
            }
        }

    }

    fun getResourcesGiftMenuList(): List<DBResourcesGiftMenuEntity> {
        // Returns whatever rows the DAO query yields, in the order it gives them.
        return resourcesGiftMenuDao.selectDBResourcesGiftMenuEntity()
    }
}
