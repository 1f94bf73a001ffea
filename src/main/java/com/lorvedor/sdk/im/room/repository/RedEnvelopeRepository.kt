/*
 * Stores red-envelope messages as rows of their own through the red-envelope DAO and reads them
 * back as MessageRedEnvelopeContent. Writing parses the message JSON and keys the row by the
 * message's messageId. Reading prefers the stored row. Only when no row exists does it store the
 * message first and then parse the message JSON directly, so once a row exists its stored state
 * wins over the message body.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity
import com.lorvedor.sdk.im.util.LogUtils
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.StringUtils

object RedEnvelopeRepository {

    private val mRedEnvelopeDao: RedEnvelopeDao by lazy {
        IMDatabase.getDatabase().redEnvelopeDao()
    }

    /**
     * Returns true only when a row was written. It returns false for JSON that doesn't parse, a
     * messageId that formats to a negative long, a failed insert or update, or an existing row
     * already marked opened.
     */
    fun insertOrUpdateRedEnvelopeMessage(dbMessageEntity: DBMessageEntity): Boolean {
        val dbRedEnvelopeEntity =
            GsonUtils.fromJson(dbMessageEntity.messageContent, DBRedEnvelopeEntity::class.java)
                ?: return false

        val historyRedEnvelopeEntity =
            mRedEnvelopeDao.getDBRedEnvelopeEntityByMessageId(dbMessageEntity.messageId)
                .firstOrNull()

        // The id always comes from the message rather than from the parsed JSON, so the row is
        // keyed like the lookup above.
        dbRedEnvelopeEntity.messageId = dbMessageEntity.messageId

        if (0 > StringUtils.formatToLong(dbRedEnvelopeEntity.messageId)) return false

        when {
            historyRedEnvelopeEntity == null -> {
                if (0 >= mRedEnvelopeDao.insertRedEnvelopeEntity(dbRedEnvelopeEntity)) return false
            }
            else -> {
                // An existing row is not overwritten once the stored row is already opened.
                if (historyRedEnvelopeEntity.isOpened) return false
                // Copying the stored rowId makes the update replace the existing row instead of
                // writing a separate one.
                dbRedEnvelopeEntity.rowId = historyRedEnvelopeEntity.rowId
                if (mRedEnvelopeDao.updateRedEnvelopeEntity(dbRedEnvelopeEntity) <= 0) return false
            }
        }
        return true

    }

    /**
     * 如果有，就直接取，没有就存起来
     */
    fun getMessageRedEnvelopeContent(dbMessageEntity: DBMessageEntity): MessageRedEnvelopeContent? {
        val historyRedEnvelopeEntity =
            mRedEnvelopeDao.getDBRedEnvelopeEntityByMessageId(dbMessageEntity.messageId)
                .firstOrNull()

        val content = if (historyRedEnvelopeEntity != null) {
            LogUtils.d(
                "RedEnvelopeRepository",
                "2 getMessageRedEnvelopeContent  " +
                        "读表获取的红包信息 messageId = ${dbMessageEntity.messageId} =  $dbMessageEntity"
            )
            LogUtils.d("RedEnvelopeRepository", "historyByMessageId =  $historyRedEnvelopeEntity")
            // Converts the stored entity by a JSON round trip, so only fields whose JSON names
            // match in both types carry over.
            GsonUtils.fromJson(GsonUtils.toJson(historyRedEnvelopeEntity), MessageRedEnvelopeContent::class.java)
        } else {
            // 先存 json 再取出转换
            insertOrUpdateRedEnvelopeMessage(dbMessageEntity)
            GsonUtils.fromJson(
                dbMessageEntity.messageContent,
                MessageRedEnvelopeContent::class.java
            )
        }
        LogUtils.d("RedEnvelopeRepository", "getMessageRedEnvelopeContent  红包信息 : $content")
        return content
    }

}
