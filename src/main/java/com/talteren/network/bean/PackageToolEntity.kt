/*
 * Name and number of a tool, both read-only text that start as null.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PackageToolEntity : Serializable {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("number")
    val number: String? = null
}
