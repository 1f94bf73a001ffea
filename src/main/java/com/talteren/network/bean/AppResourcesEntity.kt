/*
 * Marked deprecated; groups Gson-parsed app resources such as launcher icons, gifts, UI entries, a
 * gift menu map keyed by Int, canvas data, user images and a level animation string.
 */
package com.talteren.network.bean

import android.util.ArrayMap
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Deprecated("")
class AppResourcesEntity : Serializable {
    @SerializedName("desktopIcon")
    var desktopIcon: ArrayList<LauncherIcons>? = null
        private set

    @SerializedName("gifts")
    var gifts: ArrayList<GiftsBean>? = null
        private set

     var appTheme: ArrayList<Bottomico>? = null

    @SerializedName("ui")
    var ui: ArrayList<ResourcesEntity>? = null
        private set

    @SerializedName("giftMenu")
    var giftMenu: ArrayMap<Int, String>? = null
        private set

    @Deprecated("商汤美颜已经移除")
    @SerializedName("filters")
    private var filters: ArrayList<Any>? = null


    @SerializedName("canvas")
    var canvas: CanvasBean? = null
        private set

    @SerializedName("userImages")
    var userImages: ArrayList<UserImageEntity>? = null
        private set

    @SerializedName("levelAni")
    var levelAni: String? = null
        private set
}
