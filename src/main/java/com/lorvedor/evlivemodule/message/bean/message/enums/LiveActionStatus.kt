/*
 * Result of STI.getLiveActionStatus; UNKNOWN covers every unmatched st code.
 */
package com.lorvedor.evlivemodule.message.bean.message.enums

import java.io.Serializable

enum class LiveActionStatus:Serializable {
    NORMAL,     //先定义为正常
    INACTIVE,   //未开播
    SHARING,    //分享

    UNKNOWN
}
