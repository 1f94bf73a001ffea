package com.lorvedor.sdk.viewlibrary.interfaces

/**
 * Unlike ILiveStudioComment, several values have setters, so one watcher instance can be updated
 * in place as new data arrives.
 */
interface ILiveStudioWatcher {
    /**
     * 入场特效id
     */
    fun getAgt(): Int

    /**
     * 标签
     */
    fun getBadge(): String

    /**
     * 贡献值
     */
    fun getContribution(): Int


    /**
     * 头像
     */
    fun getAvatar(): String

    fun getAvatarFrame(): String

    /**
     * Setters exist only for agt, FGT target, guard level, level, manager status and the two
     * rankings. Other values are read-only.
     */
    fun setAgt(agt: Int)

    fun getFGTTarget(): Int

    fun setFGTTarget(t: Int)

    /**
     * 守护等级
     */
    fun getGuardLevel(): Int

    fun setGuardLevel(value: Int)

    fun getLevel(): Int

    fun setLevel(level: Int)

    /**
     * 管理员状态
     */
    fun getManagerStatus(): Int

    fun setManagerStatus(value: Int)

    fun getName(): String

    fun getNickname(): String

    fun getNobleLevel(): Int

    /**
     * 历史排行榜数据
     */
    fun getRankingListForAll(): Int

    fun setRankingListForAll(value: Int)

    /**
     * 今年排行榜数据
     */
    fun getRankingListForYear(): Int

    fun setRankingListForYear(value: Int)

    fun getVipLevel(): Int

    /**
     * 是否隐身
     */
    fun isLiveStealth(): Boolean

    fun isUv(): Boolean
}
