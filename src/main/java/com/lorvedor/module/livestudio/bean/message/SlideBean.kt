/*
 * Wraps a single Boolean value in its data field.
 */
package com.lorvedor.module.livestudio.bean.message

data class SlideBean(
    var data: Boolean
)
