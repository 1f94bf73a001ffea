/*
 * Holds an anchor's profile as mutable, Serializable fields. Every field starts at 0 or an empty
 * string, so a new instance has no nulls before it is filled in.
 */
package com.lorvedor.module.livestudio.bean.activity

import java.io.Serializable

class AnchorInfoEntity : Serializable {
    var anchorLevel: Int = 0 //主播等级
    var appId: Int = 0
    var appSourceId: Int = 0
    var certification: Int = 0
    var cid: String = ""
    var freeze: Int = 0
    var gender: String = ""
    var guildName: String = ""
    var level: Int = 0
    var location: String = ""
    var logoUrl: String = ""
    var name: String = ""
    var nickname: String = ""
    var shutup: Int = 0
    var tid: Int = 0
    var uid: Int = 0
    var userIconPendant: Int = 0
    var vipLevel: Int = 0
}
