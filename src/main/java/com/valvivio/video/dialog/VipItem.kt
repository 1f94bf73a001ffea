/*
 * Holds one row's drawable and string resource ids, both 0 by default.
 */
package com.valvivio.video.dialog

import java.io.Serializable

data class VipItem(var icon: Int = 0, var nameStr: Int = 0) : Serializable
