/*
 * Carries the sign-in state parsed from JSON: a signed flag, a cost, the today value and a list of
 * TaskSign items. The fields are @JvmField, so Java callers read them as plain public fields.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SignEntity : Serializable {
    @JvmField
    @SerializedName("signed")
    var signed: Boolean = false
    @JvmField
    @SerializedName("signCost")
    var signCost: Int = 0
    @JvmField
    @SerializedName("today")
    var today: Int = 0
    @JvmField
    @SerializedName("taskOfSign")
    var taskOfSign: List<TaskSign> = ArrayList()

    /**
     * Lists all four fields.
     */
    override fun toString(): String {
        return "SignEntity{" +
                "signed=" + signed +
                ", signCost=" + signCost +
                ", today=" + today +
                ", taskOfSign=" + taskOfSign +
                '}'.toString()
    }
}
