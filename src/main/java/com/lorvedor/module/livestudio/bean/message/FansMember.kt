/*
 * Serializable record for one member, the element type of FansList's PageBean pages, with counters
 * and flags.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * showRenew and expireAt have defaults and come last, so positional calls may omit them; expireAt
 * alone is val.
 */
data class FansMember(var accompanyDay: Int,
                      var expOfAll: Int,
                      var expOfMonth: Int,
                      var followed: Boolean,
                      var logoUrl: String?,
                      var name: String?,
                      var nickName: String?,
                      var stealth: Boolean,
                      var type: Int,
                      var showRenew: Boolean = false,
                      val expireAt: Long = 0) : Serializable
