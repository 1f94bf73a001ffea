/*
 * Wraps the Umeng analytics SDK. init configures it with the app key, a channel and the secret
 * field. The other static methods forward sign-in, custom events and page timing to MobclickAgent,
 * using the application context held by EVBaseNetworkClient. The string fields are event ids that
 * callers pass to onEvent or onEventObject. init should run before any event is sent, and
 * onResume/onPause and onResumeF/onPauseF are called in matching pairs.
 */
package com.talteren.network.util;

import android.content.Context;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.PhoneUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UmengUtils {
    /**
     * Passed as the app key to UMConfigure.init. Because init reads it only when it runs, any
     * reassignment has to happen before init.
     */
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    /**
     * Passed as the last argument of UMConfigure.init; it stays null unless code assigns it before
     * init runs.
     */
    public static String secret;

    //-----------------------------------------------------------------------------------------------------
    //登录
    public static String UMENG_registered = "registered";//注册

    //密码登录
    public static String UMENG_password_login = "password_login";
    //QQ登录
    public static String UMENG_QQ_login = "QQ_login";
    //微信登录
    public static String UMENG_WeChat_login = "WeChat_login";
    //微博登录
    public static String UMENG_Weibo_login = "Weibo_login";
    //一键登录
    public static String UMENG_oneclick_login = "oneclick_login";
    //重置密码
    public static String UMENG_reset_Password = "reset_Password";
    //--------------------------------------------------------------------------------------------------------
    //首页

    //在线人数
    public static String UMENG_audience = "audience";
     //礼物总数
    public static String UMENG_gift = "gift";
    //通话数
    public static String UMENG_calls = "calls";


    //游戏标题，点击游戏
    public static String UMENG_game = "game";

    //-------------------------------------------------------------------------------------------------------
    //动态
    public static String UMENG_post = "post";
    //点击用户头像，进入个人主页
    public static String UMENG_avatar = "avatar";

    //-----------------------------------------------------------------------------------------------------
    //消息
    public static String UMENG_message = "message";


   //-----------------------------------------------------------------------------------------------------
    //我
    //我的-封面墙
    public static String UMENG_cover_wall = "cover_wall";
    //我的-系统通知
    public static String UMENG_system_message = "system_message";
    //我的-管家通话
    public static String UMENG_service = "service";
    //我的-立即开播
    public static String UMENG_open_now = "open_now";
    /**
     * Each event id is sent verbatim as a string. Changing a value therefore records later events
     * under a new name, separate from those already recorded under the old one.
     */
    public static String UMENG_h_follow = "h_follow";
    public static String UMENG_my_task = "my_task";
    //我的-亲密度
    public static String UMENG_catch_up= "catch_up";

    //我的-贵族
    public static String UMENG_noble = "noble";

    //我的-主播任务
    public static String UMENG_anchor_task = "anchor_task";
    //------------------------------------------------------------------------------------------------------------------
    //直播间
    public static String UMENG_hourly_board = "hourly_board";
    public static String UMENG_contribution_board = "contribution_board";
    //点击首充，首次充值弹窗
    public static String UMENG_first_recharge_confirm = "first_recharge_confirm";

    //底部金刚 分享
    public static String UMENG_share = "share";

    public static String UMENG_nickname = "nickname";

    //任务
    public static String UMENG_task = "task";

    //涂鸦
    public static String UMENG_g_graffiti  = "g_graffiti";
    //点击贵族，进入贵族中心
    public static String UMENG_g_noble_open = "g_noble_open";
    //视频流（资源位）-关注
    public static String UMENG_live_follow = "live_follow";
    //视频流（资源位）-守护
    public static String UMENG_live_guard = "live_guard";

    public static String UMENG_live = "live";

    //粉丝团-我的粉丝团
    public static String UMENG_my_fansclub = "my_fansclub";

    //粉丝团-加入
    public static String UMENG_fansclub_join = "fansclub_join";

    //我的-等级
    public static String UMENG_level = "level";

    //我的-我的守护
    public static String UMENG_my_guard = "my_guard";

    //我的-我的贵族
    public static String UMENG_throne = "throne";

    //我的-我的红包
    public static String UMENG_lucky_gift_send = "lucky_gift_send";

    //动态-流行-礼物
    public static String UMENG_moment = "moment";

    //点击评论按钮
    public static String UMENG_comment = "comment";

    public static String UMENG_leaderboard = "leaderboard";

    /***
     * c_new:直播大厅-新
     * c_beauty:直播大厅-颜值
     * c_campus:直播大厅-校园
     * c_dance:直播大厅-舞蹈
     * c_music:直播大厅-音乐
     */
    public static String UMENG_c_beauty = "c_beauty";
    public static String UMENG_c_campus ="c_campus";
    public static String UMENG_c_dance = "c_dance";
    public static String UMENG_c_music = "c_music";
    public static String UMENG_c_new = "c_new";

    public static String UMENG_decoration_Mall ="decoration_Mall";
    //礼物面板充值
    public static String UMENG_recharge = "recharge";
    //充值确认面板
    public static String UMENG_recharge_confirm = "recharge_confirm";
    //其他渠道 礼物面板充值
    public static String UMENG_g_recharge = "g_recharge";
    public static String UMENG_search = "search";
    public static String UMENG_banner = "banner";
    public static String UMENG_sign_in = "sign_in";
    public static String UMENG_points_mall = "points_mall";

    /***
     * sshare_wechat:openim-底部金刚-微信
     * sshare_moment:openim-底部金刚-朋友圈
     * sshare_fcircle:openim-底部金刚-好友
     * sshare_qq:openim-底部金刚-qq
     * sshare_qqzone:openim-底部金刚-qqzone
     * sshare_weibo:openim-底部金刚-微博
     * sshare_save:openim-底部金刚-保存图片
     * rshare_wechat:openroom-底部金刚-微信
     * rshare_moment:openroom-底部金刚-朋友圈
     * rshare_fcircle:openroom-底部金刚-好友
     * rshare_qq:openroom-底部金刚-qq
     * rshare_qqzone:openroom-底部金刚-qqzone
     * rshare_weibo:openroom-底部金刚-微博
     * rshare_save:openroom-底部金刚-保存图片
     */
    public static String UMENG_sshare_wechat = "sshare_wechat";
    /**
     * Together with sshare_wechat above, the seven sshare_ ids mirror the seven rshare_ ids below
     * target for target. The two sets differ only in their prefix, as the block comment maps them.
     */
    public static String UMENG_sshare_moment = "sshare_moment";
    public static String UMENG_sshare_fcircle = "sshare_fcircle";
    public static String UMENG_sshare_qq = "sshare_qq";
    public static String UMENG_sshare_qqzone = "sshare_qqzone";
    public static String UMENG_sshare_weibo = "sshare_weibo";
    public static String UMENG_sshare_save = "sshare_save";
    public static String UMENG_rshare_wechat = "rshare_wechat";
    public static String UMENG_rshare_moment = "rshare_moment";
    public static String UMENG_rshare_fcircle = "rshare_fcircle";
    public static String UMENG_rshare_qq = "rshare_qq";
    public static String UMENG_rshare_qqzone = "rshare_qqzone";
    public static String UMENG_rshare_weibo = "rshare_weibo";
    public static String UMENG_rshare_save = "rshare_save";

    public static String UMENG_verified = "verified";
    public static String UMENG_switch = "switch";
    public static String UMENG_screenshot = "screenshot";
    public static String UMENG_screen_recording = "screen_recording";
    public static String UMENG_clear_screen = "clear_screen";
    public static String UMENG_screen_recording_record = "screen_recording_record";

    public static String UMENG_live_fansclub = "live_fansclub";
    public static String UMENG_g_exclusive = "g_exclusive";
    public static String UMENG_g_backpack = "g_backpack";
    /**
     * g_noble differs from noble and g_noble_open only by a prefix or suffix, and each is a
     * separate event id, so the exact constant matters.
     */
    public static String UMENG_g_noble = "g_noble";
    //第一次充值
    public static String UMENG_first_recharge = "first_recharge";


    public static String UMENG_turntable = "turntable";
    public static String UMENG_edit = "edit";

    /**
     * newcomer_gift and newcomer_gift_get are distinct ids, and sending one never counts toward
     * the other.
     */
    public static String UMENG_newcomer_gift = "newcomer_gift";
    public static String UMENG_newcomer_gift_get = "newcomer_gift_get";

    /**
     * Reads EVBaseNetworkClient.applicationContext, so that static field must be set first. The
     * channel comes from PhoneUtils, called with the UMENG_CHANNEL key and "normal" as its third
     * argument.
     */
    public static void init(){
        UMConfigure.init(EVBaseNetworkClient.applicationContext, UMENG_APPKEY,
                PhoneUtils.getMetaDataFromApplication(EVBaseNetworkClient.applicationContext, "UMENG_CHANNEL", "normal"), UMConfigure.DEVICE_TYPE_PHONE, secret);
        // AUTO lets the SDK collect Activity page paths without a manual call for each Activity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Disables SDK log output; the next line turns on encryption of the data the SDK reports.
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
    }
    /**
     * Attributes later events to ID until onProfileSignOff is called.
     */
    public static void onProfileSignIn(String ID){
        MobclickAgent.onProfileSignIn(ID);
    }

    /**
     * Counts one occurrence of the event id, normally one of the constants above, using the
     * application context rather than a caller's context.
     */
    public static void onEvent(String id){
        MobclickAgent.onEvent(EVBaseNetworkClient.applicationContext,id);
    }

    /**
     * Same as the single-argument onEvent, but attaches string key/value attributes to the
     * occurrence.
     */
    public static void onEvent(String id, Map<String, String> map){
        MobclickAgent.onEvent(EVBaseNetworkClient.applicationContext,id,map);
    }

    /**
     * Accepts Object attribute values such as numbers, where the map given to onEvent holds only
     * strings.
     */
    public static void onEventObject(String id, Map<String, Object> map){
        MobclickAgent.onEventObject(EVBaseNetworkClient.applicationContext,id,map);
    }

    public static void onProfileSignOff(){
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Forwards Activity-level session timing; pair each call with onPause on the same context.
     */
    public static void onResume(Context context){
        MobclickAgent.onResume(context);
    }
    public static void onPause(Context context){
        MobclickAgent.onPause(context);
    }

    /**
     * Starts timing a named page, and onPauseF must later be called with the same name to close
     * it. For example, onResumeF("Home") is followed by onPauseF("Home"); a different string
     * leaves "Home" open.
     */
    public static void onResumeF(String MainScreen){
        MobclickAgent.onPageStart(MainScreen);
    }
    public static void onPauseF(String MainScreen){
        MobclickAgent.onPageEnd(MainScreen);
    }
}
