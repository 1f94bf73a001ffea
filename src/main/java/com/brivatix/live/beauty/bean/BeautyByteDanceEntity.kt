/*
 * Holds one beauty slider item: icons, title, current value and the node it drives.
 */
package com.brivatix.live.beauty.bean

import com.brivatix.live.beauty.enums.ComposeNodeType

open class BeautyByteDanceEntity(
    val normalResId: Int,
    val checkedResId: Int,
    val title: String,
    var value: Float,
    val composeNodeType: ComposeNodeType
)
