/*
 * One side's guess pool: anchor uid, participant count and total amount as strings, plus the list
 * of users who guessed.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PKGuessEntity : Serializable {
    /**
     * The private setters keep Kotlin callers read-only, while Gson writes the backing fields
     * directly by reflection.
     */
    @SerializedName("anchorUid")
    var anchorUid: String? = null
        private set

    @SerializedName("personCount")
    var personCount: String? = null
        private set

    @SerializedName("totalAmount")
    var totalAmount: String? = null
        private set

    @SerializedName("userList")
    var userList: ArrayList<PKGuessUserEntity>? = null
        private set
}
