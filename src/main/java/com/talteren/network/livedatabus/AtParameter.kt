/*
 * Serializable pair of a name and a target user name.
 */
package com.talteren.network.livedatabus

import java.io.Serializable

data class AtParameter(var name: String, var targetUserName: String) :
    Serializable {
}
