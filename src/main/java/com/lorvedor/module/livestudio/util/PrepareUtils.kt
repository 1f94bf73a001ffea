/*
 * Holds live-session preparation settings in a process-wide singleton that starts with defaults.
 */
package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.enums.LivePermission

object PrepareUtils {

    var title: String = ""
    var livePermission: LivePermission = LivePermission.PUBLIC
    var activityId: String = ""
    var noticeId: String = ""
    var isNotifyFans: Boolean = true
    var soloPrice: Int = 20
    var isOpenSolo: Boolean = false
    var isSoloPreselected: Boolean = false//是否预选开启PK 保存
    var price: Int = 0//付费价格

    /**
     * Restores title, permission, ids, solo price and solo flag. isNotifyFans, isSoloPreselected
     * and price keep their values.
     */
    fun release() {
        title = ""
        livePermission = LivePermission.PUBLIC
        activityId = ""
        noticeId = ""
        soloPrice = 20
        isOpenSolo = false
    }
}
