/*
 * Generic data holder with the strings rv and re, plus ri of a caller-chosen type T.
 */
package com.lorvedor.module.livestudio.bean.message

data class ChatBean<T>(var rv: String, var re: String, var ri: T)
