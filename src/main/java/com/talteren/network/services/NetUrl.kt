/*
 * Holds the relative endpoint paths shared by the Retrofit service interfaces in this package.
 * Services name these constants inside @POST annotations, so changing a value here moves every
 * method that uses it. The values have no leading slash, so Retrofit resolves them against the
 * path of the configured base URL.
 */
package com.talteren.network.services

object NetUrl {
    /**
     * This path and GET_ROOM_INFO have no folder prefix, so they sit directly under the base URL,
     * unlike the app/, hibi/ and pay/ groups below.
     */
    const val G_FIGHT_SEAT = "grabseat" // 抢座位

    const val GET_ROOM_INFO = "getroominfo" // 获取房间信息

    const val INIT_APP = "app/init/info" // App初始化

    const val LOTUS_LIVE_RECOMMEND = "app/video/furo/recommend" // 推荐视频

    const val LOTUS_ROOM_WATCH = "app/video/watch" // 直播间详情

    const val LOTUS_GIFT_WEEKLY = "app/room/weekGift" // 礼物周星榜

    const val LOTUS_WEEK_GIFT_LIST = "app/room/weekGiftList" // 获取周礼物榜单

    const val LOTUS_PAY_ALI_ORDER = "pay/recharge/union/ali/order" // 支付宝下单

    const val LOTUS_APP_CASH_SUBMIT = "app/cash/submit" //提现提审

    const val LOTUS_BASE_ASSETS = "asset/query/base" // 获取基础钱包

    const val LOTUS_BANNER_LIST = "app/general/carousels" //首页banner 列表

    const val LOTUS_APP_MAIN_TOP_TAB = "app/init/menu" // 首页导航tab

    const val LOTUS_INDEX_SIGN = "app/index/sign" // 签到

    const val LOTUS_INDEX_SIGN_OPTIONS = "app/index/sign/options" // 签到的配置选项

    /**
     * Both PulishDynamicService.upLoad and UserCenterService.upLoad use this path, so both
     * interfaces post to the same endpoint.
     */
    const val LOTUS_UP_LOAD_USER_SHOW = "app/user/userShow/upload" // 上传动态

    const val LOTUS_START_FANS_TASK = "app/fans/group/start/task" // 开启粉丝团任务

    const val LIVING_PRAISE = "hibi/app/livingRoom/thumbsUp/inc" // 点赞

    const val LIVING_PRAISE_INFO = "hibi/app/livingRoom/thumbsUp/info" // 点赞信息获取

    const val LIVING_PRAISE_MMD_SEND = "hibi/app/livingRoom/thumbsUp/send" //赠送蹦迪令牌

    const val LIVING_PRAISE_MMD = "hibi/app/livingRoom/thumbsUp/reward" // 触发蹦迪领取奖励

    const val LOTUS_VIDEO_CATEGORY_LIST = "app/video/topic/list" // 直播间分类

    /**
     * This is the target of IVideoListService.getHotVideoList; IVideoListV2Service reaches a list
     * with the same last segment through a separate GET path that lacks the app/video/ prefix.
     */
    const val LOTUS_VIDEO_HOT_LIST = "app/video/hotlivelist" // 热门列表

    const val LOTUS_VIDEO_RECOMMEND_LIST = "app/video/recommendlivelist" // 推荐列表

    const val LOTUS_VIDEO_LIST_BY_CATEGORY_ID = "app/video/topicvideolist" // 根据分类ID获得视频列表

    const val LOTUS_SYSTEM_AVATAR_LIST = "app/user/system/avatar/list" // 获取头像墙

    const val HIBI_RECHARGE_AWARD_GET = "hibi/recharge/award/get" //领取充值奖励

    // 上传视频
    const val UPLOAD_VIDEO = "hibi/app/livingRoom/record/upload"

    const val LIVING_INFO = "hibi/app/livingRoom/join/info"

    /**
     * These teenager paths back ITeenagerService; its teenager_exist method posts to the exit path
     * and teenager_pswd_check posts to the renewal path.
     */
    const val TEENAGER_LIST = "hibi/app/teenager/video/list"

    const val TEENAGER_ENTER = "hibi/app/teenager/enter"

    const val TEENAGER_SETTING = "hibi/app/teenager/setting"

    const val TEENAGER_EXIST = "hibi/app/teenager/exit"

    const val TEENAGER_PSWD_CHECK = "hibi/app/teenager/renewal"

    const val LIVING_ONLINE_GZ_LIST = "hibi/app/rank/audience"

    /**
     * Both user-task paths back IUserTaskService, whose complete and status calls return
     * WatchTaskData.
     */
    const val USERTASK_COMPLETE = "hibi/userTask/complete"

    const val USERTASK_STATUS = "hibi/userTask/status"

    const val LOTUS_CLIPS_LIST = "clips/list" //获取精彩时刻列表

    const val LOTUS_CLIPS_DETAIL = "clips/watch" //获取精彩时刻视频详情

    const val LOTUS_UP_LOAD_USER_VIDEO_THUMBD_SHOW = "video/video/thumbd" //上传用户视频封面

    const val SET_LIVE_COVER_WALL = "app/video/coverWall/set" //设置直播间封面墙

    const val LOTUS_GET_CONTRIBUTOR_SURPASSINFO = "app/rank/contributor/surpass/info" //超越接口

    const val LOTUS_CONTRIBUTOR_SURPASSRANK = "app/rank/contributor/surpass/rank" // 超越榜单

    const val HIBI_COVER_WALL_LIST = "hibi/user/coverWall/list" // 获取直播间封面墙专有装饰框

    const val HIBI_SELECT_WALL = "hibi/user/coverWall/set" // 选择封面墙

    const val HIBI_UP_LOAD_COVER_WALL = "hibi/user/coverWall/upload" // 上传封面墙

    const val HIBI_USER_AVATAR_LIST = "hibi/user/custom/avatar/list" // 获取自定义头像

    const val HIBI_UP_LOAD_USER_AVATAR_LIST = "hibi/user/upload/custom/avatar" // 上传自定义头像

    const val HIBI_SET_USER_AVATAR_LIST = "hibi/user/custom/avatar/set" // 选择自定义头像

    const val HIBI_DELETE_USER_AVATAR_LIST = "hibi/user/custom/avatar/delete" // 删除自定义头像

    const val HIBI_DELETE_COVER_WALL = "hibi/user/coverWall/delete" // 删除封面墙
}
