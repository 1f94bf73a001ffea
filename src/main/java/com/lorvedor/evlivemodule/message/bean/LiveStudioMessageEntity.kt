/*
 * Maps one incoming live-room message body onto readable Kotlin properties, decoded by Gson from
 * short JSON keys. It covers room identifiers, a real-time info block, and batches of comments,
 * gifts, joining, leaving, watching and muted users. It also holds the topic, red envelopes, a
 * self-permission update and custom messages. Every property defaults to null, so any key missing
 * from the payload stays null and each reader must check before use.
 */
package com.lorvedor.evlivemodule.message.bean

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.bean.message.STI
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The properties are val with no constructor, so Gson fills them by reflection after the
 * no-argument constructor runs, and other code can only read them. Being Serializable lets a whole
 * batch pass through Java serialization, which also needs every nested bean type to be
 * Serializable.
 */
class LiveStudioMessageEntity : Serializable {

    @SerializedName("ut")
    val ut: String? = null
    @SerializedName("aid")
    val aid: String? = null
    @SerializedName("hid")
    val hid: String? = null
    @SerializedName("gid")
    val gid: String? = null
    @SerializedName("cid")
    val cid: String? = null
    @SerializedName("vi")
    val liveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null
    @SerializedName("cl")
    val commentList: ArrayList<LiveStudioCommentInfo>? = null
    @SerializedName("gd")
    val giftList: ArrayList<LiveStudioGiftInfo>? = null
    @SerializedName("jl")
    val joinUserList: ArrayList<LiveStudioUserInfo>? = null
    @SerializedName("ll")
    val leaveUserList: ArrayList<LiveStudioUserInfo>? = null
    @SerializedName("tl")
    val liveTitle: String? = null
    @SerializedName("st")
    val st: String? = null
    @SerializedName("wl")
    val watchingUserList: ArrayList<LiveStudioUserInfo>? = null
    /**
     * Internal, so only code in the same module can read this block.
     */
    @SerializedName("sti")
    internal val sti: STI? = null
    @SerializedName("ti")
    val topic:LiveStudioTopicInfo? = null
    /**
     * Fan-group comments reuse the regular comment type, so both lists can go through the same
     * handling.
     */
    @SerializedName("fgcl")
    val fansGroupCommentList: ArrayList<LiveStudioCommentInfo>? = null
    @SerializedName("hb")
    val redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>? = null
    @SerializedName("ui")
    val selfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo? = null
    @SerializedName("sul")
    val shutUpUserList: ArrayList<LiveStudioUserInfo>? = null
    /**
     * Elements are typed Any, so Gson builds maps, lists, strings, numbers or booleans from the
     * raw JSON, and consumers must inspect each element themselves.
     */
    @SerializedName("ml")
    val customMessage: ArrayList<Any>? = null// 自定义消息协议
    /**
     * Kept as a string, so callers must parse the interval before using it as a number.
     */
    @SerializedName("tivl")
    val tivl: String? = null// 同步成长值与人数的时间间隔
    /**
     * These three are private with no accessor, so nothing outside the class reads them, yet Gson
     * still fills them when the keys are present.
     */
    @Deprecated(message = "")
    @SerializedName("lg_prex")
    private val lg_prex: String? = null
    @Deprecated(message = "")
    @SerializedName("lg_sufx")
    private val lg_sufx: String? = null
    @Deprecated(message = "")
    @SerializedName("city")
    private val city:String? = null
}
