package com.brivatix.resources.room

/**
 * Room 数据库的版本与类型转换
 */
object BrivaTixRoomFactory {

    /**
     * Schema version; ResourcesDatabase_Impl builds version 3.
     */
    const val VERSION = 3

    class Convert
}
