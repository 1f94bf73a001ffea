/*
 * Gson-mapped Serializable short-video record covering ids, media and share URLs, anchor info,
 * follow, like and pay flags, and integer counters for likes, shares, comments, gifts, price and
 * free time.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShortVideoDetails : Serializable {

    /**
     * String fields start as empty strings, but a JSON null read by Gson can still set them to
     * null, so their types stay nullable.
     */
    @SerializedName("clipsId")
    var clipsId: String? = ""

    @SerializedName("thumb")
    var thumb: String? = ""

    @SerializedName("anchorLogo")
    var anchorLogo: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("playUrl")
    var playUrl: String? = ""

    @SerializedName("nickname")
    var nickname: String? = ""

    @SerializedName("shareUrl")
    var shareUrl: String? = ""

    /**
     * The JSON keys followed, liked and needPay map to is-prefixed booleans that default to false.
     */
    @SerializedName("followed")
    var isFollowed = false

    @SerializedName("liked")
    var isLiked = false

    @SerializedName("needPay")
    var isNeedPay = false

    /**
     * Integer counters default to zero when the key is absent.
     */
    @SerializedName("likeCount")
    var likeCount: Int = 0

    /**
     * anchorName alone defaults to null instead of an empty string.
     */
    @SerializedName("anchorName")
    var anchorName: String? = null

    @SerializedName("shareCount")
    var shareCount: Int = 0

    @SerializedName("freeTime")
    var freeTime: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("commentCount")
    var commentCount: Int = 0

    @SerializedName("giftCount")
    var giftCount: Int = 0
}
