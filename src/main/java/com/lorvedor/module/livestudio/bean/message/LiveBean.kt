/*
 * Mutable pair of a non-null vid string and an integer perm; it is not Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

data class LiveBean(
    var vid: String,
    var perm: Int
)
