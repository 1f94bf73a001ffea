package com.brivatix.resources.download.bean

/**
 * Tags each download with the resource module it belongs to, so each kind is handled separately.
 */
enum class ModuleType {
    /** 礼物基础动画 */
    GIFT_ANI,
    /** 三档进化礼物动画 */
    GIFT_EVOLVE_ANI,
    /** 礼物音频 */
    GIFT_AUDIO,
    /** 涂鸦 */
    USER_IMAGE,
    /** ui */
    UI,
    /** 换肤 */
    APP_THEME
}
