/*
 * Pairs each mode with an integer code: TEXT is 1, GIFT is 2.
 */
package com.lorvedor.sdk.im.enums

enum class HookUpMode(val mode: Int) {
    TEXT(0x1), GIFT(0x2);
}
