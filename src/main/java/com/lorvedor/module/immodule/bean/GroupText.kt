/*
 * Wraps one nullable text string, which defaults to null when omitted.
 */
package com.lorvedor.module.immodule.bean

@Deprecated("")
data class GroupText(
    var text: String?=null,
)
