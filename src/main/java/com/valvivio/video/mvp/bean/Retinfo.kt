/*
 * Mutable wrapper around one reward list of TreasureChestBean elements, compared by value.
 */
package com.valvivio.video.mvp.bean

data class Retinfo(
        var reward: List<TreasureChestBean>
)
