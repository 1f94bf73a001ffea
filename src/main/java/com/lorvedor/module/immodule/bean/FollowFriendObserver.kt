/*
 * Pairs a list position with its new follow state.
 */
package com.lorvedor.module.immodule.bean

data class FollowFriendObserver(val positon: Int, val isFollow: Boolean)
