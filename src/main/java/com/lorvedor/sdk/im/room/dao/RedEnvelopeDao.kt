/*
 * Keeps red envelope records in msg_red_envelope and finds them by messageId. Inserts replace a
 * conflicting row, and the drop method empties the whole table.
 */
package com.lorvedor.sdk.im.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity

@Dao
interface RedEnvelopeDao {

    //删除表数据
    @Query("DELETE FROM msg_red_envelope")
    fun dropRedEnvelopTable()

    //写入RedEnvelope
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRedEnvelopeEntity(dbRedEnvelopeEntity: DBRedEnvelopeEntity): Long

    //更新RedEnvelope
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRedEnvelopeEntity(dbRedEnvelopeEntity: DBRedEnvelopeEntity): Int

    /**
     * Returns an empty list when no record has this messageId.
     */
    @Query("SELECT * FROM msg_red_envelope WHERE messageId = :messageId")
    fun getDBRedEnvelopeEntityByMessageId(messageId: String): List<DBRedEnvelopeEntity>
}
