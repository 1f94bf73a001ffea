/*
 * Serializable holder pairing a target user name with a shut-up flag.
 */
package com.talteren.network.livedatabus

import java.io.Serializable

data class ShutUpParameter(var isShutUp: Boolean, var targetUserName: String) :
    Serializable {
}
