/*
 * Describes one noble tier: price, rebate price, level, name and privilege Node list, which
 * serializes with it since Node is Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable
import java.util.ArrayList

data class Noble(
        //	现价格
        var ecoin: Int,

        //贵族id
        var image_id: Int,

        //	等级对应名称
        var name: String?,

        //	贵族等级
        var noble_level: Int,

        //	权益列表
        var nodes: ArrayList<Node>?,

        //	返利价格
        var rebate_ecoin: Int
) : Serializable
