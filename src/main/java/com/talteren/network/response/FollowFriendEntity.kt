/*
 * Gson reads the follow result from the "data" key; false when missing.
 */
package com.talteren.network.response

import java.io.Serializable

class FollowFriendEntity : Serializable {
    var data: Boolean = false
        private set
}
