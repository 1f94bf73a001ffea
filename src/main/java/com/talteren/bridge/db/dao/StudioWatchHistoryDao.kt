/*
 * Room DAO for the studio watch history table: it inserts rows keyed by id, updates them, reads
 * the newest row for an owner and anchor pair, and can drop the whole table.
 */
package com.talteren.bridge.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talteren.bridge.db.entities.DBStudioWatchHistoryEntity

@Dao
interface StudioWatchHistoryDao {
    //添加
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dbUserChatContentEntities: DBStudioWatchHistoryEntity): Long

    //需要Entity（实体类）包含主键，才能生效,而且实体类属性必须对应表字段,而且有唯一性;更改记录
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg dbStudioWatchHistoryEntity: DBStudioWatchHistoryEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(dbStudioWatchHistoryEntity: DBStudioWatchHistoryEntity)

    //查询最近一条观看记录
    @Query("SELECT * FROM `studio_watch_history_table` " +
            "WHERE `ownerName`=:ownerName "+
            "AND `watchAnchorName`=:anchorName "+
            "ORDER BY `id` DESC LIMIT 1")
    /**
     * Newest means highest id. The list holds zero or one element and is empty when the pair has
     * no history.
     */
    fun selectLastWatchHistory(ownerName: String,anchorName: String): List<DBStudioWatchHistoryEntity>

    @Query("DROP TABLE IF EXISTS `studio_watch_history_table`")
    fun dropUserChatContentTable()
}
