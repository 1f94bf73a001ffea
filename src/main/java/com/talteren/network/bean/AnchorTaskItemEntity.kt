/*
 * One entry of AnchorTaskEntity.taskList: type, reward, description, icon and status as raw
 * nullable strings, written by Gson through reflection and read-only to other Kotlin code.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnchorTaskItemEntity : Serializable {
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("reward")
    var reward: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("status")
    var status: String? = null
        private set

}
