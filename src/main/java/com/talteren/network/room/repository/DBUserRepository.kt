/*
 * Looks up cached users by im id through a DAO fetched lazily, so the Room singleton is only built
 * on the first lookup. The builder does not allow main-thread queries, so callers must stay off
 * the main thread.
 */
package com.talteren.network.room.repository

import com.talteren.network.room.NetworkDatabase
import com.talteren.network.room.dao.UserInfoDao
import com.talteren.network.room.entities.DBUserEntity

object DBUserRepository {

    private val userInfoDao: UserInfoDao by lazy {
        NetworkDatabase.database.userInfoDao()
    }

    @JvmStatic
    public fun getUserInfoByImId(imId: String?): DBUserEntity? {
        if (imId == null) return null
        // If several rows share the im id, the first returned row wins.
        return userInfoDao.selectUserInfoByUserImId(imId).firstOrNull()
    }

}
