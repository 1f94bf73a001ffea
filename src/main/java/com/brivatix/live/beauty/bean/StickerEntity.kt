/*
 * Holds one sticker option: path, optional name and icon, and checked state.
 */
package com.brivatix.live.beauty.bean

open class StickerEntity(
    var isChecked: Boolean,
    val stickerPath: String,
    val stickerName: String?,
    val resId: Int?
)
