package com.lorvedor.module.livestudio.bean.message

/**
 * description:宝箱实体类
 */
data class TreasureChestBean(
    var toolId: String,
    var number: Int,
    var icon: String,
    var name: String
)
