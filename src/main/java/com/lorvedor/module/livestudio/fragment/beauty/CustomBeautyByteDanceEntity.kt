/*
 * Beauty entity with a mutable checked flag and separate text colors for the normal and checked
 * states.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import com.brivatix.live.beauty.bean.BeautyByteDanceEntity
import com.brivatix.live.beauty.enums.ComposeNodeType

/**
 * Every other field is passed on unchanged to BeautyByteDanceEntity.
 */
class CustomBeautyByteDanceEntity(
    var isChecked: Boolean,
    val normalTextColor: Int,
    val checkedTextColor: Int,
    normalResId: Int,
    checkedResId: Int,
    title: String,
    value: Float,
    composeNodeType: ComposeNodeType
) : BeautyByteDanceEntity(normalResId, checkedResId, title, value, composeNodeType)
