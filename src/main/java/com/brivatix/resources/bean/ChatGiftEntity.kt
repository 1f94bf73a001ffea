package com.brivatix.resources.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * IM 礼物消息实体
 *
 */

class ChatGiftEntity : Serializable {

    companion object {
        //盲盒类型礼物
        const val GIFT_TYPE_MYSTERY = 14
    }

    /***** 礼物相关 */
    var gcnt = 0
    var ls = false//true为重置礼物数量,false为累加:相同礼物的连击次数(包括重复礼物)
    var gtp = 0    //多倍礼物


    var nk: String? = ""//昵称
    var ulg: String? = ""//头像
    var gcple: Long = 0//相同礼物连接id(时间戳)
    var gm: String? = null //语音
    var gintvl: Long = 0  //连接间隔时间
    var gdid: Int = 0//礼物id
    var gnm: String? = ""//礼物名称
    var goodsPicUrl: String? = ""//图片
    var gcm: String? = ""//礼物数量
    /**
     * Non-null and empty by default, so iterating needs no null check.
     */
    var gdm: List<SecretGiftObj> = ArrayList<SecretGiftObj>()//单个礼物ID的数量


    /**
     * Holds a gift id and its count. Outside code cannot assign either field.
     */
    class SecretGiftObj : Serializable {
        var goodsId = 0
            private set
        var number = 0
            private set
    }
}
