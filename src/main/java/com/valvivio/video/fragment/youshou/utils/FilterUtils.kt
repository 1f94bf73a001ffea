/*
 * Removes topic entries whose title matches an entry in filterList and returns a new list in the
 * original order, leaving the input list unchanged.
 */
package com.valvivio.video.fragment.youshou.utils

import com.talteren.network.response.TopicEntity

/**
 * desc      : 过滤不需要处理的逻辑
 */
object FilterUtils {
    private val filterList = arrayListOf("热门")
    @JvmStatic
    fun filterHotVideoCategory(list: List<TopicEntity>): List<TopicEntity> {
        val result = mutableListOf<TopicEntity>()
        list.forEach {
            if (!filterList.contains(it.title)){
                result.add(it)
            }
        }
        return result
    }
}
