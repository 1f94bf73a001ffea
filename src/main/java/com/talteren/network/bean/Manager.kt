/*
 * Serializable manager profile whose equality is keyed on name when both sides have one.
 */
package com.talteren.network.bean

import java.io.Serializable
import java.util.Objects

class Manager : Serializable {
    var gender = ""
    var vipLevel = 0
    var anchorLevel = 0
    var name: String? = null
    var logoUrl: String? = null
    var nickname: String? = null
    var isSuperManager = false
    var level //等级区分标识，代表像管（1）还是超管（0）
            = 0
    var certification = 0 //认证（0未认证，1认证）

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Manager) return super.equals(other)
        // If either name is null or empty, identity equality applies, so two unnamed managers
        // match only when they are the same object.
        return if (other.name.isNullOrEmpty() || this.name.isNullOrEmpty()) super.equals(other) else other.name == this.name
    }

    override fun hashCode(): Int {
        return Objects.hash(name)
    }

}
