/*
 * Supplies a new FollowFriendModel on each invocation, as a zero-argument function object.
 */
package com.lorvedor.module.livestudio.dialog

import com.talteren.network.model.FollowFriendModel

object FollowFriendModelFactory : () -> FollowFriendModel {
    override fun invoke(): FollowFriendModel {
        return FollowFriendModel()
    }
}
