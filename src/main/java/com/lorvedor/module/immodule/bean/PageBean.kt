/*
 * Same shape as Page, except the elements are held in items instead of list.
 */
package com.lorvedor.module.immodule.bean

data class PageBean<T>(
    val count: Int,
    val items: ArrayList<T>,
    val next: Int,
    val start: Int
)
