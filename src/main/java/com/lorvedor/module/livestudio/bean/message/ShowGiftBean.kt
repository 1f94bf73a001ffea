package com.lorvedor.module.livestudio.bean.message

/**
 * 礼物列表展示优先级
 */
data class ShowGiftBean(
    var number: Int,
    var giftId: Int,
    var priority: Int
)
