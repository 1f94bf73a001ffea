/*
 * Serializable holder with settable fields; every string defaults to empty rather than null, and
 * type defaults to 0.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

class EnterRoomRunWayEntity : Serializable {
    var type: Int = 0

    // 用户名字
    var nickname: String = ""

    // 级别
    var rank: String = ""


    // 头部文字内容
    var content: String = ""

    var vid: String = ""

    // 车身
    var name: String = ""
}
