/*
 * Serializable pair of non-null integers: a needed ecoin amount and result.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class SpikeResponse(
    var needEcoin:Int,
    var result:Int
) : Serializable
