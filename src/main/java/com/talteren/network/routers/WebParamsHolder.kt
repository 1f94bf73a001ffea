/*
 * Mutable bag of options for opening a web page. It is filled through chained withX calls, each
 * setting one field and returning the same instance. The companion keeps string key names and
 * integer type codes beside it.
 */
package com.talteren.network.routers

class WebParamsHolder {
    companion object {
        /**
         * Returns a new holder on each call, so holders are never shared between callers.
         */
        fun createWebParamsHolder() = WebParamsHolder()

        const val EXTRA_KEY_URL = "extra_key_url"
        const val EXTRA_KEY_SHOW_SHARE = "extra_key_show_share"
        const val EXTRA_KEY_TITLE = "extra_title"
        const val EXTRA_KEY_TYPE = "extra_key_type"
        const val EXTRA_KEY_OTHER_PARAMETER = "extra_key_other_parameter"
        const val EXTRA_KEY_SESSION_ID = "extra_key_session_id"
        const val EXTRA_KEY_SCREEN_HEIGHT = "EXTRA_KEY_SCREEN_HEIGHT"

        /**
         * The type codes below are distinct ints (11 to 17 and 20). None is 0, the default of type
         * and specialType.
         */
        const val EXTRA_SPECIAL_TYPE = "extra_special_type"

        /**分享小视频投票**/
        const val TYPE_SHARE_VOTE = 11

        /** 分享App邀请码**/
        const val TYPE_SHARE_APP = 12

        /**积分**/
        const val TYPE_SCORE = 13

        /**活动专题**/
        const val TYPE_ACTIVITY = 14

        /**常见问题**/
        const val TYPE_CASH_FAQ = 15

        /**开屏广告**/
        const val TYPE_SPLASH_AD = 16

        /**我的等级**/
        const val TYPE_MY_LEVEL = 17

        /** 标题需要动态随着页面的标题变化 */
        const val TYPE_SCREEN_TITLE = 20

        const val EXTRA_IS_PUSH = "extra_is_push"
        const val EXTRA_DEFAULT_URL = "EXTRA_DEFAULT_URL"

        /**是否通过直播间的接口打开**/
        const val EXTRA_KEY_IS_FROM_LIVE_ROOM = "extra_key_is_from_live_room"
    }

    /**
     * Every field has a default, so an untouched holder has an empty url and title, false booleans
     * and zero numbers. Calling a setter again overwrites the field, so the last call wins.
     */
    var url: String = ""
    var flags: Int = 0
    var isShowShare: Boolean = false
    var title: String = ""
    var type: Int = 0
    var specialType: Int = 0
    var isFromPush: Boolean = false
    var isFromLiveRoom: Boolean = false
    var otherParameter: String = ""
    var height: Int = 0

    /**
     * The flags value is stored as given, with no merging into earlier flags and no checks.
     */
    fun withFlags(flags: Int): WebParamsHolder {
        this.flags = flags
        return this

    }

    fun withUrl(url: String): WebParamsHolder {
        this.url = url
        return this

    }

    fun withTitle(title: String): WebParamsHolder {
        this.title = title
        return this
    }

    fun withOtherParameter(otherParameter: String): WebParamsHolder {
        this.otherParameter = otherParameter
        return this
    }

    fun withType(type: Int): WebParamsHolder {
        this.type = type
        return this
    }

    fun withSpecialType(specialType: Int): WebParamsHolder {
        this.specialType = specialType
        return this
    }

    fun withShowShare(showShare: Boolean): WebParamsHolder {
        this.isShowShare = showShare
        return this
    }

    fun withFromPush(fromPush: Boolean): WebParamsHolder {
        this.isFromPush = fromPush
        return this
    }

    fun withFromLiveRoom(fromLiveRoom: Boolean): WebParamsHolder {
        this.isFromLiveRoom = fromLiveRoom
        return this
    }

    /**
     * Any int is stored, negative or zero included, with no range check.
     */
    fun withHeight(height: Int): WebParamsHolder {
        this.height = height
        return this
    }
}
