/*
 * Sends the app's one-off server calls and stores what comes back: follow and unfollow, asset
 * balances, unread-message state, server configuration, splash screens, GPS, user remarks,
 * carousel banners and live-room managers. Each method starts an asynchronous request through
 * ApiHelper or OkGo and returns at once. The reply is handled later in an anonymous callback that
 * writes to Preferences, SP, the shared application user or the EventBus, or sends a broadcast.
 * checkServerParam is the largest: it starts the carousel cache and two independent requests whose
 * replies overwrite many keys that other screens read. Both unread-message methods write
 * "is_ignore_update" and the new-message icon broadcasts, so whichever of them finishes last
 * decides the stored value.
 */
package com.valvivio.video.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvedor.sdk.viewlibrary.util.SPUtils;
import com.talteren.network.AppResources;
import com.talteren.network.bean.GiftAllBean;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.response.BannerInfoEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.MessageNotifyEntity;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardManager;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.serverparam.SplashScreen;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.user.UserRemarks;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.cache.CoverWallCacheUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.thread.ThreadPoolManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and keeps no state of its own. All results go to the shared stores
 * named in the callbacks.
 */
@Deprecated
public class ApiUtil {

    private static final String TAG = "ApiUtil";

    /**
     * Picks setFollow or setUnFollow from isChecked and passes an empty string as the third
     * argument. A success counts only when the body's getData() is true. Then it shows a toast,
     * moves the shared user's follow count by one and forwards the response to the caller's
     * callback. The callback is never told about errors or a false result, so a caller cannot rely
     * on it to undo an optimistic UI change.
     */
    public static void userFollow(final Context ctx, String userId, final boolean isChecked, LotusCallback<DataEntity> callback) {
        // Both string ids are chosen once, before the branch, so each anonymous callback shares
        // them; isChecked true gives the follow success and failure messages, false the unfollow
        // ones.
        final int success = isChecked ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        final int failed = isChecked ? R.string.msg_follow_failed : R.string.msg_unfollow_failed;
        if (isChecked) {
            ApiHelper.setFollow(ctx, userId, "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // A null body or getData() false is treated as neither success nor error: no
                    // toast, no count change and no forwarded callback.
                    if (entity != null && entity.getData()) {
                        SingleToast.show(ctx, success);
                        User user = YZBApplication.getUser_2();
                        // Adjusts the cached user locally so the follow count is right without
                        // refetching the profile. For example, 12 becomes 13 here and 11 in the
                        // unfollow branch.
                        user.setFollow_count(user.getFollow_count() + 1);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }

                @Override
                public void onLotusError(int errCode, String errorMsg) {
                    // The base error handling runs first, then the action-specific failure toast.
                    super.onLotusError(errCode, errorMsg);
                    SingleToast.show(ctx, failed);
                }
            });
        } else {
            ApiHelper.setUnFollow(ctx, userId, "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    if (entity != null && entity.getData()) {
                        SingleToast.show(ctx, success);
                        User user = YZBApplication.getUser_2();
                        user.setFollow_count(user.getFollow_count() - 1);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }

                @Override
                public void onLotusError(int errCode, String errorMsg) {
                    super.onLotusError(errCode, errorMsg);
                    SingleToast.show(ctx, failed);
                }
            });
        }
    }

    /**
     * Same follow/unfollow flow as the callback variant, but it guards against repeat taps by
     * disabling clickedView until the request ends. It forwards nothing to the caller; the only
     * visible results are the toast and the user's follow count.
     */
    public static void userFollow(final Context ctx, String userId, final boolean isFollow, final View clickedView) {
        if (clickedView != null) {
            // Disabled before the request is sent, so a second tap cannot start a duplicate follow
            // while the first is in flight.
            clickedView.setEnabled(false);
        }
        final int success = isFollow ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        final int failed = isFollow ? R.string.msg_follow_failed : R.string.msg_unfollow_failed;
        if (isFollow) {
            ApiHelper.setFollow(ctx, userId, "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    if (entity != null && entity.getData()) {
                        SingleToast.show(ctx, success);
                        User user = YZBApplication.getUser_2();
                        user.setFollow_count(user.getFollow_count() + 1);
                    }
                }

                @Override
                public void onLotusError(int errCode, String errorMsg) {
                    super.onLotusError(errCode, errorMsg);
                    SingleToast.show(ctx, failed);
                }

                // Re-enables the view in onFinish rather than in onSuccess. A failed request or a
                // false result then does not leave the button stuck disabled.
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (clickedView != null) {
                        clickedView.setEnabled(true);
                    }
                }
            });
        } else {
            ApiHelper.setUnFollow(ctx, userId, "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    if (entity != null && entity.getData()) {
                        SingleToast.show(ctx, success);
                        User user = YZBApplication.getUser_2();
                        user.setFollow_count(user.getFollow_count() - 1);
                    }
                }

                @Override
                public void onLotusError(int errCode, String errorMsg) {
                    super.onLotusError(errCode, errorMsg);
                    SingleToast.show(ctx, failed);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (clickedView != null) {
                        clickedView.setEnabled(true);
                    }
                }
            });
        }
    }


    /**
     * Fetches the user's assets. On a non-null body it posts MSG_ASSETS_CHANGED and then stores
     * the barley and e-coin balances as longs in the application SP. A null body leaves both
     * stored balances and the event untouched.
     */
    public static void getAssetInfo(final Context ctx) {
        ApiHelper.assets(ctx, new LotusCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                if (entity != null) {
                    // The event is posted before the two balances are written. Any subscriber that
                    // reads SP as soon as the event is delivered sees the order of these lines.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_ASSETS_CHANGED));
                    YZBApplication.getSp().putLong("key_param_asset_barley_account", entity.getBarley());
                    YZBApplication.getSp().putLong("key_param_asset_e_coin_account", entity.getEcoin());
                }
            }
        });
    }


    /**
     * Asks the server for the new-message count. Any count above zero stores true under
     * "is_ignore_update" and sends the show-icon broadcast. A count of zero stores false but sends
     * no hide broadcast; only checkUnReadMessage hides the icon. Failures are swallowed: onFailure
     * is empty and onError only delegates.
     */
    public static void checkUnreadMessage(final Context ctx) {
        ApiHelper.getInstance(ctx).gMessageNotify(new MyRequestCallBack<MessageNotifyEntity>() {
            @Override
            public void onSuccess(MessageNotifyEntity result) {
                if (result != null) {
                    boolean hasUnreadMessage = result.getNewMessageCount() > 0;
                    Preferences.getInstance(YZBApplication.getApp()).putBoolean("is_ignore_update", hasUnreadMessage);
                    if (hasUnreadMessage) {
                        ctx.sendBroadcast(new Intent("action_show_new_message_icon"));
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public boolean showSystemErrorToast() {
                return false;
            }
        });
    }

    /**
     * Refreshes the server-driven configuration. It first starts the carousel cache, clears the
     * recharge flag, then fires a resource request and a base-info request side by side. Their
     * replies may arrive in either order; they write different keys, so neither depends on the
     * other. Nothing waits for them, so callers see the new values only after the callbacks run.
     */
    public static void checkServerParam(final Context context) {
        final Preferences pref = Preferences.getInstance(context);
        cacheCarouseInfo(context);
        // Removed before any request is sent, and neither callback below writes this key back, so
        // it stays absent after this call.
        pref.remove("key_app_recharge_flag");
        // One comma-separated request asks for every resource category at once; the reply is
        // parsed as a single GiftAllBean.
        String param = "GIFT,CANVAS,IMAGE,LEVEL_ANI,UI,DESKTOP_ICON,ST_FILTERS";
        ApiHelper.getResource(param, new LotusCallback<GiftAllBean>() {
            @Override
            public void onSuccess(Response<GiftAllBean> response) {
                GiftAllBean bean = response.body();
                if (bean != null) {
                    // The whole bean is handed to AppResources as JSON before individual parts are
                    // split into Preferences below.
                    AppResources.INSTANCE.updateString(GsonUtil.toJson(bean));
                    List<GiftsBean> giftsBeans = bean.getGifts();
                    // A null gift list leaves the previous "gift_list" in place, while an empty
                    // list is still written and replaces it.
                    if (giftsBeans != null) {
                        pref.putString("gift_list", GsonUtil.toJson(giftsBeans));
                    }
                    // Unlike the gift list, an empty menu is skipped, so the previously stored
                    // menu survives.
                    if (bean.getGiftMenu() != null && !bean.getGiftMenu().isEmpty()) {
                        pref.putString("gift_list_type", GsonUtil.toJson(bean.getGiftMenu()));
                    }
                    if (bean.getCanvas() != null) {
                        pref.putString("graffiti_canvas", GsonUtil.toJson(bean.getCanvas()));
                    }
                    if (bean.ui != null && !bean.ui.isEmpty()) {
                        // 根据后台来判断
                        for (int i = 0; i < bean.ui.size(); i++) {
                            GiftAllBean.UI ui = bean.ui.get(i);
                            // Only the first entry of level is used as the key. For example, level
                            // [5] with url u, width 80 and height 40 stores "5" → u, "5_wd" → 80
                            // and "5_ht" → 40. A later type 6 entry with the same first level
                            // overwrites them.
                            if (ui.type == 6 && ui.level != null && !ui.level.isEmpty()) {
                                // 自定义头像框
                                Preferences.getInstance().putString(String.valueOf(ui.level.get(0)), ui.url);
                                Preferences.getInstance().putInt(String.valueOf(ui.level.get(0)) + "_wd", ui.width);
                                Preferences.getInstance().putInt(String.valueOf(ui.level.get(0)) + "_ht", ui.height);

                                Logger.e("自定义头像框type=6", ": " + ui.toString());
                            } else if (ui.type == 7 && ui.level != null && !ui.level.isEmpty()
                                    && ui.position != 2 && ui.position == 18) {
                                // 后台下载并保存徽章图标
                                ThreadPoolManager.get().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reached only for type 7 entries with position 18 and a
                                        // non-empty level. The download runs on the shared thread
                                        // pool so the network callback is not blocked, and it
                                        // saves under a name built from the first level, e.g.
                                        // "badge_icon_3" for level [3].
                                        Utils.downloadImageAndSave(ui.url, "badge_icon_" + String.valueOf(ui.level.get(0)));
                                    }
                                });
                            }
                        }
                    }

                    // An empty or missing icon list keeps whatever launcher icon JSON was stored
                    // before.
                    if (bean.desktopIcon != null && !bean.desktopIcon.isEmpty()) {
                        Preferences.getInstance().putString("launcher_icon", GsonUtil.toJson(bean.desktopIcon));
                    }
                }
            }
        });

        // Independent of the resource request above. It shares only the pref instance captured at
        // the start of the method.
        ApiHelper.initBaseInfo(new LotusCallback<BaseInfoEntity>() {
            @Override
            public void onSuccess(Response<BaseInfoEntity> response) {
                BaseInfoEntity baseInfo = response.body();
                // A null body returns before any write, so every key below keeps its earlier
                // value.
                if (baseInfo == null) {
                    return;
                }

                Logger.e("右侧菜单", " --> " + GsonUtil.toJson(baseInfo.liveRightMenu));

                // Written without a null check, so this key and the others written the same way
                // are replaced on every successful reply, whatever the field holds.
                pref.putString("living_right_menu", GsonUtil.toJson(baseInfo.liveRightMenu));

                pref.putString("recorder_change_price_toggle", baseInfo.videoPmDesc);
                pref.putString("newer_bag_gift_desc", baseInfo.registerAwardDesc);
                pref.putString("anchor_authentication", baseInfo.userQualificationUrl);
                pref.putString("beauty_switch", GsonUtil.toJson(baseInfo.beautyOpt));
                Logger.e("美颜开关", " --> " + GsonUtil.toJson(baseInfo.beautyOpt));

                pref.putInt("game_runny_toggle", baseInfo.trwLmt);
                pref.putString("homeGuideContent", baseInfo.homeGuideContent);
                pref.putString("homeGuideUrl", baseInfo.homeGuideUrl);

                pref.putString("share_button_list", GsonUtil.toJson(baseInfo.shareButtonList));


                // Keys below follow three rules: some are written or removed depending on
                // emptiness, so readers can test for absence; some are written unconditionally;
                // and some are written only when present, so an old value survives an empty reply.
                // A change to a key's rule changes what readers see after an empty server field.
                if (!TextUtils.isEmpty(baseInfo.renameDesc)) {
                    pref.putString("key_change_user_name", baseInfo.renameDesc);
                } else {
                    pref.remove("key_change_user_name");
                }
                if (!TextUtils.isEmpty(baseInfo.userCertUrl)) {
                    pref.putString("key_param_certifacation_url", baseInfo.userCertUrl);
                } else {
                    pref.remove("key_param_certifacation_url");
                }
                pref.putString("key_param_contact_info_url", baseInfo.contactURL);
                pref.putString("key_param_pay_faq_url", baseInfo.earnFAQURL);
                pref.putString("key_param_asset_faq_url", baseInfo.coinFAQURL);
                pref.putString("key_param_free_user_info_us_url", baseInfo.usageSpecificationURL);
                pref.putString("key_param_user_level_info_url", baseInfo.myLevelURL);
                pref.putString("key_param_user_cashout_info", baseInfo.cashoutinfo);
                // Removed on null or empty, so a screen reading this key never sees a stale share
                // list after the server drops it.
                if (baseInfo.shareInfoList != null && baseInfo.shareInfoList.size() != 0) {
                    String shareJson = GsonUtil.toJson(baseInfo.shareInfoList);
                    pref.putString("key_param_share_json", shareJson);
                } else {
                    pref.remove("key_param_share_json");
                }
                if (baseInfo.livePresetCommentList != null && !baseInfo.livePresetCommentList.isEmpty()) {
                    String shareJson = GsonUtil.toJson(baseInfo.livePresetCommentList);
                    pref.putString("key_param_comment_json", shareJson);
                } else {
                    pref.remove("key_param_comment_json");
                }
                // No else branch: an empty or missing list keeps the certification JSON from the
                // last non-empty reply.
                if (baseInfo.certModelList != null && !baseInfo.certModelList.isEmpty()) {
                    String jsonStr = GsonUtil.toJson(baseInfo.certModelList);
                    pref.putString("key_param_certification", jsonStr);
                }


                // Stored multiplied by 1000 as a long; for example, a videoMinDuration of 15 is
                // saved as 15000.
                pref.putLong("key_param_switch_save_duration", baseInfo.videoMinDuration * 1000);

                if (baseInfo.recommendTag != null && !baseInfo.recommendTag.isEmpty()) {
                    String jsonStr = GsonUtil.toJson(baseInfo.recommendTag);
                    pref.putString("key_param_recommend_type", jsonStr);
                }

                // Written only when non-empty, like the recommend tags above; earlier values stay
                // otherwise.
                if (baseInfo.giftSendingOptionList != null && !baseInfo.giftSendingOptionList.isEmpty()) {
                    pref.putString("key_param_goods_send_quantity", GsonUtil.toJson(baseInfo.giftSendingOptionList));
                }

                pref.putString("key_param_promotion_url", baseInfo.dcoinShareURL);
                pref.putString("key_param_game_room_url", baseInfo.playgroundURL);
                pref.putString("key_game_score_shop", baseInfo.gmShopURL);
                // Only whether pspMD5 is non-empty is kept; the value itself is not stored.
                pref.putBoolean("key_show91_game", !TextUtils.isEmpty(baseInfo.pspMD5));

                pref.putString("key_param_agora_app_key", baseInfo.agoraAppID);

                pref.putString("key_param_agora_app_key_pk_mic", baseInfo.agoraIeasyAppID);

                // Stored as an int under this key; the same field is not written anywhere else
                // here.
                pref.putInt("key_memeda", baseInfo.quickGiftID);
                // 聊天红包
                pref.putString("KEY_CHAT_HB", baseInfo.chatRPSign);
                // 聊天赠送
                pref.putString("KEY_CHAT_ZZ", baseInfo.chatTASign);
                // 主播实时位置
                pref.putBoolean("KEY_ANCHOR_LOCATION", !TextUtils.isEmpty(baseInfo.aclocationDesc));
                // pk控制信息
                pref.putString("key_pk_enable", baseInfo.pkSign);
                // Stored as given, like the pk sign above, with no emptiness check.
                pref.putString("key_mic_enable", baseInfo.micSign);
                pref.putString("video_check_to_public_desc", baseInfo.videoPbHash);
                // 付费视频审核
                pref.putString("video_check_to_pay_desc", baseInfo.videoPyHash);

                // Written on every reply, even when the field is null or empty.
                pref.putString("KEY_PARAM_YB_ANDROID_TAG", baseInfo.ybDesc);


                // androidMd5 为纯数字时作为首页视频配置
                pref.putInt("home_page_vedio",
                        ((!TextUtils.isEmpty(baseInfo.androidMd5) && TextUtils.isDigitsOnly(baseInfo.androidMd5)) ?
                                Integer.parseInt(baseInfo.androidMd5) : 0));
                // 审核中标识
                pref.putString("key_in_checking", baseInfo.androidMd5);
                // Like most plain string fields here, this is overwritten each time, so a server
                // value that disappears is replaced with whatever the field now holds.
                pref.putString("key_pay_pal", baseInfo.pPalDesc);
                pref.putString("key_mei_qia", baseInfo.meiqiaAccessKey);
                pref.putString("key_app_withdraw", baseInfo.cardMD5);
                pref.putString("key_exchange_coins", baseInfo.exCoinDesc);
                pref.putInt("key_countdown_gift_id", baseInfo.freeGiftID);
                pref.putString("key_recharge_pro", baseInfo.topUpAgreementURL);
                pref.putString("key_pk_bg", baseInfo.pkBg);
                pref.putString("key_living_daliy_task", baseInfo.myTaskURL);
                pref.putString("key_living_chenhao", baseInfo.myTitleURL);
                pref.putString("key_living_chengjiu", baseInfo.myAchievementURL);
                pref.putString("key_special_share_url", baseInfo.specShareUrl);
                pref.putString("key_trend_desc", baseInfo.trendDesc);
                //短视频
                pref.putString("dsp_superb", baseInfo.shortVideoDesc);
                //实名认证描述
                pref.putString("key_live_auth_desc", baseInfo.authSign);
                //夺宝
                pref.putString("key_cj_pic_path", baseInfo.lotteryShowURL);
                //房间收费tab名称
                pref.putString("key_room_charge_desc", baseInfo.roomChargeDesc);
                //排行榜tab
                pref.putString("key_rank_click", baseInfo.rankClick);

                // Derived from the same playgroundURL stored under "key_param_game_room_url"
                // above; the flag is true exactly when that URL is non-empty.
                pref.putBoolean("key_param_show_full_game", !TextUtils.isEmpty(baseInfo.playgroundURL));

                // Removed when empty so readers can treat the key's absence as the feature being
                // off.
                if (!TextUtils.isEmpty(baseInfo.fansClubSign)) {
                    pref.putString("key_fans_club_control", baseInfo.fansClubSign);
                } else {
                    pref.remove("key_fans_club_control");
                }
                if (!TextUtils.isEmpty(baseInfo.mlDesc)) {
                    pref.putString("key_mi_liao_control", baseInfo.mlDesc);
                } else {
                    pref.remove("key_mi_liao_control");
                }
                if (!TextUtils.isEmpty(baseInfo.liveBroadcastDesc)) {
                    pref.putString("key_living_tips_control", baseInfo.liveBroadcastDesc);
                } else {
                    pref.remove("key_living_tips_control");
                }
                // The marker string is non-empty only when the array exists and has at least one
                // element; a null or empty array stores "".
                pref.putString("key_pk_guess_desc", (baseInfo.battleOptionList != null && baseInfo.battleOptionList.length != 0) ? "竞猜打开" : "");
                // Arrays.toString gives, for example, "[10, 100]" for two options, "[]" for an
                // empty array and "null" for a null one. The same string is written to both
                // Preferences and SPUtils so both stores agree.
                pref.putString("key_guess_bets_amount", Arrays.toString(baseInfo.battleOptionList));
                SPUtils.INSTANCE.saveString(SPUtils.KEY_GUESS_BETS_AMOUNT, Arrays.toString(baseInfo.battleOptionList));

                // Written only when present; a missing wxAsset keeps the previous JSON.
                if (baseInfo.wxAsset != null) {
                    pref.putString("key_param_wx_asset_json", GsonUtil.toJson(baseInfo.wxAsset));
                }
                // 幸运大转盘
                if (!TextUtils.isEmpty(baseInfo.bigWheelURL)) {
                    // Put or removed on emptiness, matching the other feature-toggle strings
                    // nearby.
                    pref.putString("key_live_luck_draw", baseInfo.bigWheelURL);
                } else {
                    pref.remove("key_live_luck_draw");
                }
                // The three ids are written together only when the config object exists; otherwise
                // the previous ids remain.
                if (baseInfo.trtcConfig != null) {
                    pref.putInt("tencent_app_id", baseInfo.trtcConfig.getAppId());
                    pref.putInt("tencent_biz_id", baseInfo.trtcConfig.getBizId());
                    pref.putInt("tencent_sdk_app_id", baseInfo.trtcConfig.getSdkappId());
                }
                // Only null removes the key; an empty list is still serialized and written.
                if (baseInfo.wishBoostOptionList != null) {
                    pref.putString("wish_boost_option_list", GsonUtil.toJson(baseInfo.wishBoostOptionList));
                } else {
                    pref.remove("wish_boost_option_list");
                }
                if (!TextUtils.isEmpty(baseInfo.slideDesc)) {
                    pref.putString("KEY_SLIDE_DESC", baseInfo.slideDesc);
                } else {
                    pref.remove("KEY_SLIDE_DESC");
                }
                if (!TextUtils.isEmpty(baseInfo.wishDesc)) {
                    pref.putString("key_wish_desc", baseInfo.wishDesc);
                } else {
                    pref.remove("key_wish_desc");
                }
                // Both channel keys are overwritten only by a non-empty value and are never
                // removed here. An empty reply keeps the last known channel.
                if (!TextUtils.isEmpty(baseInfo.broadcastChannel)) {
                    pref.putString("broadcast_channel", baseInfo.broadcastChannel);
                }
                if (!TextUtils.isEmpty(baseInfo.broadcastSocketChannel)) {
                    pref.putString("BROADCAST_SOCKET_CHANNEL", baseInfo.broadcastSocketChannel);
                }
                // The three hash keys below each follow the put-or-remove rule.
                if (!TextUtils.isEmpty(baseInfo.replayPbHash)) {
                    pref.putString("replay_pb_hash", baseInfo.replayPbHash);
                } else {
                    pref.remove("replay_pb_hash");
                }
                if (!TextUtils.isEmpty(baseInfo.videoPsHash)) {
                    pref.putString("video_ps_hash", baseInfo.videoPsHash);
                } else {
                    pref.remove("video_ps_hash");
                }
                if (!TextUtils.isEmpty(baseInfo.videoNpsHash)) {
                    pref.putString("video_nps_hash", baseInfo.videoNpsHash);
                } else {
                    pref.remove("video_nps_hash");
                }
                // Written unconditionally, like the URL keys above.
                pref.putString("key_live_room_recharge_path", baseInfo.rcPath);
                // Cover-wall data is passed to CoverWallCacheUtils rather than written to pref
                // directly, so its storage rules live there.
                CoverWallCacheUtils.saveCoverWallInfo(baseInfo.coverWallDescUrl);
                Logger.e("默认封面"," --> " + baseInfo.defaultCoverWall);
                CoverWallCacheUtils.saveDefaultCoverWall(baseInfo.defaultCoverWall);
            }
        });
    }

    /**
     * Posts straight through OkGo and stores the splash list as JSON, or removes the key when the
     * list is null or empty so no outdated splash is shown. The error overrides only delegate to
     * the base class.
     */
    public static void getSplashScreen(Context context) {
        final Preferences pref = Preferences.getInstance(context);
        OkGo.post(ApiConstant.getLotusSplashScreen())
                .executeLotus(new LotusCallback<List<SplashScreen>>() {
                    @Override
                    public void onSuccess(Response<List<SplashScreen>> response) {
                        List<SplashScreen> splashScreenList = response.body();
                        // Both null and an empty list take the remove branch, so readers need only
                        // test whether the key is present.
                        if (splashScreenList == null || splashScreenList.size() == 0) {
                            pref.remove("key_param_screen_list_json");
                        } else {
                            String shareJson = GsonUtil.toJson(splashScreenList);
                            pref.putString("key_param_screen_list_json", shareJson);
                        }
                    }

                    @Override
                    public void onLotusError(int errCode, String errorMsg) {
                        super.onLotusError(errCode, errorMsg);
                    }

                    @Override
                    public void onError(Response<List<SplashScreen>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the GPS update and ignores the outcome; both callbacks are empty, so nothing is stored
     * or shown.
     */
    public static void updateGpsInfo(Context ctx) {
        ApiHelper.getInstance(ctx).updateGPSInfo(new MyRequestCallBack<String>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    /**
     * Loads the remark list from the server and hands it to UserUtil.saveUserRemarks with the
     * given context. Failures are swallowed: onFailure is empty and onError only delegates.
     */
    public static void updateUserRemarks(final Context ctx) {
        ApiHelper.getInstance(ctx).getUserRemarks(new MyRequestCallBack<UserRemarks>() {
            @Override
            public void onSuccess(UserRemarks result) {
                UserUtil.saveUserRemarks(ctx, result.getRemarklist());
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    /**
     * 缓存轮播卡信息
     */
    public static void cacheCarouseInfo(final Context ctx) {

        // Tagging the request with ctx lets OkGo cancel it with that context as the tag.
        OkGo.post(ApiConstant.getLotusCarousels())
                .tag(ctx)
                .executeLotus(new LotusCallback<List<BannerInfoEntity>>() {
                    @Override
                    public void onSuccess(Response<List<BannerInfoEntity>> response) {
                        List<BannerInfoEntity> banners = response.body();
                        // A null body leaves the cached carousel JSON untouched; an empty list is
                        // still written and replaces it.
                        if (banners != null) {
                            String jsonStr = GsonUtil.toJson(banners);
                            Preferences.getInstance(ctx).putString("key_cached_carousel_info_json", jsonStr);
                        }
                    }

                    @Override
                    public void onLotusError(int errCode, String errorMsg) {
                        super.onLotusError(errCode, errorMsg);

                        // After the base handling, the error text goes to
                        // RequestUtil.handleRequestFailed.
                        RequestUtil.handleRequestFailed(errorMsg);
                    }
                });
    }

    /**
     * 获取主播管理员信息
     */
    public static void getUserManagerList(final Context ctx) {
        // Fetches the anchor's manager lists and hands the normal and super manager lists to the
        // two Utils caches. A null body returns early and leaves both caches unchanged.
        ApiHelper.getUserManagerList2(ctx, new LotusCallback<GuardManager>() {
            @Override
            public void onSuccess(Response<GuardManager> response) {
                if (response.body() == null) {
                    return;
                }
                Utils.initLiveManagerCache(response.body().managers, ctx);
                Utils.initSuperManagerList(response.body().superManagers, ctx);
            }
        });
    }


    /**
     * Scans a mixed list of private letters and message groups and stops at the first item with
     * unread messages. For [PrivateLetter(0), MessageEntity(2), PrivateLetter(5)] the flag is
     * false, then true, and the loop breaks. An empty list gives false. Unlike checkUnreadMessage,
     * a false result sends the hide broadcast. A null or finishing activity returns before
     * anything is written.
     */
    public static void checkUnReadMessage(Activity activity, List<Object> mAllData) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean isIgnore = false;
        for (Object object : mAllData) {
            if (object instanceof PrivateLetter) {
                // Plain assignment rather than OR is enough because the loop breaks as soon as the
                // flag turns true. Items of any other type leave it unchanged.
                isIgnore = ((PrivateLetter) object).getUnReadMessageCount() > 0;
            } else if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                isIgnore = (((NewMessageGroupEntityArray.MessageEntity) object)).getUnread() > 0;
            }
            if (isIgnore) {
                break;
            }
        }

        // The flag is stored before the broadcast is sent, so a receiver that reads
        // "is_ignore_update" sees the new value.
        Preferences.getInstance(activity).putBoolean("is_ignore_update", isIgnore);
        if (isIgnore) {
            activity.sendBroadcast(new Intent("action_show_new_message_icon"));
        } else {
            activity.sendBroadcast(new Intent("action_hide_new_message_icon"));
        }
    }
}
