/*
 * Queries and writes gift rows. Lookups by giftId and tabId return lists, so a maintainer should
 * not assume one row per gift. The three "unprepared" queries each pair a prepared flag with its
 * matching need-process flag: basic animation, audio and evolve animation. Together they yield the
 * separate work lists for each kind of gift asset.
 */
package com.brivatix.resources.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brivatix.resources.room.entities.DBResourcesGiftEntity

@Dao
interface ResourcesGiftDao {

    @Query("SELECT * FROM DBResourcesGiftEntity")
    fun selectDBResourcesGiftEntity(): List<DBResourcesGiftEntity>

    @Query("SELECT * FROM DBResourcesGiftEntity WHERE giftId = :giftId")
    fun selectDBResourcesGiftEntityByGiftId(giftId: Int): List<DBResourcesGiftEntity>

    @Query("SELECT * FROM DBResourcesGiftEntity WHERE tabId = :tabId")
    fun selectDBResourcesGiftEntityByTabId(tabId: Int): List<DBResourcesGiftEntity>

    /** 只查询涂鸦礼物 isAniNeedProcess和isEvolveAniNeedProcess都为 1 */
    @Query("SELECT * FROM DBResourcesGiftEntity WHERE giftId = :giftId AND isAniNeedProcess = 1 AND isEvolveAniNeedProcess = 1")
    fun selectGraffitiEntityByGiftId(giftId: Int): List<DBResourcesGiftEntity>

    /**
     * Only rows with isAniNeedProcess = 1 appear, so a gift that needs no basic animation is never
     * listed, even when isAniPrepared is false. The default false binds 0.
     */
    @Query("SELECT * FROM DBResourcesGiftEntity WHERE isAniPrepared = :isAniPrepared AND isAniNeedProcess = 1")
    fun getResourcesUnPreparedGiftList(isAniPrepared: Boolean = false): List<DBResourcesGiftEntity>

    /**
     * Same pattern for audio: a row is listed only when isAudioNeedProcess is 1 and
     * isAudioPrepared matches.
     */
    @Query("SELECT * FROM DBResourcesGiftEntity WHERE isAudioPrepared = :isAudioPrepared AND isAudioNeedProcess = 1")
    fun getResourcesAudioUnPreparedGiftList(isAudioPrepared: Boolean = false): List<DBResourcesGiftEntity>

    /**
     * Same pattern for the evolve animation, gated by isEvolveAniNeedProcess = 1.
     */
    @Query("SELECT * FROM DBResourcesGiftEntity WHERE isEvolveAniPrepared = :isEvolveAniPrepared AND isEvolveAniNeedProcess = 1")
    fun getResourcesUnPreparedEvolveGiftList(isEvolveAniPrepared: Boolean = false): List<DBResourcesGiftEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBResourcesGiftEntity(dbResourcesGiftMenuEntity: DBResourcesGiftEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBResourcesGiftEntity(dbResourcesGiftMenuEntity: DBResourcesGiftEntity)

    /**
     * Deletes every gift row. The table remains.
     */
    @Query("DELETE FROM DBResourcesGiftEntity")
    fun dropTable()

}
