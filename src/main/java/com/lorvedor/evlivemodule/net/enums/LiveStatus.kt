/*
 * Live states mapped to the string codes "0", "3" and "4", held in stat.
 */
package com.lorvedor.evlivemodule.net.enums

enum class LiveStatus (val stat:String) {

    LIVING("0"),
    COMPLETE("3"),
    NETWORK_ISSUE("4")
}
