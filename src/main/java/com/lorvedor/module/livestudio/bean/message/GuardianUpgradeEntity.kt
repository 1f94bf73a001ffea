package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Guardian level-up notice for the user named in name.
 */
class GuardianUpgradeEntity : Serializable {
    var name: String? = null
    var title: String? = null
    var message: String = ""
    var privileges: ArrayList<String> = arrayListOf()
}
