/*
 * Wraps a system message's text, which may be absent and defaults to null.
 */
package com.lorvedor.module.immodule.bean

data class SystemMessageData(var text: String?=null)
