/*
 * Pairs a binding with the option type that selects how it is bound.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.viewbinding.ViewBinding

data class MiddleRightIconOptionData<VB : ViewBinding>(
    val optionType: MiddleRightIconOptionType,
    val viewBinding: VB,
    var imageResource: Any? = null
)
