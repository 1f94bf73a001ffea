/*
 * Holds profile fields as non-null strings; birthday and gender are kept as text, not parsed.
 */
package com.lorvedor.module.immodule.bean

data class UserInfo(val birthday: String, val gender: String, val logoUrl: String, val name: String, val nickname: String)
