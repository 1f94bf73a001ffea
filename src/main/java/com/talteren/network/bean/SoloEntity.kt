/*
 * Holds an anchor's profile, call price, status and video size as mutable fields. Strings start as
 * null, numbers as 0 and flags as false until a parser or caller sets them.
 */
package com.talteren.network.bean

import java.io.Serializable

/**
 * A 1v1 (solo) anchor as the call screens use it.
 */
class SoloEntity : Serializable {
    var mlId: Int = 0
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var imageUrl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var distance: String? = null
    var price: Int = 0
    var status: Int = 0
    var isPlayer: Boolean = false
    var reverseCall: Boolean = false
    var typePinner: Int = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
}
