/*
 * One guessing user's name and amount, both strings and null until Gson fills them.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PKGuessUserEntity : Serializable {
    @SerializedName("amount")
    var amount: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}
