/*
 * Generic page of elements: a non-null list plus count, start and next integers.
 */
package com.lorvedor.module.immodule.bean

data class Page<T>(
    val count: Int,
    val list: ArrayList<T>,
    val next: Int,
    val start: Int
)
