package com.valvivio.video.livedata.viewmodel

import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

/**
 * 回放页面数据
 */
class PlaybackVideoDataWrapper(var videoList : List<VideoInfo>? = null,
                               var categoryList : List<TopicEntity>? = null)
