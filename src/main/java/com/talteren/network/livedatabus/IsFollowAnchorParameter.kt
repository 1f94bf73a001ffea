/*
 * Serializable holder pairing an anchor name with a follow flag.
 */
package com.talteren.network.livedatabus

import java.io.Serializable

data class IsFollowAnchorParameter(var anchorName: String, var isFollow: Boolean) :
    Serializable {
}
