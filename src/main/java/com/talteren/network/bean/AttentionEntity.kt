/*
 * Holds a followed user's profile fields and counters, a local selection flag, and an optional
 * nested live-room record.
 */
package com.talteren.network.bean

import java.io.Serializable

class AttentionEntity : Serializable {
    /**
     * name : string
     * nickname : string
     * logourl : string
     * follow_count : 0
     * fans_count : 0
     */

    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var follow_count: Int = 0
    var fans_count: Int = 0
    var isCheck: Boolean = false
    /**
     * vid : f1b419f657914d51
     * status : 0
     * permission : 0
     */
    var living: livingEntity? = null

    /**
     * Being inner, each instance keeps a reference to an enclosing AttentionEntity, which must
     * exist before one can be created.
     */
    inner class livingEntity : Serializable {
        var vid: String? = null
        var status: Int = 0
        var permission: Int = 0

    }
}
