/*
 * Holds a recommendation type: an Int id (0 until set) and a nullable title.
 */
package com.talteren.network.bean

import java.io.Serializable

class RecommendTypeEntity : Serializable {
    var id: Int = 0
    var title: String? = null
}
