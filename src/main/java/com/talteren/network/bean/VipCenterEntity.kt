/*
 * Maps JSON through Gson @SerializedName keys into a noble level, end time, continued value and a
 * list of NobleList entries, each carrying NodesBean items. Absent keys keep 0, false or null.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VipCenterEntity : Serializable {
    
    @SerializedName("noble_level")
    var nobleLevel: Int = 0
    @SerializedName("noble_end_time")
    var nobleEndTime: String? = null
    @SerializedName("continued")
    var continued: Int = 0
    @SerializedName("noble_list")
    var nobleList: List<NobleList>? = null

    /**
     * Declared inner, so each instance holds a reference to an enclosing VipCenterEntity, and Java
     * serialization writes that outer object too.
     */
    inner class NobleList : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("noble_level")
        var nobleLevel: Int = 0
        @SerializedName("ecoin")
        var ecoin: Int = 0
        @SerializedName("rebate_ecoin")
        var rebateECoin: Int = 0
        @SerializedName("nodes")
        var nodes: List<NodesBean>? = null

        /**
         * Also inner, so it is tied to an enclosing NobleList instance.
         */
        inner class NodesBean : Serializable {
            @SerializedName("title")
            var title: String? = null
            @SerializedName("desc")
            var desc: String? = null
            @SerializedName("pkey")
            var pkey: String? = null
            @SerializedName("show")
            var isShow: Boolean = false
        }
    }
}
