/*
 * A process-wide singleton of nullable, mutable profile strings, each null until assigned.
 */
package com.lorvedor.module.immodule.util

object ImUserUtils {
    var remoteImId: String? = null
    var remoteName: String? = null
    var remoteAvatar: String? = null
    var remoteNickname: String? = null
    var myAvatar: String? = null

}
