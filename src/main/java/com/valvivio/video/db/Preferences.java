/*
 * Keeps the app's local settings and cached data in one private SharedPreferences file, as a
 * single shared instance. Callers pass one of the many key constants to the typed get/put methods,
 * or use the helpers built on them for the login session, beauty parameters, JSON-encoded objects
 * and lists, and per-user flags. Every write opens its own editor and calls apply, so a multi-step
 * helper such as logout makes several separate commits. Per-user flags get their key from
 * getSplicingKey, which prefixes the current user's name, so they survive logout and are only
 * found again under the same name.
 */
package com.valvivio.video.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.ShutUpListEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.UserUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single instance is built at class load and handed out by getInstance, so every caller reads
 * and writes the same SharedPreferences object.
 */
public class Preferences {

    /**
     * Name of the backing preferences file. Every key below lives in this one file, which the
     * constructor opens with Context.MODE_PRIVATE.
     */
    private static final String PREF_NAME = "appsys.local.dbfile";
    /**
     * Handle to the preferences file. Reads go straight to it, and every write opens a fresh
     * editor on it.
     */
    private SharedPreferences mSettings;
    /**
     * Built eagerly during class initialization with the context from YZBApplication.getApp(), so
     * the first touch of any static member of Preferences runs that call.
     */
    private static Preferences mPreferences = new Preferences(YZBApplication.getApp());
    /**
     * The string values of these constants are what gets stored on disk. Changing a value orphans
     * data already saved under the old string, even if the constant's name stays the same.
     */
    public static final String KEY_USER_NICKNAME = "nickname";
    /**
     * Stores the user number under the key "name", not "number". getUserNumber, setUserNumber,
     * storageUserInfo and logout all go through this constant.
     */
    public static final String KEY_USER_NUMBER = "name";
    /**
     * Session token. isLogin treats the user as logged in only when both this and KEY_USER_NUMBER
     * are non-empty.
     */
    public static final String KEY_SESSION_ID = "sessionid";
    public static final String KEY_LOGIN_PHONE_NUMBER = "login_phone_number";
    public static final String KEY_ANCHOR_LOCATION = "KEY_ANCHOR_LOCATION";
    public static final String KEY_EXCHANGE_COINS = "key_exchange_coins";
    public static final String KEY_CACHED_HEADER = "cache_header_json";
    public static final String KEY_CACHED_CAROUSEL_INFO_JSON = "key_cached_carousel_info_json";
    public static final String KEY_CACHED_USER_INFO_JSON = "cache_user_info_json";
    public static final String KEY_HOME_PAGE_VEDIO = "home_page_vedio";
    public static final String KEY_CACHE_LOCATION = "cache_location";
    public static final String KEY_CACHE_NEARBY_USERS_JSON = "cache_nearby_users_json";
    public static final String KEY_GUESS_BTES_OBJECTS = "key_guess_bets_objects";
    public static final String KEY_SOLO_ID = "key_solo_id";
    public static final String KEY_SHOW_GIFT_TIP = "key_show_gift_tip";
    public static final String KEY_SHOW_GUARD_TIP = "key_show_guard_tip";
    public static final String KEY_SHOW_HEAD_TIP = "key_show_head_tip";
    public static final String KEY_SHOW_FOCUS_TIP = "key_show_focus_tip";
    public static final String KEY_SHOW_LIVE_TIP = "key_show_live_tip";
    public static final String KEY_NOTICE_ME_ADVISE = "key_notice_me_advise";
    public static final String KEY_PRIVATE_CHAT_ME_ADVISE = "key_private_chat_me_advise";
    public static final String KEY_LIVE_AUTH_DESC = "key_live_auth_desc";
    public static final String KEY_CHAT_ZZ = "KEY_CHAT_ZZ";
    public static final String KEY_TREND_DESC = "key_trend_desc";
    public static final String KEY_APP_RECHARGE_FLAG = "key_app_recharge_flag";
    public static final String KEY_WISH_DESC = "key_wish_desc";
    public static final String KEY_CJ_PIC_PATH = "key_cj_pic_path";
    public static final String KEY_GAME_SCORE_SHOP = "key_game_score_shop";
    /**
     * isLotteryEnable treats any non-empty string under this key as "enabled", so the stored value
     * matters only for being empty or not.
     */
    public static final String KEY_LIVE_LUCKY_DRAW = "key_live_luck_draw";
    public static final String KEY_RECHARGE_PROTOCOL = "key_recharge_pro";
    public static final String KEY_LIVING_RIGHT_MENU = "living_right_menu";
    public static final String KEY_LAST_REQUEST_PERMISSION_TIMESTAMP = "key_last_request_permission_timestamp";
    public static final String KEY_LAST_CHECK_UPDATE_TIME = "last_check_update_time";
    public static final String KEY_IS_FORCE_UPDATE = "is_force_update";
    public static final String KEY_LAST_CHECK_GUARD_EXPIRE_TIME = "last_check_guard_expire_time";
    public static final String KEY_NEW_DEVICES_TRACE = "key_new_devices_trace";
    public static final String KEY_IS_NEW_DEVICES = "key_is_new_devices";
    public static final String KEY_CURRENT_REMOTE_VERSION = "key_current_remote_version";
    public static final String KEY_LATEST_URL = "key_latest_url";
    public static final String KEY_LIVING_IM_CHECKED = "key_living_im_checked";
    public static final String KEY_LIVING_TIPS_CONTROL = "key_living_tips_control";
    public static final String KEY_LIVING_CHENGJIU = "key_living_chengjiu";
    public static final String KEY_LIVING_CHEGNHAO = "key_living_chenhao";
    public static final String KEY_LIVING_DALIY_TASK = "key_living_daliy_task";
    public static final String KEY_LIVE_PRE_LAST_SETTING_TOPIC_TITLE = "key_live_pre_last_setting_topic_title";
    public static final String KEY_MEMEDA_GOOD_ID = "key_memeda";
    public static final String KEY_ID_ACCOUNT_LIST = "key_id_account_list";
    public static final String KEY_AGREE_UPDATE_ENCLOSURE = "key_agree_update_enclosure";

    public static final String KEY_LIVE_GAG_TIPS_DIALOG = "key_live_gag_tips_dialog";
    public static final String KEY_LIVE_ROOM_RECHARGE_PATH = "key_live_room_recharge_path";
    public static final String KEY_COUNTDOWN_GIFT_ID = "key_countdown_gift_id";
    public static final String KEY_SHOW_SHARE_TIP = "key_show_share_tip";
    public static final String KEY_NOT_NOTICE_ME = "key_not_notice";
    public static final String KEY_TESSA_YOU = "key_tessa_you";
    public static final String KEY_IS_RECHARGE_SHOW = "key_is_recharge_show";
    public static final String KEY_REGISTER_USER_IMAGE = "user_Image";
    public static final String KEY_USER_FEED_BACK_TOKEN = "user_feed_back_token";
    public static final String KEY_USER_IM_USER = "key_user_im_user";
    public static final String KEY_IS_DEBUG_SERVER = "server_type";
    public static final String KEY_IN_CHECKING = "key_in_checking";
    public static final String KEY_NOTICE_PUSH_NEW_CHAT = "key_notice_push_new_chat";
    /**
     * Used by putChatingRoomID and clearChatingRoom. Clearing writes an empty string instead of
     * removing the key.
     */
    public static final String kEY_IM_CHATING_ROO_ID = "key_im_chating_room_id";
    public static final String KEY_PK_GUESS_ENABLE = "key_pk_guess_desc";
    /**
     * Written false by storageUserInfo on login and true by logout(true), so it tells whether the
     * last sign-out was the forced kind.
     */
    public static final String KEY_IS_LOGOUT = "is_logout";
    public static final String KEY_IM_PERSONAL_CHANNEL = "key_im_person_channel";
    public static final String KEY_MI_LIAO_CONTROL = "key_mi_liao_control";
    public static final String KEY_FANS_CLUB_CONTROL = "key_fans_club_control";
    public static final String KEY_DSP_SUPERB = "dsp_superb";
    public static final String KEY_SHOW_WATCHER_SOLO_TIP = "key_show_watcher_solo_tip";
    public static final String KEY_SHOW_ANCHOR_SOLO_TIP = "key_show_anchor_solo_tip";
    public static final String IS_FIRST_JOIN_PALYER = "IS_FIRST_JOIN_PALYER";
    public static final String IS_FIRST_JOIN_SOLO = "IS_FIRST_JOIN_SOLO";
    public static final String KEY_PK_ENABLE = "key_pk_enable";
    public static final String KEY_LATEST_URL_PUBLISH = "key_latest_url_publish_publish";
    public static final String KEY_USER_SET_PASSWORD = "user_set_password";
    public static final String KEY_SHOW_HOME_LIVE_TIP_COUNT = "show_home_live_tip_count";
    public static final String KEY_FIRST_MESSAGE = "key_first_message";
    public static final String KEY_FROM_HOT_SOLO_SORT = "from_hot_solo_sort";
    public static final String KEY_PAY_PAL = "key_pay_pal";
    public static final String KEY_APP_WITHDRAW = "key_app_withdraw";
    public static final String KEY_RECORD_ACTIVITY_IS_LIVE = "key_record_activity_is_live";
    public static final String KEY_BIND_ALIPAY = "key_bind_alipay";
    public static final String KEY_CHANGE_USER_NAME = "key_change_user_name";
    public static final String KEY_USER_SHOW_SET_PASSWORD = "user_show_set_password";
    public static final String KEY_USER_SHOW_SET_PASSWORD_DET = "user_show_set_password_detection";
    public static final String KEY_HEARTBEAT_INTERVAL = "heart_beat_interval";
    public static final String KEY_IS_FIRST_OPEN_SOFTKEYBOARD = "key_first_open_softkeyboard";
    public static final String KEY_HAVE_SHOW_PUSH_TIP = "key_have_show_push_tip";
    public static final String KEY_HAVE_SHOW_4G_TIP = "key_have_show_4g_tip";
    public static final String KEY_ROOM_CHARGE_DESC = "key_room_charge_desc";
    public static final String KEY_SPECIAL_SHARE_RUL = "key_special_share_url";
    public static final String KEY_IS_LIVE_BEAUTY_ENABLED = "key_is_live_beauty_enabled";
    public static final String KEY_BEAUTY_SIMPLE_RED = "key_beauty_simple_red";
    public static final String KEY_BEAUTY_SIMPLE_SKIN = "key_beauty_simple_skin";
    public static final String KEY_BEAUTY_SIMPLE_WHITE = "key_beauty_simple_white";
    public static final String KEY_HAS_SHOW_PRIVACY_AGREEMENT = "key_has_show_privacy_agreement";
    public static final String KEY_LAST_SHARE_LIVE_TYPE = "key_last_share_live_type";
    public static final String KEY_LAST_SOLO_PRICE = "key_last_set_solo_price";
    public static final String KEY_MIC_ENABLE = "key_mic_enable";
    public static final String KEY_SOLO_IN_LIVE_CHECKED = "key_solo_in_live_checked";

    public static final String KEY_PARAM_GAME_ROOM_URL = "key_param_game_room_url";
    public static final String KEY_PARAM_CONTACT_US_URL = "key_param_contact_info_url";
    public static final String KEY_PARAM_CERTIFICATION_URL = "key_param_certifacation_url";
    public static final String KEY_PARAM_PROMOTION_URL = "key_param_promotion_url";
    public static final String KEY_PARAM_ASSET_E_COIN_ACCOUNT = "key_param_asset_e_coin_account";
    public static final String KEY_PARAM_ASSET_BARLEY_ACCOUNT = "key_param_asset_barley_account";
    public static final String KEY_PARAM_ASSET_FAQ_URL = "key_param_asset_faq_url";
    public static final String KEY_PARAM_PAY_FAQ_URL = "key_param_pay_faq_url";
    public static final String KEY_PARAM_SOLO_REVERSE_CALL = "key_param_solo_reverse_call";
    public static final String KEY_PARAM_COVERWALL_INFO_URL = "key_param_overwall_info_url";

    public static final String KEY_PARAM_PHONE_BIND = "key_param_phone_bind";
    public static final String KEY_PARAM_WX_ASSET_JSON = "key_param_wx_asset_json";
    public static final String KEY_PARAM_USER_CASHOUT_INFO_URL = "key_param_user_cashout_info";
    public static final String KEY_PARAM_CERTIFICATION = "key_param_certification";
    public static final String KEY_PARAM_IMAGES_JSON = "key_param_image_json";
    public static final String KEY_PARAM_SUPER_MANAGER_LIST_JSON = "key_param_super_manager_list_json";
    public static final String KEY_PARAM_ST_FILTER_LIST_JSON = "key_param_st_filter_list_json";
    public static final String KEY_PARAM_COO_GOODS_JSON = "key_param_coo_goods_json";
    public static final String KEY_PARAM_SWITCH_SAVE_DURATION = "key_param_switch_save_duration";
    public static final String KEY_PARAM_ANCHOR_MANAGER_MAP_JSON = "key_param_anchor_manager_map_json";
    public static final String KEY_PARAM_FREE_USER_INFO_US_URL = "key_param_free_user_info_us_url";
    public static final String KEY_PARAM_TOPIC_LIST_JSON = "key_param_topic_list_json";
    public static final String KEY_PARAM_RECOMMEND_TYPE = "key_param_recommend_type";
    public static final String KEY_PARAM_PRIVATE_MANAGER_LIST_JSON = "key_param_private_manager_list_json";
    public static final String KEY_PARAM_COMMENT_JSON = "key_param_comment_json";
    public static final String KEY_PARAM_USER_LEVEL_INFO_URL = "key_param_user_level_info_url";
    public static final String KEY_PARAM_GOODS_SEND_QUANTITY = "key_param_goods_send_quantity";
    public static final String KEY_PARAM_AGORA_KEY = "key_param_agora_app_key";
    public static final String KEY_PARAM_AGORA_KEY_PK_MIC = "key_param_agora_app_key_pk_mic";
    public static final String KEY_PARAM_SCREEN_LIST_JSON = "key_param_screen_list_json";
    public static final String KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON";
    public static final String KEY_PARAM_COVERWALL_DefaultCoverWall_URL  = "KEY_PARAM_COVERWALL_DefaultCoverWall_URL";
    public static final String KEY_PARAM_SHOW_FULL_GAME  = "key_param_show_full_game";
    public static final String KEY_PARAM_PRAISE_DATE = "key_param_praise_date";
    public static final String KEY_PARAM_PRAISE_COUNT = "key_param_praise_count";
    public static final String KEY_PARAM_PRAISE_TYPE = "key_param_praise_type";
    public static final String KEY_PARAM_SHARE_JSON  = "key_param_share_json";
    public static final String KEY_PARAM_YB_ANDROID_TAG  = "KEY_PARAM_YB_ANDROID_TAG";
    /**
     * The persisted string is "is_ignore_update". When inspecting the preferences file, look for
     * that string rather than something derived from the constant name.
     */
    public static final String KEY_IS_HAVE_UNREAD_MESSAGE = "is_ignore_update";

    /**
     * Of this interrupted-live group, logout removes only the vid and push-url entries. The pay
     * entry and the audio-mode entry are left as they are.
     */
    public static final String KEY_LAST_LIVE_INTERRUPT_VID = "last_live_interrupt_vid";
    public static final String KEY_LAST_LIVE_INTERRUPT_PAY = "last_live_interrupt_pay";
    public static final String KEY_LAST_LIVE_INTERRUPT_PUSH_URL = "last_live_interrupt_push_url";
    public static final String KEY_LAST_LIVE_IS_AUDIO_MODE = "last_live_is_audio_mode";

    public static final String KEY_LAST_WATCH_PLAYBACK_VID = "last_watch_playback_vid";
    public static final String KEY_LAST_WATCH_PLAYBACK_POSITION = "last_watch_playback_position";

    public static final String LOGIN_BY_PHONE = "login_by_phone";//手机号码-短信验证码
    public static final String LOGIN_BY_ID = "login_by_id";
    public static final String LOGIN_BY_QUICK = "login_by_quick";//手机号一键登录
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String kEY_IM_CHAT_PANEL_EXITS = "key_im_chat_panel_exits";
    /**
     * Holds a HashMap<Integer,Float> that is Java-serialized and then Base64-encoded by
     * putBeautyParams. It is read back by getBeautyParams.
     */
    public static final String KEY_ST_BEAUTY_PARAMS = "key_st_beauty_params";
    public static final String KEY_COUNTRY_NAME = "countryName";

    public static final String IS_SHOW_TASK_RED = "IS_SHOW_TASK_RED";
    public static final String KEY_PK_BG = "key_pk_bg";
    public static final String KEY_CHAT_HB = "KEY_CHAT_HB";
    public static final String KEY_SLIDE_DESC = "KEY_SLIDE_DESC";
    public static final String KEY_MEI_QIA = "key_mei_qia";
    public static final String KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"; //封面墙默认
    public static final String KEY_RANK_CLICK = "key_rank_click";

    /**
     * Static and mutable, shared by the whole process and not written to the preferences file by
     * this class. getDataList is the reader that returns lists of this entity type.
     */
    public static List<ShutUpListEntity> shutUpList;//禁言列表
    public static final String KEY_FIRST_RECHARGE_COUNT = "first_recharge_count";
    public static final String KEY_FIRST_RECHARGE_INFO = "key_first_recharge_info";
    public static final String KEY_FIRST_RECHARGE_FLAG = "key_first_recharge_flag";
    public static final String KEY_RECHARGE_REWARD_FLAG = "key_recharge_reward_flag";
    /**
     * Private, because it is only used through getSplicingKey in putHasShowSendGiftDialog and
     * hasShowSendGiftDialog, which makes the flag per user.
     */
    private static final String KEY_SEND_GIFT_GUIDE = "key_send_gift_guide";//依据名字用户去送礼物的引导语
    /**
     * Private base for a per-user counter. increaseVideoFloatAuthCount and getVideoFloatAuthCount
     * prefix it with the user name before use.
     */
    private static final String VIDEO_FLOAT_SHOW_COUNT = "video_float_show_count";
    public static final String VIDEO_FLOAT_ENABLE = "video_float_enable";
    public static final String MY_GUARD_LEVEL_1 = "my_guard_level_1";
    public static final String GOODS_FANCY = "goods_fancy";
    public static final String GOODS_LUXURY = "goods_luxury";
    public static final String GUARD_LIST_1 = "guard_list_1";
    public static final String BUY_GUARD_AVATAR_1 = "buy_guard_avatar_1";
    public static final String MY_GUARD_LEVEL_2 = "my_guard_level_2";
    public static final String GUARD_LIST_2 = "guard_list_2";
    public static final String BUY_GUARD_AVATAR_2 = "buy_guard_avatar_2";
    public static final String MY_GUARD_LEVEL_3 = "my_guard_level_3";
    public static final String GUARD_LIST_3 = "guard_list_3";
    public static final String BUY_GUARD_AVATAR_3 = "buy_guard_avatar_3";
    public static final String GIFT_LIST = "gift_list";
    public static final String GIFT_LIST_TYPE = "gift_list_type";
    public static final String KEY_GUESS_BETS_AMOUNT = "key_guess_bets_amount";
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    public static final String KEY_CHANNEL_NAME = "key_channel_name";
    public static final String KEY_IM_TOKEN = "key_im_token";
    public static final String KEY_IM_TOKEN_TIME = "key_im_token_time";
    public static final String KEY_IM_TOKEN_ENABLE = "key_im_token_enable";
    public static final String KEY_IM_TOKEN_URL = "key_im_token_url";
    public static final String NOBLE_APPROACH_HINT_3 = "noble_approach_hint_3";
    public static final String NOBLE_APPROACH_HINT_4 = "noble_approach_hint_4";
    public static final String NOBLE_APPROACH_HINT_5 = "noble_approach_hint_5";
    public static final String NOBLE_APPROACH_HINT_6 = "noble_approach_hint_6";
    public static final String NOBLE_APPROACH_HINT_7 = "noble_approach_hint_7";
    public static final String NOBLE_AVATAR_POP_BOX_5 = "noble_avatar_pop_box_5";
    public static final String NOBLE_AVATAR_POP_BOX_6 = "noble_avatar_pop_box_6";
    public static final String NOBLE_AVATAR_POP_BOX_7 = "noble_avatar_pop_box_7";
    public static final String NOBLE_CAR_3 = "noble_car_3";
    public static final String NOBLE_CAR_4 = "noble_car_4";
    public static final String NOBLE_CAR_5 = "noble_car_5";
    public static final String NOBLE_CAR_6 = "noble_car_6";
    public static final String NOBLE_CAR_7 = "noble_car_7";
    public static final String NOBLE_COMMENT_LABEL_1 = "noble_comment_label_1";
    public static final String NOBLE_COMMENT_LABEL_2 = "noble_comment_label_2";
    public static final String NOBLE_COMMENT_LABEL_3 = "noble_comment_label_3";
    public static final String NOBLE_COMMENT_LABEL_4 = "noble_comment_label_4";
    public static final String NOBLE_COMMENT_LABEL_5 = "noble_comment_label_5";
    public static final String NOBLE_COMMENT_LABEL_6 = "noble_comment_label_6";
    public static final String NOBLE_COMMENT_LABEL_7 = "noble_comment_label_7";
    public static final String NOBLE_HEAD_LABEL_1 = "noble_head_label_1";
    public static final String NOBLE_HEAD_LABEL_2 = "noble_head_label_2";
    public static final String NOBLE_HEAD_LABEL_3 = "noble_head_label_3";
    public static final String NOBLE_HEAD_LABEL_4 = "noble_head_label_4";
    public static final String NOBLE_HEAD_LABEL_5 = "noble_head_label_5";
    public static final String NOBLE_HEAD_LABEL_6 = "noble_head_label_6";
    public static final String NOBLE_HEAD_LABEL_7 = "noble_head_label_7";
    public static final String NOBLE_LEVEL = "NOBLE_LEVEL";
    public static final String IS_FIRST_JOIN_SLIDE = "is_first_join_slide";
    public static final String LAUNCHER_ICON = "launcher_icon";
    public static final String LIVING_CONTRIBUTION_ZONG_1 = "living_contribution_zong_1";
    public static final String LIVING_CONTRIBUTION_LIST_1 = "living_contribution_list_1";
    public static final String LIVING_CONTRIBUTION_ZONG_2 = "living_contribution_zong_2";
    public static final String LIVING_CONTRIBUTION_LIST_2 = "living_contribution_list_2";
    public static final String LIVING_CONTRIBUTION_ZONG_3 = "living_contribution_zong_3";
    public static final String LIVING_CONTRIBUTION_LIST_3 = "living_contribution_list_3";
    public static final String LIVING_ZONG_BANG_1 = "living_zong_bang_1";
    public static final String LIVING_ZONG_BANG_2 = "living_zong_bang_2";
    public static final String LIVING_ZONG_BANG_3 = "living_zong_bang_3";
    public static final String KEY_SHOW91_GAME = "key_show91_game";
    public static final String BROADCAST_CHANNEL = "broadcast_channel";
    public static final String CUSTOM_PROFILE = "custom_profile";
    public static final String LIVE_STEALTH = "Live_Stealth";
    public static final String BROADCAST_BROADCAST_SOCKET_CHANNEL = "BROADCAST_SOCKET_CHANNEL";
    public static final String HOME_GUIDE_CONTENT = "homeGuideContent";
    public static final String HOME_GUIDE_URL = "homeGuideUrl";
    public static final String BADGE_ICON = "badge_icon_";
    public static final String BADGE_COMMENT = "badge_comment_";
    public static final String KEY_WS_BEST_IP_VALIDITY = "key_ws_best_ip_validity";
    public static final String KEY_FILTER_SELECT_VALUE = "key_filter_select_value";
    public static final String KEY_FILTER_SELECT_MD5 = "key_filter_select_md5";
    public static final String UI_GUARD_1 = "ui_guard_1";
    public static final String UI_GUARD_2 = "ui_guard_2";
    public static final String UI_GUARD_3 = "ui_guard_3";
    public static final String UI_NIAN_BANG_1 = "ui_nian_bang_1";
    public static final String UI_NIAN_BANG_2 = "ui_nian_bang_2";
    public static final String UI_NIAN_BANG_3 = "ui_nian_bang_3";
    public static final String UI_ZONG_BANG_1 = "ui_zong_bang_1";
    public static final String UI_ZONG_BANG_2 = "ui_zong_bang_2";
    public static final String UI_ZONG_BANG_3 = "ui_zong_bang_3";
    public static final String UI_ANCHOR_PROFILE = "ui_anchor_profile";
    public static final String UI_COMMENT_GUARD_BG_COLOR_1 = "ui_comment_guard_bg_color_1";
    public static final String UI_COMMENT_GUARD_BG_COLOR_2 = "ui_comment_guard_bg_color_2";
    public static final String UI_COMMENT_GUARD_BG_COLOR_3 = "ui_comment_guard_bg_color_3";
    public static final String UI_COMMENT_GUARD_ICON_1 = "ui_comment_guard_icon_1";
    public static final String UI_COMMENT_GUARD_ICON_2 = "ui_comment_guard_icon_2";
    public static final String UI_COMMENT_GUARD_ICON_3 = "ui_comment_guard_icon_3";
    public static final String UI_COMMENT_NOBLE_BG_COLOR_3 = "ui_comment_noble_bg_color_3";
    public static final String UI_COMMENT_NOBLE_BG_COLOR_4 = "ui_comment_noble_bg_color_4";
    public static final String UI_COMMENT_NOBLE_BG_COLOR_5 = "ui_comment_noble_bg_color_5";
    public static final String UI_COMMENT_NOBLE_BG_COLOR_6 = "ui_comment_noble_bg_color_6";
    public static final String UI_COMMENT_NOBLE_BG_COLOR_7 = "ui_comment_noble_bg_color_7";
    public static final String UI_COMMENT_NOBLE_PREFIX = "ui_comment_noble_prefix_";
    public static final String UI_COMMENT_WEALTH_ICON_1 = "ui_comment_wealth_icon_1";
    public static final String UI_COMMENT_WEALTH_ICON_2 = "ui_comment_wealth_icon_2";
    public static final String UI_COMMENT_WEALTH_ICON_3 = "ui_comment_wealth_icon_3";
    public static final String UI_COMMENT_WEALTH_ICON_4 = "ui_comment_wealth_icon_4";
    public static final String UI_COMMENT_WEALTH_ICON_5 = "ui_comment_wealth_icon_5";
    public static final String UI_COMMENT_WEALTH_ICON_6 = "ui_comment_wealth_icon_6";
    public static final String UI_COMMENT_WEALTH_ICON_7 = "ui_comment_wealth_icon_7";
    public static final String UI_COMMENT_WEALTH_ICON_8 = "ui_comment_wealth_icon_8";
    public static final String UI_COMMENT_WEALTH_ICON_9 = "ui_comment_wealth_icon_9";
    public static final String UI_COMMENT_WEALTH_PREFIX = "ui_comment_wealth_prefix_";
    public static final String UI_NOBLE_1 = "ui_noble_1";
    public static final String UI_NOBLE_2 = "ui_noble_2";
    public static final String UI_NOBLE_3 = "ui_noble_3";
    public static final String UI_NOBLE_4 = "ui_noble_4";
    public static final String UI_NOBLE_5 = "ui_noble_5";
    public static final String UI_NOBLE_6 = "ui_noble_6";
    public static final String UI_NOBLE_7 = "ui_noble_7";
    public static final String UI_NOBLE_PROFILE = "ui_noble_profile_";
    public static final String UI_NOBLE_PROFILE_BG = "ui_noble_profile_bg_";
    public static final String NEWER_BAG_GIFT_DESC = "newer_bag_gift_desc";
    /**
     * Static in-memory value that starts empty and is not saved by this class. LAST_LOGIN_WAY is
     * the key for a persisted login way.
     */
    public static String loginWay = "";
    public static final String IS_BLESS_BAG_GOT = "is_bless_bag_got";
    public static final String WISH_BOOST_OPTION_LIST = "wish_boost_option_list";
    public static final String ANCHOR_AUTHENTICATION = "anchor_authentication";
    public static final String LAST_LOGIN_WAY = "last_login_way";
    public static final String IS_CLOSE_GIFT_EFFECTS = "is_close_gift_effects";
    public static final String REPLAY_PB_HASH = "replay_pb_hash";
    public static final String VIDEO_NPS_HASH = "video_nps_hash";
    public static final String VIDEO_PS_HASH = "video_ps_hash";
    public static final String VIDEO_CHECK_TO_PAY_DESC = "video_check_to_pay_desc";
    public static final String VIDEO_CHECK_TO_PUBLIC_DESC = "video_check_to_public_desc";
    public static final String LING_QU_BIG_BLESS_BAG_STATUS = "ling_qu_big_bless_bag_status";
    public static final String SHARE_BUTTON_LIST = "share_button_list";
    /**
     * Private base key for the per-user flag set by setHasCloseFirstRechargeUserAction and read by
     * isFirstRechargeCloseByUser.
     */
    private static final String FIRST_RECHARGE_CLOSE_BY_USER = "first_recharge_close_by_user";
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    public static final String UNREAD_MESSAGE_COUNT = "unread_message_count";
    public static final String IS_OPEN_CONVER = "is_open_conver";

    public static final String RESHAPE_JAW = "reshape_jaw";
    public static final String RESHAPE_EYE_MOVE = "reshape_eye_move";
    public static final String RESHAPE_EYE_PLUMP = "reshape_eye_plump";
    public static final String RESHAPE_EYE_SPACING = "reshape_eye_spacing";
    public static final String RESHAPE_EYE_ROTATE = "reshape_eye_rotate";
    public static final String RESHAPE_CHEEK = "reshape_cheek";
    public static final String RESHAPE_NOSE_LONG = "reshape_nose_long";
    public static final String RESHAPE_REMOVE_POUCH = "reshape_remove_pouch";
    public static final String RESHAPE_SMILE_FOLDS = "reshape_smile_folds";
    public static final String RESHAPE_BRIGHTEN_EYE = "reshape_brighten_eye";
    public static final String RESHAPE_WHITEN_TEETH = "reshape_whiten_teeth";
    public static final String RESHAPE_SINGLE_TO_DOUBLE_EYELID = "reshape_single_to_double_eyelid";
    public static final String RESHAPE_MOUTH_MOVE = "reshape_mouth_move";
    public static final String RESHAPE_MOUTH_SMILE = "reshape_mouth_smile";
    public static final String BEAUTY_SWITCH = "beauty_switch";
    public static final String BYTE_DANCE_CHEEK_RESHAPE_VALUE = "byte_dance_cheek_reshape_value";
    public static final String BYTE_DANCE_EYE_RESHAPE_VALUE = "byte_dance_eye_reshape_value";
    public static final String BYTE_DANCE_FOREHEAD_VALUE = "byte_dance_forehead_value";
    public static final String BYTE_DANCE_NOSE_LEAN_VALUE = "byte_dance_nose_lean_value";
    public static final String BYTE_DANCE_MOUTH_ZOOM_VALUE = "byte_dance_mouth_zoom_value";
    public static final String BYTE_DANCE_CHIN_VALUE = "byte_dance_chin_value";
    public static final String BYTE_DANCE_FACE_SMALL_VALUE = "byte_dance_face_small_value";
    public static final String BYTE_DANCE_FACE_CUT_VALUE = "byte_dance_face_cut_value";

    public static final String BYTE_DANCE_SMOOTH_VALUE = "byte_dance_smooth_value";
    public static final String BYTE_DANCE_WHITEN_VALUE = "byte_dance_whiten_value";
    public static final String BYTE_DANCE_FILTER_VALUE = "byte_dance_filter_value";
    public static final String BYTE_DANCE_SHARPEN_VALUE = "byte_dance_sharpen_value";
    public static final String BYTE_DANCE_STICKER_PATH = "byte_dance_sticker_path";
    public static final String BYTE_DANCE_COMPOSE_NODE = "byte_dance_compose_node";
    public static final String BYTE_DANCE_FILTER_PATH = "byte_dance_filter_path";
    public static final String BYTE_DANCE_COMPOSER_VALUE = "byte_dance_composer_value";
    public static final String BYTE_DANCE_FILTER_POSITION = "byte_dance_filter_position";
    public static final String BYTE_DANCE_STICKER_POSITION = "byte_dance_sticker_position";
    public static final String DIALOG_VIDEO_FLOAT_SHOWN = "dialog_video_float_shown";
    public static final String OTHER_AUTHOR_LOGOURL = "other_author_logourl";
    public static final String OTHER_AUTHOR_NAME = "other_author_name";
    public static final String OTHER_AUTHOR_NICK_NAME = "other_author_nick_name";
    public static final String DO_NOT_DISTURB_MODE_SWITCH = "do_not_disturb_mode_switch";
    public static final String FIRST_RECHARGE_AWARD_LIST = "first_recharge_award_list";
    public static final String GAME_RUNNY_TOGGLE = "game_runny_toggle";
    public static final String GRAFFITI_CANVAS = "graffiti_canvas";
    public static final String IS_FIRST_CLOSE_GIFT = "is_first_close_gift_special";
    public static final String IS_FIRST_OPEN_GIFT = "is_first_open_gift_special";
    public static final String RECORDER_CHANGE_PRICE_TOGGLE = "recorder_change_price_toggle";
    public static final String TENCENT_APP_ID = "tencent_app_id";
    public static final String TENCENT_BIZ_ID = "tencent_biz_id";
    public static final String TENCENT_SDK_APP_ID = "tencent_sdk_app_id";
    /**
     * logout clears this with putObject(null), which stores an empty string, so getObject returns
     * null for it afterwards.
     */
    public static final String TODAY_SIGN_INFO = "TODAY_SIGN_INFO";


    /**
     * Private so that the static field is the only instance. MODE_PRIVATE limits the file to this
     * app.
     */
    private Preferences(Context context) {
        mSettings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the same eagerly built instance for any context passed in. The argument is not read.
     */
    public static Preferences getInstance(Context context) {
        return mPreferences;
    }

    public static Preferences getInstance() {
        return mPreferences;
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type. Keep
     * each key tied to one type across all callers.
     */
    public int getInt(String key, int defaultValue) {
        return mSettings.getInt(key, defaultValue);
    }

    /**
     * True for any stored value, including an empty string. For example, after clearChatingRoom or
     * putObject(tag, null) the key still exists and this returns true.
     */
    public boolean isContains(String key){
        return mSettings.contains(key);
    }

    /**
     * Returns "" both when the key is missing and when an empty string was stored. Use isContains
     * to tell those two cases apart.
     */
    public String getString(String key) {
        return mSettings.getString(key, "");
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background. A following
     * getInt therefore already sees the new value.
     */
    public void putInt(String key,int value){
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The parameter is the room id value to store. The key is always kEY_IM_CHATING_ROO_ID.
     */
    public void putChatingRoomID(String key) {
        putString(kEY_IM_CHATING_ROO_ID, key);
    }

    /**
     * Reads the string stored under KEY_CACHED_HEADER, or "" if none. The argument does not affect
     * which key is read.
     */
    public String getLogoUrl(String key) {
        return mSettings.getString(Preferences.KEY_CACHED_HEADER, "");
    }

    /**
     * Stores the argument as the value of KEY_CACHED_HEADER, which getLogoUrl reads back.
     */
    public void setLogoUrl(String key) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(KEY_CACHED_HEADER, key);
        editor.apply();
    }

    /**
     * Stores "" instead of removing the key, so getString returns "" and isContains stays true.
     */
    public void clearChatingRoom() {
        putString(kEY_IM_CHATING_ROO_ID, "");
    }

    /**
     * By the SharedPreferences contract, a null value here is the same as remove(key).
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The default comes back only when the key is missing. A stored empty string is returned as
     * is.
     */
    public String getString(String key, String defaultValue) {
        return mSettings.getString(key, defaultValue);
    }

    /**
     * Stored as a long. Reading the same key with getInt or getFloat throws ClassCastException.
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is missing.
     */
    public long getLong(String key, long defaultValue) {
        return mSettings.getLong(key, defaultValue);
    }

    /**
     * Like the other put methods, this commits on its own. Several calls in a row are not one
     * atomic change.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is missing, and throws ClassCastException if the key holds
     * a non-boolean.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mSettings.getBoolean(key, defaultValue);
    }

    /**
     * Stored as a float. Read it back only with getFloat.
     */
    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(String key, float defaultValue) {
        return mSettings.getFloat(key, defaultValue);
    }

    /**
     * Wipes every key in the file: session, per-user spliced flags, device flags and cached JSON.
     * This is broader than logout, which removes a chosen set.
     */
    public void clear() {
        SharedPreferences.Editor edit = mSettings.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Removing a missing key changes nothing. Afterwards isContains returns false and the getters
     * return their defaults.
     */
    public void remove(String key) {
        SharedPreferences.Editor edit = mSettings.edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * Defaults to false when putLiveStealth has never been called.
     */
    public boolean isLiveStealth() {
        return getBoolean(LIVE_STEALTH, false);
    }

    /**
     * Reads the "name" key written by setUserNumber and storageUserInfo, or "" when logged out.
     */
    public String getUserNumber() {
        return getString(KEY_USER_NUMBER, "");
    }

    /**
     * Changes only the stored value. The in-memory User object is updated separately by
     * updateUserNumber.
     */
    public void setUserNumber(String key) {
        putString(KEY_USER_NUMBER, key);
    }

    public void putLiveStealth(boolean isStealth) {
        putBoolean(LIVE_STEALTH, isStealth);
    }

    /**
     * Empty after logout, because logout removes KEY_USER_NICKNAME.
     */
    public String getUserNickname() {
        return getString(KEY_USER_NICKNAME, "");
    }

    /**
     * Changes the name on the application's User object and hands it to UserUtil.setUser. It does
     * not write KEY_USER_NUMBER, and does nothing when getUser_2() returns null.
     */
    public void updateUserNumber(String key) {
        User user;
        user = YZBApplication.getUser_2();
        if (user != null) {
            user.setName(key);
            UserUtil.setUser(user);
        }
    }

    /**
     * Together with setUserNumber, a non-empty value here makes isLogin return true.
     */
    public void setSessionId(String key) {
        putString(KEY_SESSION_ID, key);
    }

    public String getSessionId() {
        return getString(KEY_SESSION_ID, "");
    }

    /**
     * Written by storageUserInfo from User.getNew_imuser and removed by logout.
     */
    public String getIMUser() {
        return getString(KEY_USER_IM_USER, "");
    }

    /**
     * Saves the login identity in five separate commits and resets KEY_IS_LOGOUT. user must be
     * non-null. A null name or nickname removes that key, because putString(null) removes it,
     * which leaves isLogin false.
     */
    public void storageUserInfo(User user){
        putString(Preferences.KEY_USER_NUMBER, user.getName());// 用户号码
        putString(Preferences.KEY_USER_NICKNAME, user.getNickname());//用户昵称
        putString(Preferences.KEY_USER_IM_USER, user.getNew_imuser());//IM用户名,IM聊天用到
        putInt(NOBLE_LEVEL, user.getNoble_level());
        putBoolean(KEY_IS_LOGOUT, false);
    }

    /**
     * Calls getInstance(), which is this same object. It returns true only for a non-empty stored
     * string.
     */
    public boolean isLotteryEnable() {
        return !TextUtils.isEmpty(getInstance().getString(KEY_LIVE_LUCKY_DRAW, ""));
    }

    /**
     * Both checks must pass. For example, number "123" with session "" gives false, and after
     * logout both keys are gone, so it also gives false.
     */
    public boolean isLogin(){
        if(!TextUtils.isEmpty(getUserNumber()) && !TextUtils.isEmpty(getSessionId())){
            return true;
        }

        return false;
    }

    /**
     * Java-serializes the map and Base64-encodes it with Base64.DEFAULT. stringToMap decodes with
     * the same flag, so strings from here read back as the same map.
     */
    public String mapToString(HashMap<Integer,Float> beautyMap) throws IOException {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        ObjectOutputStream oos=new ObjectOutputStream(baos);
        oos.writeObject(beautyMap);
        String SceneListString=new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return SceneListString;
    }

    /**
     * true：被顶号 false：不是被顶号退出
     *
     * @param param
     */
    public void logout(boolean param) {
        // Only a true argument sets KEY_IS_LOGOUT. A false argument leaves whatever value was
        // there before.
        if (param) {
            putBoolean(KEY_IS_LOGOUT, true);
        }
        // Removing the number and session id is what makes isLogin return false from now on.
        remove(KEY_USER_NICKNAME);
        remove(KEY_USER_NUMBER);
        remove(KEY_SESSION_ID);
        remove(KEY_USER_IM_USER);
        // Recharge flags are cleared so that the next account starts without them. Per-user
        // spliced keys from getSplicingKey are not touched and persist for that name.
        remove(KEY_FIRST_RECHARGE_FLAG);
        remove(KEY_APP_RECHARGE_FLAG);
        remove(KEY_RECHARGE_REWARD_FLAG);
        remove(KEY_LAST_LIVE_INTERRUPT_VID);
        remove(KEY_SOLO_ID);
        remove(KEY_LAST_LIVE_INTERRUPT_PUSH_URL);
        // null becomes an empty string inside putObject, so getObject(TODAY_SIGN_INFO, ...)
        // returns null afterwards.
        putObject(TODAY_SIGN_INFO, null);
        // Set to false instead of removed, so the key stays present after logout.
        putBoolean(IS_OPEN_CONVER,false);
        // The steps from here on reset state outside this file: the app's solo-preparation flag,
        // cached remarks, and the MobclickAgent profile.
        YZBApplication.getApp().setPrepareSolo(false);
        UserUtil.clearCachedRemarks(YZBApplication.getApp());
        MobclickAgent.onProfileSignOff();
    }

    /**
     * If mapToString throws, nothing is put, and the apply below leaves the earlier stored value
     * unchanged.
     */
    public void putBeautyParams(HashMap<Integer,Float> beautyParams){
        SharedPreferences.Editor editor = mSettings.edit();
        try {
            editor.putString(KEY_ST_BEAUTY_PARAMS, mapToString(beautyParams));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Reverses mapToString. An empty string decodes to zero bytes, and ObjectInputStream then
     * fails reading its stream header with an IOException, which getBeautyParams catches.
     */
    public HashMap<Integer,Float> stringToMap(String hashMapString) throws IOException, ClassNotFoundException {
        byte[] mobileBytes= Base64.decode(hashMapString.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream bais=new ByteArrayInputStream(mobileBytes);
        ObjectInputStream  ois=new ObjectInputStream(bais);
        HashMap<Integer,Float> beautyParams=(HashMap<Integer,Float>)ois.readObject();
        ois.close();
        return beautyParams;
    }

    /**
     * Encodes the list with GsonUtil. Null or empty lists are stored as "", which getDataList
     * reads back as an empty list.
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        SharedPreferences.Editor editor = mSettings.edit();
        // an empty or missing list is stored as an empty string
        editor.putString(tag, datalist != null && datalist.size() > 0 ? GsonUtil.toJson(datalist) : "");
        editor.apply();
    }

    /**
     * Returns null when nothing was saved, as the empty default fails inside stringToMap, and also
     * when the stored string cannot be decoded or deserialized.
     */
    public HashMap<Integer,Float> getBeautyParams() {
        String beautyParams = mSettings.getString(KEY_ST_BEAUTY_PARAMS, "");
        try {
            return stringToMap(beautyParams);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * A null object is stored as "", which getObject treats as absent. Otherwise the object is
     * encoded as JSON by GsonUtil.
     */
    public <T extends Serializable> void putObject(String tag, T object) {
        SharedPreferences.Editor editor = mSettings.edit();
        String markString = (null == object) ? "" : GsonUtil.toJson(object);
        editor.putString(tag, "");
        editor.putString(tag, markString);
        Logger.e("putObject", markString);
        editor.apply();
    }

    /**
     * Always decodes as List<ShutUpListEntity>, whatever type setDataList was given. A missing or
     * "" value returns a new empty ArrayList instead of null.
     */
    public List<ShutUpListEntity> getDataList(String tag) {
        List<ShutUpListEntity> datalist=new ArrayList<ShutUpListEntity>();
        String strJson = mSettings.getString(tag, null);
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        Type listType = new TypeToken<List<ShutUpListEntity>>() {}.getType();
        datalist = (List<ShutUpListEntity>) GsonUtil.fromJson(strJson, listType);
        return datalist;
    }


    /**
     * Returns null for a missing key or for "", and also after putObject(tag, null). Otherwise it
     * decodes the JSON into clz with GsonUtil.
     */
    public <T> T getObject(String tag, Class<T> clz) {
        String markString = mSettings.getString(tag, null);
        if (TextUtils.isEmpty(markString)) {
            return null;
        }
        T t = GsonUtil.fromJson(markString, clz);
        Logger.e("getObject", markString);
        return t;
    }


    /**
     *
     * @return 用户是否自己主动关闭过第一次充值弹窗
     */
    public boolean isFirstRechargeCloseByUser(){
        // The key is spliced per user, so the flag set by one user name is not seen under another.
        return getInstance().getBoolean(getSplicingKey(FIRST_RECHARGE_CLOSE_BY_USER), false);
    }

    /**
     * 用户主动关闭了首充弹窗
     */
    public void setHasCloseFirstRechargeUserAction(){
        // Writes true under the same spliced key that isFirstRechargeCloseByUser reads.
        getInstance().putBoolean(getSplicingKey(FIRST_RECHARGE_CLOSE_BY_USER), true);
    }

    /**
     * Prefixes the current user's name. For example, name "10086" turns "video_float_show_count"
     * into "10086_video_float_show_count". An empty name leaves the bare key, which is shared by
     * every nameless session. It expects getUser_2() to return a user object.
     */
    private String getSplicingKey(String key) {
        if(!TextUtils.isEmpty(YZBApplication.getUser_2().getName())){
            key = YZBApplication.getUser_2().getName() + "_" + key;
        }
        return key;
    }

    /**
     * Spliced per user, so each user name gets its own record of seeing the send-gift guide.
     */
    public void putHasShowSendGiftDialog(){
        getInstance().putBoolean(getSplicingKey(KEY_SEND_GIFT_GUIDE),true );
    }

    /**
     * Reads the same spliced key as putHasShowSendGiftDialog. It is false until that method has
     * run for the current user name.
     */
    public boolean hasShowSendGiftDialog(){
        String key = getSplicingKey(KEY_SEND_GIFT_GUIDE);
        return getInstance().getBoolean(key,false);
    }

    /**
     * Read-increment-write on the per-user key. For example, a stored 2 becomes 3, and a missing
     * key becomes 1.
     */
    public void increaseVideoFloatAuthCount(){
        String key = getSplicingKey(VIDEO_FLOAT_SHOW_COUNT);
        int count = getInt(key,0);
        putInt(key,count+1);
    }

    /**
     * Returns 0 until increaseVideoFloatAuthCount has run for the current user name.
     */
    public int getVideoFloatAuthCount(){
        String key = getSplicingKey(VIDEO_FLOAT_SHOW_COUNT);
        return getInt(key, 0);
    }

}
