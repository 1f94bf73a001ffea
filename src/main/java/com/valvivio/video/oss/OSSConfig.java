/*
 * Shared upload constants. The type codes 1 (image) and 2 (video) are sent as uploadType, and
 * OssUploadManager uses them to pick a default file suffix. The module strings are sent as
 * appModule and x:moduleName, and "android" is sent as x:system.
 */
package com.valvivio.video.oss;

public class OSSConfig {

    /**
     * 图片模块
     */
    public static final int OSS_UPLOAD_TYPE_IMAGE = 1;

    /**
     * 视频模块
     */
    public static final int OSS_UPLOAD_TYPE_VIDEO = 2;

    /**
     * 不同模块的参数
     * 图片或视频
     */
    public static final String OSS_MODULE_TRENDS = "valvivioTrends";

    public static final String OSS_MODULE_CLIPS_VIDEO = "clipsVideo";//短视频SPeed上传模块

    public static final String OSS_MODULE_CLIPS_THUMB = "clipsThumb";//短视频SPeed上传模块

    /**
     * Holds the same string as OSS_MODULE_TRENDS.
     */
    public static final String OSS_MODULE_ONELIVE_TRENDS = "valvivioTrends";//一键直播上传模块

    /**
     * OssUploadManager treats this module specially: it sends vid with the config request and
     * shows its own failure message.
     */
    public static final String OSS_MODULE_VIDEO_THUMB = "videoThumb";//修改视频封面

    public static final String OSS_MODULE_PERSON_LOGO = "userPic";//修改头像

    public static final String OSS_MODULE_PERSON_IMAGE = "userImage";//相册照片

    public static final String OSS_MODULE_NOTICE = "noticethumb";//发布公告

    public static final String OSS_MODULE_USER_COVER = "userShowCover";//更换首页视频封面

    public static final String OSS_MODULE_USER_COVER_WALL = "videoCover";//更换首页视频封面2

    public static final String OSS_MODULE_CHAT = "privateLetter";//发送聊天图片视

    // 手机系统标识
    public static final String OSS_ANDROID = "android";
}
