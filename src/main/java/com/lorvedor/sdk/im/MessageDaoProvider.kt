/*
 * A provider that returns a MessageDao.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.MessageDao

/**
 * 消息数据库Dao
 */
internal object MessageDaoProvider : () -> MessageDao {
    override fun invoke(): MessageDao {
        // The database is fetched from IMDatabase each time this is called, and its messageDao is
        // returned.
        return IMDatabase.getDatabase().messageDao()
    }
}
