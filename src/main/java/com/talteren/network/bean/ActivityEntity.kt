/*
 * Describes one activity parsed by Gson from JSON, with each property bound to the key in its
 * @SerializedName. All fields are mutable, and the companion constants name the values used for
 * state, type and pinned.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ActivityEntity : BaseEntityArray(),Serializable {

    @SerializedName("id")
    var id = 0

    /**
     * A missing key leaves 0, the same value as TYPE_NATIVE.
     */
    @SerializedName("type")
    var type = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("thumb")
    var thumb: String? = null

    /**
     * A missing key leaves 0, which reads as STATE_NOT_STARTED; 1 is in progress and 2 is ended.
     */
    @SerializedName("state")
    var state = 0

    /**
     * Times are kept as raw strings; nothing in this class parses them.
     */
    @SerializedName("start_time")
    var start_time: String? = null

    @SerializedName("pinned")
    var pinned :Int = 0

    @SerializedName("create_time")
    var create_time: String? = null

    @SerializedName("finish_time")
    var finish_time: String? = null

    @SerializedName("participation")
    var participation: String? = null

    @SerializedName("introduction")
    var introduction: String? = null

    @SerializedName("video_count")
    var video_count = 0

    @SerializedName("video_title")
    var video_title: String? = null

    @SerializedName("person_count")
    var person_count = 0

    @SerializedName("vote_url")
    var vote_url: String? = null

    @SerializedName("h5")
    var h5: String? = null

    @SerializedName("award")
    var award: String? = null


    /**
     * IS_PINNED_LIST_HEADER is a compile-time 110 (IS_PINNED 1 × 110), so it never equals
     * IS_PINNED.
     */
    companion object {


        /**
         * 状态不在进行
         */
        const val STATE_NOT_STARTED = 0

        /**
         * 进行中
         */
        const val STATE_IN_PROGRESS = 1

        /**
         *已结束
         */
        const val STATE_END = 2

        /**
         *Native页面
         */
        const val TYPE_NATIVE = 0

        /**
         * H5页面
         */
        const val TYPE_H5 = 1

        /**
         * 活动置顶 针对 RecyclerView 列表显示
         */
        const val IS_PINNED = 1

        /**
         * 活动头 针对 RecyclerView 列表显示
         */
        const val IS_PINNED_LIST_HEADER = IS_PINNED * 110
    }




}
