/*
 * Response wrapper whose single Boolean data field carries the result.
 */
package com.lorvedor.module.immodule.bean

data class FollowFriendResponse(val data: Boolean)
