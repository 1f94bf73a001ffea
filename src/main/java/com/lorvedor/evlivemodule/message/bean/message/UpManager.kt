/*
 * Serializable data class with one Int, uml, printed by toString.
 */
package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

data class UpManager(
    val uml: Int,//定义为管理
) : Serializable {
    override fun toString(): String {
        return "UpManager(uml=$uml)"
    }
}
