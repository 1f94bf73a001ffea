/*
 * Serializable pair of integer ids, descId and resId, compared by value.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class FansPrivilege(
    var descId: Int,
    var resId: Int
) : Serializable
