/*
 * Mutable holder pairing an integer scale with a list of RechargeOptionBean entries.
 */
package com.valvivio.video.mvp.bean

data class RechargeBean(
        var scale: Int,
        var optionlist: List<RechargeOptionBean>
)
