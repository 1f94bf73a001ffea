/*
 * Holds level progress values read from JSON as strings, plus untyped level options. Private
 * setters leave Gson as the only writer.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserLevelEntity : Serializable {
    @SerializedName("currentExp")
    var currentExp: String? = null
        private set
    @SerializedName("currentLevel")
    var currentLevel: String? = null
        private set
    @SerializedName("levelOptions")
    var levelOptions: Any? = null
        private set
    @SerializedName("needExp")
    var needExp: String? = null
        private set
    @SerializedName("percent")
    var percent: String? = null
        private set
    @SerializedName("type")
    var type: String? = null
        private set
}
