/*
 * Availability, identify flag and price come from same-named JSON keys, else false and 0.
 */
package com.talteren.network.response

import java.io.Serializable

class IdentifyEntity : Serializable {
    var available: Boolean = false
        private set
    var identify: Boolean = false
        private set
    var price: Int = 0
        private set

}
