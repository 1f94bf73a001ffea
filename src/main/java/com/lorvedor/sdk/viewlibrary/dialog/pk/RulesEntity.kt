/*
 * Holds one rule's title and description lines, read by Gson under the given keys, and is
 * Serializable.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class RulesEntity(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: ArrayList<String?>? = null,
) : Serializable
