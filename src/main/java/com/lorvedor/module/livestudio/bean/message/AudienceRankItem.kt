/*
 * Serializable audience entry with a nullable name and dayCont, which Gson maps under those same
 * JSON keys.
 */
package com.lorvedor.module.livestudio.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/*
 *
 * 观众的用户等级
 */
class AudienceRankItem : Serializable {
    /**
     * 昵称
     */
    @SerializedName("name")
    var name: String? = null
    
    /**
     *  等级
     */
    @SerializedName("dayCont")
    var dayCont: String? = null
    
    /**
     * Unset fields print as null.
     */
    override fun toString(): String {
        return "AudienceRankItem(name=$name, dayCont=$dayCont)"
    }
}
