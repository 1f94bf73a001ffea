/*
 * Picks the side whose corners setCornerRadius rounds; ALL rounds all four.
 */
package com.lorvedor.sdk.viewlibrary.extension

enum class Orientation {
    LEFT_TOP_BOTTOM, TOP_LEFT_RIGHT, RIGHT_TOP_BOTTOM, BOTTOM_LEFT_RIGHT, ALL
}
