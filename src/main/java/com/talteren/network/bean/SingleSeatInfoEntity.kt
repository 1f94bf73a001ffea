/*
 * Plain holder for one seat's display data: name, nickname, avatar URL, levels and ranking values.
 * Its only logic is Java-style accessors for gt and a toString covering all eleven fields.
 */
package com.talteren.network.bean

/**
 * brief: 麦位信息
 */
class SingleSeatInfoEntity {
    var isLive_stealth: Boolean = false
    /**
     * Private, so Kotlin generates no getter or setter of its own. Otherwise getGt and setGt below
     * would clash with them on the JVM.
     */
    private var gt: Int = 0
    var rice_ranking: Int = 0
    var next_ecoin: Int = 0
    var noble_level: Int = 0
    var guarding_level: Int = 0
    var vip_level: Int = 0
    var nickname: String? = null
    var name: String? = null
    var logourl: String? = null
    var level: Int = 0

    // gt 的访问器读写的是 gt 字段
    fun getGt(): Int {
        return gt
    }

    fun setGt(gt: Int) {
        this.gt = gt
    }

    override fun toString(): String {
        return "SingleSeatInfoEntity(level=$level, name=$name, logourl=$logourl, nickname=$nickname, next_ecoin=$next_ecoin, noble_level=$noble_level, isLive_stealth=$isLive_stealth, vip_level=$vip_level, rice_ranking=$rice_ranking, gt=$gt, guarding_level=$guarding_level)"
    }

    companion object {
        //等级选择
        const val LEVEL1 = 1
        const val LEVEL2 = 2
        const val LEVEL3 = 3
    }
}
