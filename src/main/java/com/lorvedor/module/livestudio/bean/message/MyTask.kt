package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * 主播任务
 */
data class MyTask(
    var anchorMallUrl: String?,
    var gcoin: Int,
    var taskList: ArrayList<AnchorTask>?
) : Serializable
