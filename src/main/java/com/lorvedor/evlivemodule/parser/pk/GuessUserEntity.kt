/*
 * Models one user in a guess list, parsed by Gson from name and amount; amount stays 0 if missing.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GuessUserEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("amount")
    var amount: Int = 0
) : Serializable {

    override fun toString(): String {
        return "GuessUserEntity(name=$name, amount=$amount)"
    }
}
