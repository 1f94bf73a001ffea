/*
 * Describes one cover-wall image with an audit status and an active flag.
 */
package com.talteren.network.bean

import java.io.Serializable

data class CoverWall(
    var id:Int,
    var cover : String?,
    var auditStatus : Int,
    var active :Boolean) : Serializable{

    /**
     * Declared outside the primary constructor, so equals and copy ignore it.
     */
    var type:Int = 0;

    constructor(type:Int = 0):this(0,"",0,false){
        this.type = type
    }
    constructor(cover : String?):this(0,cover,0,false){
    }

}
