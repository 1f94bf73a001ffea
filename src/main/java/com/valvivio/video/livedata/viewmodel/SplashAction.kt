/*
 * Enumerates two actions, ENTER_LOGON and ENTER_MAIN, for choosing the next step.
 */
package com.valvivio.video.livedata.viewmodel

enum class SplashAction {
    ENTER_LOGON,
    ENTER_MAIN
}
