/*
 * One report option whose name Gson reads from the "report_name" key.
 */
package com.talteren.network.response

import java.io.Serializable

class ReportInfoEntity : Serializable {
    var report_name: String? = null
        private set
}
