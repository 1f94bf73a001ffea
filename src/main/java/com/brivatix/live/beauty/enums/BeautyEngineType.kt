/*
 * Lists the beauty engine types; BYTE_DANCE is the only one.
 */
package com.brivatix.live.beauty.enums

enum class BeautyEngineType {
    BYTE_DANCE,
}
