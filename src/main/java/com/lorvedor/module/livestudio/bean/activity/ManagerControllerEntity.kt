/*
 * Holds one manager-change record for a live room, with a level code and an action code that four
 * predicate methods read; only level 2, level 3 and action 3 are tested.
 */
package com.lorvedor.module.livestudio.bean.activity

import java.io.Serializable

/**
 * 直播间管理员/超管
 */
class ManagerControllerEntity: Serializable {
    var anchor_name: String = "" //主播昵称
    var name: String = "" //管理员昵称
    var level: Int = 0 // 2 管理员  3 超级管理员
    var action: Int = 0 // 3 删除

    /**
     * 是否操作
     */
    fun doManagerChange(): Boolean {
        // Any positive action other than 3 counts as a change, so action 1 gives true, while
        // action 3, the default 0 or a negative value gives false.
        return action != 3 && action > 0
    }

    /**
     * 是否管理员
     */
    fun isManager(): Boolean {
        return level == 2
    }

    /**
     * 是否超级管理员
     */
    fun isSupperManager(): Boolean {
        return level == 3
    }

    /**
     * 取消管理员
     */
    fun isDeleteManager(): Boolean {
        return action == 3
    }
}
