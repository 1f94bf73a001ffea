/*
 * Holds server error codes as string constants: the 19xxx codes cover live rooms, videos, balance
 * and user accounts, and the 600xx codes cover 1v1 courses.
 */
package com.lorvedor.sdk.network

/**
 * Matching needs string equality, so the text "19009" matches ERR_ECOIN_NOT_ENOUGH but the number
 * 19009 does not.
 */
object LotusErrorCode {
    const val ERR_CODE_LIVE_FAILD = "19205" //创建直播间失败
    const val ERR_CODE_VIDEO_NOT_EXITST = "19401" //作品不存在
    const val ERR_CODE_VIDEO_SAVING = "19404"
    const val ERR_CODE_LIVE_COMPLETE = "19405"
    const val ERR_CODE_VIDEO_PERMISSION = "19204" //视频没有权限
    const val ERR_CODE_VIDEO_PAY = "19202" //需要支付
    const val ERR_CODE_INVALID_VIDEO = "12001" //判定为无效视频
    const val ERR_CODE_LIVING_KICKED_OUT = "19201" //被踢出直播间
    const val ERR_CODE_AUTHENTICATION = "19213" //网红认证未通过
    const val ERR_ECOIN_NOT_ENOUGH = "19009" // 余额不足
    const val ERR_CODE_USER_NOT_EXISTS = "19300" //用户不存在。

    const val ERR_CODE_PHONE_REGISTER = "19305" //用户 ID 已经注册

    const val ERR_CODE_REGISTE_LOGIN_FAIL = "19306" //游客注册失败或者登录失败

    const val ERR_CODE_BIND_PHONE = "19301"

    // 1v1 课程
    const val ERR_SOLO_NOT_FOUND = "60001" // 选课失败，请重试（课程无效）
    const val ERR_SOLO_HEARTBEAT_NOT_FOUND = "60002"
    const val ERR_SOLO_ID_REPEAT = "60003" // 重复确认同一个网红的id
    const val ERR_SOLO_START_TIME = "60004" // 创建 1v1 时，指定的 roomServicetime 小于当前时间
    const val ERR_SOLO_SAME_USER = "60005" // 相同用户已经通过匹配
    const val ERR_SOLO_EXISTS = "60006" // 课程已经存在
    const val ERR_SOLO_USER_NOT_EXISTS = "60007"
    const val ERR_SOLO_CHARGE_ERROR = "60008"
    const val ERR_SOLO_ANCHOR_FREEZE = "60009" // 当前网红被冻结，无法通话
    const val ERR_SOLO_ANCHOR_NO_AUTH = "60010" // 网红未认证
    const val ERR_SOLO_DEFINE_LOCATION = "60011" // 当前位置身份被限制
    /**
     * This is separate from the general 19009 balance code and is tied to buying a 1v1 course, so
     * insufficient balance is signalled by two different codes depending on the flow.
     */
    const val ERR_SOLO_USER_ECOIN_NOT_ENOUGH = "60012" // 用户购课时，当前余额不足，无法购买课程
    const val ERR_SOLO_ANCHOR_OFFLINE = "60013" // 网红掉线
    const val ERR_SOLO_CALL_REPEAT = "60015"
    const val ERR_SOLO_ANCHOR_BUSY = "60016" // 网红正在进行其它1V1
}
