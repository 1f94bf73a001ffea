/*
 * Result of STI.getVideoType: lv "0" gives PLAYBACK and "1" gives LIVING.
 */
package com.lorvedor.evlivemodule.message.bean.message.enums

import java.io.Serializable

enum class VideoType:Serializable {
    LIVING,
    PLAYBACK,

    UNKNOWN
}
