/*
 * Three states of a mic link: none, waiting, connected.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

enum class MicStatus {
    NONE
    ,WAITING,
    CONNECTED
}
