/*
 * Stream quality levels, each carrying its lowercase string in type.
 */
package com.lorvedor.evlivemodule.net.enums

enum class LiveQuality(val type: String) {
    NORMAL("normal"), STANDARD("standard"), HIGH("high"), SUPERB("superb");
}
