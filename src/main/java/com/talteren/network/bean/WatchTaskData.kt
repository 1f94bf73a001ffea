/*
 * Data class pairing one WatchTask's integer fields with an allStatus integer.
 */
package com.talteren.network.bean

data class WatchTaskData(var watchTask: WatchTask, var allStatus: Int) {
    data class WatchTask(var taskId: Int, var type: Int, var category: Int, var condition: Int, var status: Int)
}
