/*
 * Wraps a single Long value named data, which defaults to 0.
 */
package com.talteren.network.bean

import java.io.Serializable

class StartFansTaskEntity : Serializable {
    var data: Long = 0
}
