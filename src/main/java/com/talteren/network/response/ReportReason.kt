/*
 * Report reasons arrive as a "list" array of ReportInfoEntity; null when missing.
 */
package com.talteren.network.response

import java.io.Serializable

class ReportReason : Serializable {
    var list: List<ReportInfoEntity>? = null
        private set
}
