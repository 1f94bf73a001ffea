/*
 * Gson reads the tick result from the "status" key; false when missing.
 */
package com.talteren.network.response

import java.io.Serializable

class UserTickResultEntity : Serializable {
    var status: Boolean = false
        private set
}
