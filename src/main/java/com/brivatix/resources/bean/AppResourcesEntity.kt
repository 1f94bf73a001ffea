/*
 * Holds the app-wide resource bundle that Gson fills from JSON: launcher icons, gift menu, UI
 * entries, canvas limits, gifts, user images and themes. Most setters are private, so other code
 * can only read these fields, and every field stays null when its key is missing.
 */
package com.brivatix.resources.bean

import android.util.ArrayMap
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AppResourcesEntity : Serializable {
    @SerializedName("desktopIcon")
    var desktopIcon: ArrayList<LauncherIcons>? = null
        private set
    /**
     * Maps a JSON object to integer keys and string values, stored in Android's memory-saving
     * ArrayMap.
     */
    @SerializedName("giftMenu")
    var giftMenu: ArrayMap<Int, String>? = null
        private set
    @SerializedName("ui")
    var ui: ArrayList<DBResourcesUiEntity>? = null
        private set
    /**
     * Still mapped by Gson but private, so no caller can read the parsed value.
     */
    @SerializedName("filters")
    @Deprecated("商汤美颜已经移除")
    private var filters: ArrayList<Any>? = null
    @SerializedName("canvas")
    var canvas: CanvasBean? = null
        private set

    @SerializedName("gifts")
    var gifts: ArrayList<DBResourcesGiftEntity>? = null
        private set

    @SerializedName("levelAni")
    var levelAni: String? = null
        private set

    @SerializedName("userImages")
    var userImages: ArrayList<DBResourcesUserImageEntity>? = null
        private set

    /**
     * Unlike its siblings, this one has a public setter, so themes can be replaced after parsing.
     */
    @SerializedName("appTheme")
    var appTheme: ArrayList<DBResourcesAppThemeEntity>? = null
}
