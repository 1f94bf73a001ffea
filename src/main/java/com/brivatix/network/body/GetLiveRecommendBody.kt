package com.brivatix.network.body

/**
 * 描述：富融直播推荐 body
 */
class GetLiveRecommendBody {
    var name: String? = null
}
