package com.lorvedor.module.livestudio.bean.message

import java.util.ArrayList

/**
 * 宝箱对象
 */
data class Retinfo(
    var reward: ArrayList<TreasureChestBean>,
)
