/*
 * Pairs a nullable id with a name declared as non-null String.
 */
package com.talteren.network.bean

import java.io.Serializable

class CertificationEntity : Serializable {
    var id: String? = null
    var name: String = ""
}
