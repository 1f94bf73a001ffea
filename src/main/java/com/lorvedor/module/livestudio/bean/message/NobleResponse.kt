/*
 * Bundles a noble level, its end time as a string, an Int renewal flag and a list of Noble tiers.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable
import java.util.ArrayList

data class NobleResponse(
        //是否为续费
        var continued: Int,

        //	贵族等级到期时间
        var noble_end_time: String?,

        //	贵族等级
        var noble_level: Int,

        var noble_list: ArrayList<Noble>?
) : Serializable
