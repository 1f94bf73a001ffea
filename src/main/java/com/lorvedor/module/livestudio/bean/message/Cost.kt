/*
 * Serializable holder for a cost: name, description, integer price, type code and Long expiry.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class Cost(var description: String?,
                var expireAt: Long,
                var name: String?,
                var price: Int,
                var type: Int) : Serializable
