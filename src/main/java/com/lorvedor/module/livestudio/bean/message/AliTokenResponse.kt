/*
 * Serializable data holder wrapping one mutable order string, equal by value.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class AliTokenResponse(var order: String) : Serializable
