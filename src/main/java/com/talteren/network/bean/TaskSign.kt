package com.talteren.network.bean

import java.io.Serializable

/**
 * One day of the sign-in task.
 */
class TaskSign : Serializable {
    var day: Int = 0
    var score: Int = 0
    var status: Int = 0
    var title: String? = null
}
