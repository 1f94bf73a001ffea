/*
 * Carries availability, required ecoin count, reason and statement; no field is nullable.
 */
package com.lorvedor.module.immodule.bean

data class ImPermissionResponse(
    val available: Boolean,
    val needEcoin: Int,
    val reason: String,
    val statement: String
)
