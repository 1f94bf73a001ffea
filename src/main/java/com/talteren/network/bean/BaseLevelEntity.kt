/*
 * Keeps a user's level and ranking numbers for sorting and display. Gson maps JSON "level" into
 * experienceLevel; level and vip are computed views over other fields, and compareTo gives the
 * sort order.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @deprecated UserInfoEntity
 */
@Deprecated("UserInfoEntity")
open class BaseLevelEntity : Comparable<BaseLevelEntity>,Serializable {
    /**
     * Type codes for which kind of level a caller means; this class does not read them itself.
     */
    companion object {
        const val USER_LEVEL_TYPE_LEVEL = 1//用户等级
        const val USER_LEVEL_TYPE_VIP_LEVEL = 2//图片视图底部VIP等级
        const val USER_LEVEL_TYPE_ANCHOR_LEVEL = 3//主播等级
        const val USER_LEVEL_TYPE_AUTHORITY_VIP_LEVEL = 4//VIP标识等级
        const val USER_LEVEL_TYPE_NOBLE_LEVEL = 5//贵族暗标等级
        const val USER_LEVEL_TYPE_NOBLE_JOIN_LEVEL = 6//贵族入场等级
        const val USER_LEVEL_TYPE_NOBLE_HEAD_LEVEL = 7//贵族头像等级
        const val USER_LEVEL_TYPE_NOBLE_INFO_LEVEL = 8//用户资料页贵族等级
        const val USER_LEVEL_TYPE_BADGE_LEVEL = 9//用户头衔icon

    }

    open var certification: Int = 0 //大V标识等级
    open var vip_level: Int = 0
    open var anchor_level: Int = 0
    open var noble_level: Int = 0
    open var gt: Int = 0 //贵族暗标
    open var riceRanking = 0 //土豪总榜
    open var riceYearRanking = 0 //土豪年榜

     /**
      * The serialized name sits here, so JSON "level" fills this field and not the level property.
      */
     @SerializedName("level")
     var experienceLevel: Int = 0 //经验等级
    open var isLiveStealth: Boolean = false




    open var uui: List<UUI>? = null

    open var vcc: Int = 0
    open var vccLevel: Int = 0

    /**
     * Reads 1 whenever certification is positive, so certification 3 reads as 1; a write goes to
     * realVip and leaves certification unchanged.
     */
    var vip: Int
        get() = if (certification > 0) 1 else 0
        set(realVip) {
            this.realVip = realVip
        }

    /**
     * Only the vip setter assigns it; toString prints it under the name vip.
     */
    var realVip: Int = 0
        private set

    /**
     * Unless a subclass overrides it, this reads and writes experienceLevel, so the two names
     * share one value.
     */
    open var level: Int
        get() = experienceLevel
        set(level) {
            this.experienceLevel = level
        }

    /**
     * Walks riceRanking, riceYearRanking, gt, noble_level, vip_level, then experienceLevel; the
     * first that differs decides, lower giving -1 and higher 1, and equal all through gives 0.
     * Example: riceRanking 2 vs 2, riceYearRanking 5 vs 3 returns 1. certification and
     * anchor_level play no part.
     */
    override fun compareTo(another: BaseLevelEntity): Int {
        return when {
            riceRanking <= another.riceRanking -> when {
                riceRanking < another.riceRanking -> -1
                riceYearRanking <= another.riceYearRanking -> when {
                    riceYearRanking < another.riceYearRanking -> -1
                    gt <= another.gt -> when {
                        gt < another.gt -> -1
                        noble_level <= another.noble_level -> when {
                            noble_level < another.noble_level -> -1
                            vip_level <= another.vip_level -> when {
                                vip_level < another.vip_level -> -1
                                experienceLevel <= another.experienceLevel -> if (experienceLevel < another.experienceLevel) -1 else 0
                                else -> 1
                            }
                            else -> 1
                        }
                        else -> 1
                    }
                    else -> 1
                }
                else -> 1
            }
            else -> 1
        }
    }

    override fun toString(): String {
        return "BaseLevelEntity{" +
                "vip=" + realVip +
                ", level=" + experienceLevel +
                ", vip_level=" + vip_level +
                ", anchor_level=" + anchor_level +
                ", certification=" + certification +
                ", riceRanking=" + riceRanking +
                ", riceYearRanking=" + riceYearRanking +
                ", gt=" + gt +
                ", noble_level=" + noble_level +
                ", isLiveStealth=" + isLiveStealth +
                '}'.toString()
    }
}
