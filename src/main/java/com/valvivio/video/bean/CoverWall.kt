/*
 * Serializable cover record whose secondary constructors default id and auditStatus to 0 and
 * active to false.
 */
package com.valvivio.video.bean

import java.io.Serializable

data class CoverWall(
    var id: Int,
    var cover: String?,
    var auditStatus: Int,
    var active: Boolean
): Serializable {
    constructor(type: Int = 0) : this(0, "", 0, false) {
        this.type = type
    }
    constructor(cover: String?) : this(id = 0,cover,0,false)
    var type = 0
}
