/*
 * Option kinds, each mapped to one binding class by the adapter.
 */
package com.lorvedor.module.livestudio.adapter

enum class MiddleRightIconOptionType {

    TYPE_GRAB_SEAT,
    TYPE_LIVE_SOLO,
    TYPE_MIC_LINK,

    TYPE_PK,
    TYPE_FIRST_RECHARGE,
    TYPE_IMAGE
}
