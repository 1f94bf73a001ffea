/*
 * Describes one user in a watcher list, with names, avatar, follow state, user, vip and noble
 * levels, and stealth status.
 */
package com.brivatix.resources.bean

import java.io.Serializable

class WatchingUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String?= null
        private set
    var uiid: String? = null
    var fgt: Int = 0
        private set// 是否为关注状态    0: 没有关注; 1: 相互关注; 2: 关注了(我)
    var user_level: Int = 0
    var vip_level: Int = 0
    var gt: Int = 0

    /**
     * 贵族等级, 0表示非贵族
     */
    var noble_level: Int = 0
    var isLiveStealth = false

    /**
     * Guard levels are named here as the constants 1 to 3.
     */
    companion object {
        const val GUARD_LEVEL1 = 1
        const val GUARD_LEVEL2 = 2
        const val GUARD_LEVEL3 = 3
    }

}
