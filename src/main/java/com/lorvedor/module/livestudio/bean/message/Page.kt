/*
 * Serializable generic page wrapper; serializing it fails unless each element of items is
 * serializable too.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable
import java.util.ArrayList

data class Page<T>(val count: Int, val items: ArrayList<T>, val next: Int, val start: Int) : Serializable {
}
