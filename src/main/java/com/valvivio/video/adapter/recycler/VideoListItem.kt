/*
 * Holds one list row's data: its fixed ItemEntityType plus three nullable, mutable list fields
 * that stay null until assigned.
 */
package com.valvivio.video.adapter.recycler

import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

/**
 * 根据 {@link ItemEntityType} 划分具体的 Item 类型
 */
class VideoListItem(val itemEntityType: ItemEntityType) {
    var topFourVideoList: MutableList<VideoInfo>? = null
    var commonVideoList: MutableList<VideoInfo>? = null
    var videoCategoryList: List<TopicEntity>? = null
}
