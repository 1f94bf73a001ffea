/*
 * Holds one filter option: asset path, icons, checked state and intensity, which defaults to zero.
 */
package com.brivatix.live.beauty.bean

open class FilterEntity(
    var isChecked: Boolean,
    val filterPath: String,
    val filterName: String?,
    val normalResId: Int,
    val checkedResId: Int,
    var filterIntensity: Float = 0f
)
