package com.brivatix.resources.room.entities

/**
 * 礼物菜单：tabId 与 tabName
 **/
data class DBResourcesGiftMenuEntity(
    var id: Long = 0
) {
    var tabId: Int? = null
    var tabName: String? = null

    override fun toString(): String {
        return "DBResourcesGiftMenuEntity(id=$id, tabId=$tabId, tabName=$tabName)"
    }
}
