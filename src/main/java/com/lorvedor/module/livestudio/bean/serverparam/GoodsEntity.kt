/*
 * Holds the integer codes the app uses to tell apart goods and gift kinds, their animation format,
 * their tier and the currency they cost. The class has no instance state, so callers only read
 * these companion constants and compare them with values from the server. The groups reuse
 * numbers: for example, 1 is TYPE_BALERY, ANI_TYPE_STATIC, NORMAL_GIFT and COST_TYPE_E_COIN, so a
 * value only has meaning once the field it came from is known.
 */
package com.lorvedor.module.livestudio.bean.serverparam

class GoodsEntity {

    /**
     * These are plain vals rather than const vals, so Java code reads them through
     * GoodsEntity.Companion getters.
     */
    companion object{

        /**
         * 代表表情
         */
        val TYPE_EMOJI = 0

        /**
         * 豆子礼物
         */
        val TYPE_BALERY = 1

        /**
         * 普通礼物
         */
        val TYPE_GIFT = 2

        /**
         * VIP礼物
         */
        val TYPE_VIF_GIFT = 4

        /**
         * 幸运礼物
         */
        val TYPE_LUCKY_GIFT = 5

        /**
         * VIP 专享
         */
        val TYPE_VIP_EXCLUSIVE = 7
        /**
         * 守护专享
         */
        val TYPE_GUARD_EXCLUSIVE = 8
        /**
         * 游戏礼物
         */
        val TYPE_GAME = 9
        /**
         * 免费礼物
         */
        val TYPE_FREE = 10
        /**
         * 豌豆荚
         */
        val TYPE_PEAS_PODS = 11
        /**
         * 粉丝专享
         */
        val TYPE_FANS_EXCLUSIVE = 12

        /**
         * 没有动画
         */
        val ANI_TYPE_NO = 0
        /**
         * 静态图片
         */
        val ANI_TYPE_STATIC = 1
        /**
         * gif格式动画
         */
        val ANI_TYPE_GIF = 2
        /**
         * zip格式动画
         */
        val ANI_TYPE_ZIP = 3
        /**
         * zip格式新动画
         */
        val ANI_TYPE_ZIP_NEW = 5
        /**
         * 插红包
         */
        val ANI_TYPE_RED_PACK = 4

        /**
         * 普通礼物
         */
        val NORMAL_GIFT=1
        /**
         * 高级礼物
         */
        val SENIOR_GIFT=2
        /**
         * 奢华礼物
         */
        val LUXUSY_GIFT=3
        /**
         * 卡拉ok礼物
         */
        val KTV=6


        /**
         * 豆子
         */
        val COST_TYPE_BALERY = 0

        /**
         * e币
         */
        val COST_TYPE_E_COIN = 1
    }


}
