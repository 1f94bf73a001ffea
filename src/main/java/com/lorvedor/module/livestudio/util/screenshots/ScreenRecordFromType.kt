package com.lorvedor.module.livestudio.util.screenshots

/**
 * The share target is carried unchanged from the upload into VideoUrlAndShareType.
 */
enum class ScreenRecordFromType {
    WECHAT,//微信
    WECHAT_CIRCLE,//朋友圈
    QQ,//QQ
    QQ_ZONE,//QQ空间
    WEIBO,
    DYNAMIC,//发布动态
    LOCAL,//保存本地
    COPY_LINK,//复制连接
    ;
}
