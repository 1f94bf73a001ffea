/*
 * Six PK states that LiveStudioPKButton maps to its indicators.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

enum class PKStatus {
    NONE
    ,RANDOM_PK_WAITING
    ,DESIGNATE_PK_WAITING
    ,PK_INVITING
    ,PK_CONNECTING
    ,CONNECTED
}
