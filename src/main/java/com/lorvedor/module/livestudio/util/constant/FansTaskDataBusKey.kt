/*
 * Holds the data bus key for the fan task countdown event.
 */
package com.lorvedor.module.livestudio.util.constant

object FansTaskDataBusKey {
    // 粉丝任务倒计时
    const val KEY_FAN_TASK_COUNT_DOWN = "key_fan_task_count_down"
}
