/*
 * Gson model for personal info: a task status, an unread count and a list of items, each left null
 * when its key is missing.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PersonalListInfo : Serializable {
    @SerializedName("task_status")
    var taskStatus: String? = null
        private set

    @SerializedName("unread")
    var unread: String? = null
        private set

    @SerializedName("personal_info")
    var personalList: ArrayList<PersonalListItemEntity>? = null
        private set

}
