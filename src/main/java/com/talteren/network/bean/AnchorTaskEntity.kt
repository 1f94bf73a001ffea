/*
 * Holds a Gson-parsed task summary: a mall URL, a coin amount string and a nullable
 * AnchorTaskItemEntity list; setters are private, so Gson fills the fields reflectively.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnchorTaskEntity : Serializable {
    @SerializedName("anchorMallUrl")
    var anchorMallUrl: String? = null
        private set

    @SerializedName("gcoin")
    var gcoin: String? = null
        private set

    @SerializedName("taskList")
    var taskList: ArrayList<AnchorTaskItemEntity>? = null
        private set

}
