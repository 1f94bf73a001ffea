/*
 * Maps one red-envelope record to a row of the msg_red_envelope table, and its Gson names let the
 * same class be read from or written as JSON. Only the six constructor fields take part in equals
 * and hashCode. isOpened and markTime are declared in the class body, so the copy and componentN
 * functions of the data class leave them out.
 */
package com.lorvedor.sdk.im.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "msg_red_envelope")
data class DBRedEnvelopeEntity(

    @PrimaryKey(autoGenerate = true)
    @SerializedName("rowId")
    var rowId: Long = 0,

    @SerializedName("messageId")
    var messageId: String = "-1",

    @SerializedName("price")
    var price: String = "0",

    @SerializedName("content")
    var id: String = "",

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,
) {

    /**
     * Fills every field with the same defaults as the primary constructor. rowId stays 0, so Room
     * generates the key when the row is inserted.
     */
    constructor() : this(
        rowId = 0,
        messageId = "-1",
        price = "0",
        id = "",
        title = null,
        type = null
    )

    /**
     * 是否已经抢过红包
     */
    @SerializedName("isOpened")
    var isOpened: Boolean = false

    /**
     * Set when the object is built, to whole seconds since the epoch as text. For example,
     * 12345678 ms becomes "12345".
     */
    @SerializedName("markTime")
    var markTime: String? = (System.currentTimeMillis() / 1000).toString()

    override fun toString(): String {
        return "DBRedEnvelopeEntity(rowId=$rowId, messageId='$messageId', id='$id', title=$title, type=$type, isOpened=$isOpened, markTime=$markTime)"
    }

    /**
     * Two entities that differ only in isOpened or markTime compare equal, since only rowId,
     * messageId, price, id, title and type are checked.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBRedEnvelopeEntity) return false

        if (rowId != other.rowId) return false
        if (messageId != other.messageId) return false
        if (price != other.price) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the same six fields as equals with the 31 multiplier, counting a null title or type
     * as 0, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = rowId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

}
