/*
 * Supplier that returns the red envelope DAO from the shared IMDatabase on each call.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao

/**
 * 红包消息本地存储入口。
 */
internal object RedEnvelopeDaoProvider : () -> RedEnvelopeDao {
    override fun invoke(): RedEnvelopeDao = IMDatabase.database.redEnvelopeDao()
}
