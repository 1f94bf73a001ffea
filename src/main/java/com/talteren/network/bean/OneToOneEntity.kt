/*
 * Holds a solo profile parsed from JSON and turns it into a SoloEntity through getSoloEntity. The
 * JSON key type fills soloType, while the separate type property reads and writes typePinner.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OneToOneEntity : Serializable {

    var solo_id = 0
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var distance: String? = null
    var image_url: String = ""
    var price = 0

    /**
     * The setter is private, so outside code can only read this; JSON deserialization fills it.
     */
    @SerializedName("type")
    var soloType = 0
        private set
    var name: String? = null
    var attentionList: List<AttentionEntity>? = null
    var allow: List<String>? = null
    var status = 0
    private var typePinner = 0//1-pinner类型
    var videoWidth = 0
    var videoHeight = 0

    var isPlayer = false

    /**
     * Builds a fresh SoloEntity on each call, renaming solo_id to mlId, image_url to imageUrl and
     * logourl to logoUrl. reverseCall is always false, and soloType, attentionList and allow are
     * not copied.
     */
    fun getSoloEntity(): SoloEntity {
        val entity = SoloEntity()
        entity.birthday = birthday
        entity.distance = distance
        entity.gender = gender
        entity.imageUrl = image_url
        entity.location = location
        entity.logoUrl = logourl
        entity.name = name
        entity.nickname = nickname
        entity.price = price
        entity.mlId = solo_id
        entity.status = status
        entity.isPlayer = isPlayer
        entity.reverseCall = false
        entity.typePinner = typePinner
        entity.videoWidth = videoWidth
        entity.videoHeight = videoHeight
        return entity
    }

    /**
     * Has no backing field, so Gson never sees it; it only exposes typePinner, the value that
     * getSoloEntity copies.
     */
    var type: Int
        get() = typePinner
        set(type) {
            typePinner = type
        }

    override fun toString(): String {
        // Prints soloType under the label type and typePinner under its own name.
        return "OneToOneEntity{" +
                "solo_id='" + solo_id + '\''.toString() +
                ", nickname='" + nickname + '\''.toString() +
                ", logourl='" + logourl + '\''.toString() +
                ", gender='" + gender + '\''.toString() +
                ", birthday='" + birthday + '\''.toString() +
                ", location='" + location + '\''.toString() +
                ", distance='" + distance + '\''.toString() +
                ", image_url='" + image_url + '\''.toString() +
                ", price=" + price +
                ", type=" + soloType +
                ", name='" + name + '\''.toString() +
                ", attentionList=" + attentionList +
                ", allow=" + allow +
                ", status=" + status +
                ", typePinner=" + typePinner +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", isPlayer=" + isPlayer +
                '}'.toString()
    }

    /**
     * TYPE_PINNER and TYPE_START share the value 1, so a check against either one matches the same
     * objects.
     */
    companion object {
        const val TYPE_CANCEL = 2
        const val TYPE_HEADER = 16
        const val TYPE_PINNER = 1
        const val TYPE_START = 1
    }
}
