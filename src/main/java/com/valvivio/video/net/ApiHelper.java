/*
 * Builds the query or form parameters for the app's server endpoints and sends them over one of
 * two HTTP paths. Most instance methods read the session id from Preferences and add it as
 * "sessionid" ("sid" for the chat server). They then hand the URL, the map, a result class and a
 * MyRequestCallBack to the shared RequestHelper. The static methods, and a few instance ones,
 * build OkGo requests directly, usually tagged by the caller, and run them with execute or
 * executeLotus. The instance path only works after getInstance has run the constructor, because
 * that is where the static RequestHelper and Preferences references are set. Two location helpers
 * share the "cache_location" preference, so a GPS fix recorded by either is reused by both when no
 * live fix is available.
 */
package com.valvivio.video.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2;
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2;
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2;
import com.talteren.network.bean.GiftAllBean;
import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;
import com.talteren.network.response.AdListEntity;
import com.talteren.network.response.TopicEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.ActivityEntity;
import com.valvivio.video.bean.AnchorShoppingEntityArray;
import com.valvivio.video.bean.AssetsRankEntityArray;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.bean.ContributorTopEntityArray;
import com.valvivio.video.bean.CooperationEntityArray;
import com.valvivio.video.bean.CoverWall;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FansMemberEntity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.FansRankEntityArray;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.GrabBenchGrabResponse;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.bean.GuildManagementBean;
import com.valvivio.video.bean.LikeEntity;
import com.valvivio.video.bean.LikeShortVideoResponse;
import com.valvivio.video.bean.LoginEntity;
import com.valvivio.video.bean.MemberListEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.OnlinePK;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.RechargeInfoEntity;
import com.valvivio.video.bean.ReplyEntity;
import com.valvivio.video.bean.RetrieveIdResultBean;
import com.talteren.network.bean.StartFansTaskEntity;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.TagEntityArray;
import com.valvivio.video.bean.TopicEntityArray;
import com.valvivio.video.bean.TrendsInfoEntity;
import com.valvivio.video.bean.TypeImageInfo;
import com.valvivio.video.bean.UserGiftRecordeArray;
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.bean.VideoCommentParentBean;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.bean.chat.MessageNotifyEntity;
import com.valvivio.video.bean.device.DeviceEntity;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.guard.GuardManager;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.guard.GuardianlevelDesc;
import com.valvivio.video.bean.live_new.LiveSignResultEntity;
import com.valvivio.video.bean.live_new.SignInfoEntity;
import com.valvivio.video.bean.pay.AliAuthBean;
import com.valvivio.video.bean.pay.AliAuthFinalBean;
import com.valvivio.video.bean.pay.AliPayPrepareEntity;
import com.valvivio.video.bean.pay.BuyFanResultEntity;
import com.valvivio.video.bean.pay.BuyGuardResultEntity;
import com.valvivio.video.bean.pay.CashInOptionEntityArray;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.PayCommonRecordEntityArray;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.socket.ChatCommentEntityArray;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.ServerInfoEntity;
import com.valvivio.video.bean.solo.OneToOneArrayEntity;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.bean.solo2.SoloInfoEntity;
import com.valvivio.video.bean.solo2.SoloReverseCallEntity;
import com.valvivio.video.bean.user.ContributorSettingListEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.bean.user.NewRiceRollContributorEntityArray;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.RiceRollContributorEntityArray;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.bean.user.UserRemarks;
import com.valvivio.video.bean.user.UserSettingEntity;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.bean.video.ReceiveNobleStatusEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.bean.video.VideoEntityArray;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.bean.video2.LiveParams;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.bean.video2.LiveRoomEntity2;
import com.valvivio.video.bean.video2.LiveStartEntity;
import com.valvivio.video.bean.video2.LiveStopEntity;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.push.JPushHelper;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.LocationUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:网络请求封装类
 */
@Deprecated
public class ApiHelper {
    /**
     * Log tag for the error lines written when password hashing returns an empty digest.
     */
    private static final String TAG = "ApiHelper";
    /**
     * 视频
     */
    public final static int REPORT_TYPE_VIDEO = 1;
    /**
     * 用户
     */
    public final static int REPORT_TYPE_USER = 2;
    /**
     * 群聊
     */
    public final static int REPORT_TYPE_GROUP = 3;
    /**
     * Static although it is set in the constructor. Every RequestHelper-based instance method
     * depends on getInstance having created the singleton first, otherwise this is still null.
     */
    private static RequestHelper sRequestHelper;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ApiHelper mInstance;

    /**
     * Holds the application context rather than an activity, so the long-lived singleton does not
     * keep a screen alive.
     */
    private final Context mContext;

    /**
     * Source of the session id added to nearly every RequestHelper call, and the store for the
     * cached "lat,lon" location string.
     */
    private Preferences mPref;

    /**
     * Private so that getInstance is the only way in. Because getInstance passes the application
     * object, both RequestHelper and Preferences are created against the application context.
     */
    private ApiHelper(Context context) {
        mContext = context.getApplicationContext();
        sRequestHelper = RequestHelper.getInstance(context);
        mPref = Preferences.getInstance(context);
    }

    /**
     * Delegates to the shared RequestHelper. Requests built here directly with OkGo carry a caller
     * tag instead and are not routed through this helper.
     */
    public void cancelRequest() {
        sRequestHelper.cancelRequest();
    }

    /**
     * Lazy singleton with double-checked locking. The context argument only gates nothing:
     * construction always uses YZBApplication.getApp(), so any context may be passed, including a
     * short-lived one.
     */
    public static ApiHelper getInstance(Context context) {
        // First check without the lock keeps the common path (already created) free of
        // synchronization.
        if (mInstance == null) {
            synchronized (ApiHelper.class) {
                if (mInstance == null) {
                    // Second check inside the lock stops two threads that both passed the first
                    // check from creating two instances and overwriting sRequestHelper twice.
                    mInstance = new ApiHelper(YZBApplication.getApp());
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns a new mutable map pre-filled with "gps_latitude" and "gps_longitude", so callers can
     * add their own keys to it. The order of preference is a live fix, then the cached "lat,lon"
     * string, then "0"/"0" when nothing was ever cached.
     */
    private Map<String, String> getLocationInfo() {
        Map<String, String> params = new HashMap<>();
        // A null result means no current fix, which sends control to the cached or zero branch
        // below.
        Location location = Utils.getLocation(mContext);
        if (location != null) {
            params.put("gps_latitude", "" + location.getLatitude());
            params.put("gps_longitude", "" + location.getLongitude());
            // Stores the fix as "lat,lon", for example latitude 31.2 and longitude 121.5 become
            // "31.2,121.5". The else branch splits this same format back into two parts.
            mPref.putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            // Once a fix has been read, the listener is removed so that location updates stop
            // after the first successful use.
            Utils.removeLocationListener(mContext);
        } else {
            // The same key is written by getLocationInfoNew, so a fix taken on either path is
            // reused here.
            String location_cache = mPref.getString("cache_location");
            // No fix and nothing cached yields the literal strings "0" and "0" rather than leaving
            // the keys out, so the server always receives both coordinates.
            if (TextUtils.isEmpty(location_cache)) {
                params.put("gps_latitude", "0");
                params.put("gps_longitude", "0");
            } else {
                // Splitting "31.2,121.5" on the comma gives ["31.2", "121.5"]. Index 0 is latitude
                // and index 1 is longitude, matching the write order above.
                String[] locations = location_cache.split(",");
                params.put("gps_latitude", locations[0]);
                params.put("gps_longitude", locations[1]);
            }
        }
        return params;
    }

    /**
     * Builds on getLocationInfo, so the device registration call sends coordinates together with
     * push registration and device identity fields.
     */
    private Map<String, String> getExtPushInfo() {
        Map<String, String> params = getLocationInfo();
        String registerID = JPushHelper.getInstance(mContext).getPushID();
        String appID = JPushHelper.getInstance(mContext).getAppID();
        // push_id and app_id are added only when non-empty, so a device that is not yet registered
        // for push simply omits them instead of sending blank values.
        if (!TextUtils.isEmpty(registerID)) {
            params.put("push_id", registerID);
        }
        if (!TextUtils.isEmpty(appID)) {
            params.put("app_id", JPushHelper.getInstance(mContext).getAppID());
        }
        // channel_id and dev_token are put unconditionally, unlike the two ids above, so they are
        // present even when their value is empty.
        params.put("channel_id", JPushHelper.getInstance(mContext).getChannelID());
        // dev_token carries the phone's device id as returned by PhoneUtils.
        params.put("dev_token", PhoneUtils.getDeviceId(mContext));
        String deviceType = Utils.getPhoneModel();
        // The push app key is chosen by a substring test on the phone model string. A model
        // containing either of the two vendor names gets the vendor key, and every other model
        // gets the generic key.
        if (deviceType.contains("Xiaomi") || deviceType.contains("HUAWEI")) {
            params.put("push_app_key", "YOUR_VENDOR_PUSH_APP_ID");
        } else {
            params.put("push_app_key", "YOUR_PUSH_APP_KEY");
        }
        // The package name is sent as well, so the server can tell apart builds that share this
        // code under different package names.
        params.put("packagename", mContext.getPackageName());
        return params;
    }

    /**
     * Location-aware query: coordinates from getLocationInfo plus session, a minimum distance and
     * a page size, parsed into UserEntityArray.
     */
    public void getNearByUsers(int distance, int count, final MyRequestCallBack<UserEntityArray> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("sessionid", mPref.getSessionId());
        params.put("mindistance", "" + distance);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getUserNearBy(), params, UserEntityArray.class, callback);
    }

    // 注册设备
    public void deviceRegister(final RetInfoCallback<DeviceEntity> callback) {
        // Device registration parameters come from getExtPushInfo (location, push ids, device
        // token, push key, package). No session id is added, so this call does not depend on being
        // logged in.
        Map<String, String> params = getExtPushInfo();
        // Uses OkGo directly with a RetInfoCallback rather than RequestHelper, so the caller's
        // callback handles the parsing of DeviceEntity.
        OkGo.<DeviceEntity>get(ApiConstant.getDeviceOnline())
                .params(params)
                .execute(callback);
    }

    // 更新GPS信息
    public void updateGPSInfo(final MyRequestCallBack<String> callback) {
        // Sends only coordinates and the session id. The same location helper also refreshes the
        // "cache_location" preference as a side effect.
        Map<String, String> params = getLocationInfo();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsString(ApiConstant.getUpdateGps(), params, callback);
    }

    /**
     * 核验短信验证码
     *
     * @param smsId    短信id
     * @param smsCode  短信验证码
     * @param type     核验类型
     * @param callback
     */
    public void smsVerify(String smsId, String smsCode, String type, final MyRequestCallBack<String> callback) {
        // Checks a previously sent code. The sms_id from the send step is paired with the code the
        // user typed, and authtype says which flow is being verified.
        Map<String, String> params = new HashMap<>();
        params.put("sms_id", smsId);
        params.put("sms_code", smsCode);
        params.put("authtype", type);
        sRequestHelper.getAsString(ApiConstant.getSmsVerify(), params, callback);
    }

    /**
     * 发送短信
     *
     * @param phone    手机号
     * @param type     短信类型
     * @param callback
     */
    public void smsSend(String phone, int type, final MyRequestCallBack<String> callback) {
        // Signs the send request. The MD5 covers the app key, the app secret, a fresh random
        // value, the country code and the phone number, concatenated in that order. The server can
        // recompute the digest from the sent fields plus its copy of the secret.
        Map<String, String> params = new HashMap<>();
        // Math.random() returns a double in [0, 1), and it is used through its default string
        // form. The same string goes into both the digest and the "random" parameter, so the two
        // match.
        double random = Math.random();
        String appKey = "YOUR_SMS_APP_KEY";
        String appKeySecret = "YOUR_SMS_APP_SECRET";
        // The country code is prepended before hashing, in the same way the "phone" parameter is
        // built. This keeps the signed text and the sent number consistent.
        String strMd5 = Utils.getMD5(appKey + appKeySecret + random + ApiConstant.VALUE_COUNTRY_CODE + phone);
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + phone);  //phone = 手机号
        params.put("appkey", appKey);
        params.put("random", "" + random);  //random ：随机数
        params.put("sign", strMd5);  //sign = md5(appkey + appkeySecret + random + nationcode + mobile)
        params.put("type", "" + type);
        sRequestHelper.getAsString(ApiConstant.getSmsSend(), params, callback);
    }

    /**
     * Sends the country-code-prefixed phone and the MD5 of the new password by POST.
     */
    public void userResetPassword(String phone, String psw, final MyRequestCallBack<String> callback) {
        // Utils.getMD5 returns an empty string when it cannot hash. That case is turned into an
        // immediate onFailure so that no request with a blank password is sent.
        String md5PassWord = Utils.getMD5(psw);
        if (md5PassWord.isEmpty()) {
            Logger.e(TAG, "user register failed, md5 password is empty!");
            callback.onFailure("Can not get md5");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + phone);
        params.put("password", md5PassWord);
        sRequestHelper.postAsString(ApiConstant.getUserResetPassword(), params, callback);
    }

    /**
     * 检查昵称
     *
     * @param nickName
     * @param callback
     */
    public void checkNickname(String nickName, MyRequestCallBack<String> callback) {
        // Asks the server to check a nickname. The text is passed as typed, and the server's reply
        // string comes back through the callback unparsed.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("text", nickName);
        sRequestHelper.getAsString(ApiConstant.getCheckNickname(), params, callback);
    }

    /**
     * 更换绑定手机
     *
     * @param phone
     * @param callback
     */
    public void changeBindPhone(String phone, final MyRequestCallBack<String> callback) {
        // The new number goes in the "token" key with the country code prepended, not in a "phone"
        // key.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("token", ApiConstant.VALUE_COUNTRY_CODE + phone);
        sRequestHelper.getAsString(ApiConstant.getAuthPhoneChange(), params, callback);
    }


    /**
     * 获取个人列表数据
     */
    public void getPersonalListData(final MyRequestCallBack<PersonalListEntityArray> callback) {
        // A Hashtable is used here, which throws NullPointerException on a null value, so the
        // session id must not be null on this path.
        Map<String, String> params = new Hashtable<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getGetParamPersonalList(), params,
                PersonalListEntityArray.class, callback);
    }

    /**
     * 修改登录密码
     *
     * @param oldPsw
     * @param newPsw
     * @param callback
     */
    public void userUpdatePassword(String oldPsw, String newPsw, final MyRequestCallBack<String> callback) {
        // Both old and new passwords are hashed with MD5 before sending, so the server compares
        // digests, never plain text.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());

        String oldMd5PassWord = Utils.getMD5(oldPsw);
        String newMd5PassWord = Utils.getMD5(newPsw);
        // If either digest is empty the call fails through the callback with "Can not get md5" and
        // nothing is posted.
        if (oldMd5PassWord.isEmpty() || newMd5PassWord.isEmpty()) {
            Logger.e(TAG, "user update password failed, md5 password is empty!");
            callback.onFailure("Can not get md5");
            return;
        }

        params.put("old", oldMd5PassWord);
        params.put("new", newMd5PassWord);
        sRequestHelper.postAsString(ApiConstant.getUserUpdatePassword(), params, callback);
    }

    /**
     * Shortcut for the phone case of checkUserAuthBind: blank unionid and tokens, and expiresIn -1
     * so that expires_in is left out.
     */
    public void checkUserPhoneBind(String phone, final MyRequestCallBack<String> callback) {
        // The country code is prepended, since the bind-check "token" for phones is the full
        // international number.
        checkUserAuthBind("phone", ApiConstant.VALUE_COUNTRY_CODE + phone, "", "", "", -1, callback);
    }

    /**
     * 检查用户之前是否绑定
     *
     * @param type
     * @param accessToken
     * @param expiresIn
     * @param callback
     */
    public void checkUserAuthBind(String type, String accessToken, String unionid, String refresh_token, String access_token, long expiresIn, final MyRequestCallBack<String> callback) {
        // Asks whether an account of the given type and token is already bound. For phones the
        // token is the number, and for social logins it is the provider's identifier.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", accessToken); //绑定的授权标识，如验证绑定手机传递的就是手机号码
        params.put("unionid", unionid);
        params.put("access_token", access_token);
        params.put("refresh_token", refresh_token);
        params.put("sessionid", mPref.getSessionId());

        // expires_in is sent only for positive values. Callers pass -1 (as checkUserPhoneBind
        // does) to leave it out entirely.
        if (expiresIn > 0) {
            params.put("expires_in", "" + expiresIn);
        }
        sRequestHelper.getAsString(ApiConstant.getUserAuthCheck(), params, callback);
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param psw
     * @param callback
     */
    public void bindPhone(String phone, String psw, final MyRequestCallBack<String> callback) {
        // Phone binding goes through the generic userAuthBind with the same blank fields and -1
        // expiry as checkUserPhoneBind, plus the plain password, which userAuthBind hashes.
        userAuthBind("phone", ApiConstant.VALUE_COUNTRY_CODE + phone, "", "", "", -1, psw, callback);
    }

    /**
     * 用户绑定手机号或社交软件
     *
     * @param type     授权类型，如phone
     * @param token
     * @param password 密码，提交时做 MD5 加密
     */
    public void userAuthBind(String type, String token, String unionid, String refresh_token, String access_token, long expiresIn, String password, final MyRequestCallBack<String> callback) {
        // POSTs the binding. The key set mirrors checkUserAuthBind, with the MD5 password added.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", token);
        params.put("unionid", unionid);
        params.put("access_token", access_token);
        params.put("refresh_token", refresh_token);
        if (expiresIn > 0) {
            params.put("expires_in", "" + expiresIn);
        }
        // Unlike userResetPassword, an empty digest is not rejected here, so whatever getMD5
        // returns is sent as the password.
        String passwordMD5 = Utils.getMD5(password);
        params.put("password", passwordMD5);
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.postAsString(ApiConstant.getUserAuthBind(), params, callback);
    }

    /**
     * 自定义用户备注
     *
     * @param callback
     */
    public void getUserRemarks(final MyRequestCallBack<UserRemarks> callback) {
        // Fetches the user's custom remarks with only the session id, parsed into UserRemarks.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getUserRemarks(), params, UserRemarks.class, callback);
    }

    /**
     * Paged recommendation list that also works for a visitor who is not logged in.
     */
    public void getUserRecommendList(int age, int start, int count, final MyRequestCallBack<UserEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        String sessionId = mPref.getSessionId();
        // An empty stored session id is replaced by the literal "guestSessionid", so the endpoint
        // is still called for visitors.
        if (!sessionId.equalsIgnoreCase("")) {
            params.put("sessionid", sessionId);
        } else {
            params.put("sessionid", "guestSessionid");
        }
        params.put("start", "" + start);
        params.put("count", "" + count);
        // An age filter of -1 or below becomes an empty "type" value; 0 and above are sent as the
        // number, for example 18 becomes "18".
        params.put("type", age > -1 ? ("" + age) : "");

        sRequestHelper.getAsGson(ApiConstant.getUserRecommendList(), params, UserEntityArray.class, callback);
    }

    /**
     * Each boolean is sent as "1" or "0". The parameter names differ from the keys:
     * timelinesRemind maps to "follow", disturbMode to "no_disturb_mode", and tessa_you to
     * "pickup_auto_reply".
     */
    public void userEditSetting(boolean liveRemind, boolean timelinesRemind, boolean disturbRemind,
                                boolean listHide, boolean liveHide, boolean disturbMode, boolean tessa_you,
                                final MyRequestCallBack<String> callback) {
        // Hashtable rejects null values, so the session id must be present for this call.
        Map<String, String> params = new Hashtable<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("live", liveRemind ? "1" : "0");
        params.put("follow", timelinesRemind ? "1" : "0");
        params.put("disturb", disturbRemind ? "1" : "0");
        params.put("no_disturb_mode", disturbMode ? "1" : "0");
        params.put("live_stealth", liveHide ? "1" : "0");
        params.put("list_stealth", listHide ? "1" : "0");
        // Comparing to true gives the same result as using tessa_you directly.
        params.put("pickup_auto_reply", tessa_you == true ? "1" : "0");
        sRequestHelper.getAsString(ApiConstant.getUserEditSetting(), params, callback);
    }

    /**
     * 修改、删除别名备注，注删除别名时为空
     *
     * @param name     其的用户名数据
     * @param remarks  a修改的用户名数据
     * @param callBack
     */
    public void userEditRemarks(String name, String remarks, final MyRequestCallBack<String> callBack) {
        // Hashtable rejects null values, so name and remarks must be non-null. An empty remarks
        // string is how a remark is removed.
        Map<String, String> params = new Hashtable<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("name", name);
        params.put("remarks", remarks);
        sRequestHelper.getAsString(ApiConstant.getUserEditRemarks(), params, callBack);
    }

    /**
     * Reads the settings that userEditSetting writes, parsed into UserSettingEntity.
     */
    public void userSettingInfo(final MyRequestCallBack<UserSettingEntity> callback) {
        Map<String, String> params = new Hashtable<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getUserSettingInfo(), params, UserSettingEntity.class, callback);
    }

    /**
     * Paged videos for one activity. Location fields are included along with the session and
     * activity_id.
     */
    public void getActivityVideoList(String actid, int start, int count, final MyRequestCallBack<VideoEntityArray> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        params.put("activity_id", actid);
        sRequestHelper.getAsGson(ApiConstant.getActivityVideoList(), params, VideoEntityArray.class, callback);
    }

    //获取活动信息
    public void getActivityInfo(String actid, final MyRequestCallBack<ActivityEntity> callback) {
        // Activity details by id with the session, parsed into ActivityEntity.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("activity_id", actid);
        sRequestHelper.getAsGson(ApiConstant.getActivityInfo(), params, ActivityEntity.class, callback);
    }

    /**
     * 设置兴趣
     *
     * @param tagList
     * @param callback
     */
    public void setUserTagList(String tagList, final MyRequestCallBack<String> callback) {
        // tagList is sent as a single preformatted string. Joining the selected tags into that
        // format is the caller's job.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("taglist", tagList);
        sRequestHelper.getAsString(ApiConstant.getUserSetTag(), params, callback);
    }

    /**
     * 获取兴趣列表
     *
     * @param callback
     */
    public void getUserTagList(final MyRequestCallBack<TagEntityArray> callback) {
        // Lists the tags a user can pick from for setUserTagList.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getUserTagList(), params, TagEntityArray.class, callback);
    }

    /**
     * Sends a like or dislike on a video. The type string is passed through unchanged, and
     * location fields are added first.
     */
    public void userThumbsupOrTread(String vid, String type, final MyRequestCallBack<String> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("type", type);
        sRequestHelper.getAsString(ApiConstant.getWatchInteraction(), params, callback);
    }

    /**
     * Topic video page. isLive maps to "live" as "1" or "0", so the same endpoint serves both live
     * and recorded lists.
     */
    public void getTopicVideoList(String topicId, boolean isLive, int start, int count, final MyRequestCallBack<VideoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("topicid", topicId);
        params.put("start", "" + start);
        params.put("count", "" + count);
        params.put("live", isLive ? "1" : "0");
        sRequestHelper.getAsGson(ApiConstant.getTopicVideoList(), params, VideoEntityArray.class, callback);
    }

    /**
     * Pays to watch a live video by vid. Location fields are attached as with the other watch
     * calls.
     */
    public void livePay(String vid, final MyRequestCallBack<String> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        sRequestHelper.getAsString(ApiConstant.getWatchLivePay(), params, callback);
    }

    /**
     * The contact list goes as a JSON body, while sessionid and devid travel as separate
     * parameters through RequestHelper's JSON post.
     */
    public void updatePhoneContact(JSONObject jo, String id, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("devid", id);
        sRequestHelper.postAsString(ApiConstant.getContactUpdatePhone(), jo, params, callback);
    }

    /**
     * Same shape as updatePhoneContact, sent to the remove endpoint.
     */
    public void removePhoneContact(JSONObject jo, String id, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("devid", id);
        sRequestHelper.postAsString(ApiConstant.getContactRemovePhone(), jo, params, callback);
    }

    /**
     * Same shape as updatePhoneContact, sent to the upload endpoint.
     */
    public void uploadPhoneContact(JSONObject jo, String id, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("devid", id);
        sRequestHelper.postAsString(ApiConstant.getContactUploadPhone(), jo, params, callback);
    }

    /**
     * Deletes the session owner's video by vid. The server's reply is returned as a raw string.
     */
    public void videoRemove(String vid, final MyRequestCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        sRequestHelper.getAsString(ApiConstant.getVideoRemove(), params, callBack);
    }

    /**
     * 通用举报接口
     *
     * @param id
     * @param type
     * @param callback
     */
    public void commonReport(String id, String reason, int type, final MyRequestCallBack<String> callback) {
        // One entry point for three report targets. The type decides both the key that carries the
        // id and the endpoint that receives it.
        Map<String, String> params = new HashMap<>();
        String api = "";
        params.put("sessionid", mPref.getSessionId());
        params.put("description", reason);
        // For example, type 2 puts the id under "name" and targets the user endpoint. A type other
        // than 1, 2 or 3 adds no id key and leaves api as the empty string it started with.
        switch (type) {
            case REPORT_TYPE_VIDEO:
                params.put("vid", id);
                api = ApiConstant.getVideoInform();
                break;
            case REPORT_TYPE_USER:
                params.put("name", id);
                api = ApiConstant.getUserInform();
                break;
            case REPORT_TYPE_GROUP:
                params.put("groupid", id);
                api = ApiConstant.getGroupInform();
                break;
        }
        sRequestHelper.getAsString(api, params, callback);
    }

    /**
     * 添加预约直播
     *
     * @param callback
     */

    public void liveNoticeAdd(String futureTime, String liveTitle, String liveDesc, boolean hasVideoPic, Bitmap videoPic,
                              int permission, String allowListStr, final MyRequestCallBack<String> callback) {
        // A random file name is generated up front and used only if a cover image is uploaded.
        String filename = FileUtil.getRandomImageFileName();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("live_start_time", futureTime);
        params.put("title", liveTitle);
        params.put("desc", liveDesc);
        // The "thumb" flag tells the server whether the request carries an image. It matches the
        // branch chosen below.
        params.put("thumb", hasVideoPic ? "1" : "0");
        params.put("permission", permission + "");
        params.put("allow_list", allowListStr);
        // With a cover, the parameters travel with the bitmap in an upload request. Without one,
        // the same parameters go as a plain GET to the same endpoint.
        if (hasVideoPic) {
            sRequestHelper.uploadFile(ApiConstant.getLiveNoticeAdd(), params, videoPic, filename, callback);
        } else {
            sRequestHelper.getAsString(ApiConstant.getLiveNoticeAdd(), params, callback);
        }
    }

    /**
     * 视频付费切换
     *
     * @param oldvid
     * @param newvid
     * @param type
     * @param covers   价格
     * @param callback
     */
    public void videoPaySwitch(String oldvid, String newvid, int type, String covers, final MyRequestCallBack<String> callback) {
        // Switches a video's paid status. The "price" key carries the covers argument, and the
        // switch type is sent as its number.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("oldvid", oldvid);
        params.put("newvid", newvid);
        params.put("switchtype", type + "");
        params.put("price", covers);
        // getAsGson is called with String.class, so the reply is handed to the callback as a
        // string rather than a bean.
        sRequestHelper.getAsGson(ApiConstant.getVideoPaySwitch(), params, String.class, callback);
    }

    /**
     * Paged messages within one group. The group id comes from the list fetched by
     * getMessageGroupList.
     */
    public void getMessageItemList(int start, int count, String group_id, final MyRequestCallBack<NewMessageItemEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("groupid", group_id);
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getMessageItemList(), params, NewMessageItemEntityArray.class, callback);
    }

    /**
     * Lists message groups for the session user, parsed into NewMessageGroupEntityArray.
     */
    public void getMessageGroupList(final MyRequestCallBack<NewMessageGroupEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getMessageGroupList(), params, NewMessageGroupEntityArray.class, callback);
    }

    /**
     * Paged video list for one high-definition topic from getHighDefinitionTopicList.
     */
    public void getHightDefinitionVideoList(String topic_high_id, int start, int count, final MyRequestCallBack<VideoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("topic_high_id", topic_high_id);
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getGetHighDefVideoList(), params, VideoEntityArray.class, callback);
    }

    /**
     * Paged cooperation list with the session id, parsed into CooperationEntityArray.
     */
    public void getCooperationList(int start, int count, final MyRequestCallBack<CooperationEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getCooperationList(), params, CooperationEntityArray.class, callback);
    }

    /**
     * Sends a like or unlike for a friend's video, with the flag turned into "1" or "0".
     */
    public void setFriendConcernLike(String vid, boolean friendEvaluate, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("like", friendEvaluate ? "1" : "0");   //是否是喜欢（1:喜欢，0:不喜欢）
        // The reply is parsed as MultiContentEntityArray even though the callback is typed for
        // String.
        sRequestHelper.getAsGson(ApiConstant.getFriendLike(), params, MultiContentEntityArray.class, callback);
    }

    /**
     * Paged list of recommended popular users, parsed into AttentionEntityArray.
     */
    public void geteCommendHotusersList(int start, int count, final MyRequestCallBack<AttentionEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        // Logs the URL with start and count appended by hand. The request itself sends these
        // through the parameter map, together with the session id, which the logged string leaves
        // out.
        Logger.e("geteCommendHotusersList", ApiConstant.getRecommendHotusers() + "?start=" + start + "&count=" + count);
        sRequestHelper.getAsGson(ApiConstant.getRecommendHotusers(), params, AttentionEntityArray.class, callback);
    }

    /**
     * Invite call that sends only the session id and returns the raw reply string.
     */
    public void inviteUser(final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsString(ApiConstant.getInviteUser(), params, callback);
    }

    /**
     * 获取充值记录
     *
     * @param start
     * @param count
     * @param callback
     */
    public void getRechargeRecords(int start, int count, final MyRequestCallBack<PayCommonRecordEntityArray> callback) {
        // Recharge history page, sent as a POST and parsed into PayCommonRecordEntityArray.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        // Unlike the withdrawal and barley histories, which use GET, this one is posted.
        sRequestHelper.postAsGson(ApiConstant.getRechargeRecord(), params, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * 获取充值记录
     *
     * @param start
     * @param count
     * @param callback
     */
    public void getBarleyRecords(int start, int count, final MyRequestCallBack<PayCommonRecordEntityArray> callback) {
        // Same paging and result type as getRechargeRecords, but sent by GET to the barley record
        // endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getBarleyRecord(), params, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * 打赏主播
     *
     * @param item     打赏的礼物id
     * @param curVid   打赏时所在视频标识
     * @param anchorId 主播name
     * @param callback
     */
    public void sendGift(long item, int num, String curVid, String anchorId, final MyRequestCallBack<MyAssetEntity> callback) {
        // Buys and sends a gift in one call. goodsid is the gift id, and number is how many; both
        // are converted to strings.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("goodsid", item + "");
        params.put("vid", curVid);
        params.put("name", anchorId);
        params.put("number", num + "");
        // The reply is parsed as MyAssetEntity, so the caller gets the updated balance from the
        // same call.
        sRequestHelper.postAsGson(ApiConstant.getBuyProduct(), params, MyAssetEntity.class, callback);
    }

    /**
     * 用户提现记录
     *
     * @param start
     * @param count
     * @param callback
     */
    public void getCashOutRecords(int start, int count, final MyRequestCallBack<PayCommonRecordEntityArray> callback) {
        // Withdrawal history, using the same record type and paging as the recharge list.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        // type is fixed at "1" for this list.
        params.put("type", "1");
        sRequestHelper.getAsGson(ApiConstant.getCashOutRecord(), params, PayCommonRecordEntityArray.class, callback);
    }

    /**
     * Creates a red pack for group chat. ecoin (the total) and count (the share count) are passed
     * through as strings without checks.
     */
    public void createChatRedPack(String ecoin, String count, String title, final MyRequestCallBack<ChatRedPackEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("ecoin", ecoin);
        params.put("count", count);
        params.put("title", title);
        sRequestHelper.getAsGson(ApiConstant.getGroupRedPack(), params, ChatRedPackEntity.class, callback);
    }


    /**
     * 创建公共红包房
     *
     * @param vid      视频vid
     * @param ecoin    红包总e币
     * @param count    红包个数
     * @param callback
     */
    public void createRedPack(String vid, String ecoin, String count, String title, final MyRequestCallBack<MyAssetEntity> callback) {
        // Creates a red pack tied to a live video. It returns MyAssetEntity, so the caller can
        // update the balance.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("ecoin", ecoin);
        params.put("count", count);
        params.put("title", title);
        sRequestHelper.getAsGson(ApiConstant.getCreateRedPack(), params, MyAssetEntity.class, callback);
    }

    /**
     * 获取支付宝最终确认
     *
     * @param authCode 支付宝授权成后的返回code
     * @param callback
     */
    public void getFinalAliAuth(String authCode, final MyRequestCallBack<AliAuthFinalBean> callback) {
        // Exchanges the auth code returned by the payment login for final user info, by POST.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("authcode", authCode);
        sRequestHelper.postAsGson(ApiConstant.getALIUSERINFO(), params, AliAuthFinalBean.class, callback);
    }

    /**
     * The endpoint is supplied by the caller, so one method serves several shopping lists that
     * share this parameter set.
     */
    public void getAnchorShopingData(String api, String name, int start, int count, String versionCode, final MyRequestCallBack<AnchorShoppingEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("name", name);
        params.put("start", "" + start);
        params.put("count", "" + count);
        params.put("version", "" + versionCode);
        // A "?" is appended to the caller's URL before RequestHelper adds the parameters.
        sRequestHelper.getAsGson(api + "?", params, AnchorShoppingEntityArray.class, callback);
    }

    /**
     * @param type
     * @param aliPayName
     * @param realName
     * @param phone
     * @param callback
     */
    public void bindAliPay(String type, String aliPayName, String realName, String phone, final MyRequestCallBack<String> callback) {
        // Binds a payout account. The account name, real name and phone are sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("type", type);
        params.put("ali_user", aliPayName);
        params.put("real_name", realName);
        params.put("phone", phone);
        sRequestHelper.getAsString(ApiConstant.getAlipayBind(), params, callback);
    }

    /**
     * 获得支付宝授权信息
     *
     * @param callback
     */
    public void getAliAuth(final MyRequestCallBack<AliAuthBean> callback) {
        // Fetches the data needed to start the payment app's authorization, the step that later
        // yields the code for getFinalAliAuth.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.postAsGson(ApiConstant.getALIAUTH(), params, AliAuthBean.class, callback);
    }

    /**
     * 获得支付宝准备信息
     *
     * @param callback
     */
    public void getAlipayPrepareData(final MyRequestCallBack<AliPayPrepareEntity> callback) {
        // Posts only the session id and parses the reply into AliPayPrepareEntity.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.postAsGson(ApiConstant.getAlipayPrepare(), params, AliPayPrepareEntity.class, callback);
    }

    /**
     * 支付宝提现
     *
     * @param needCashOutE 需要提现的e币额度
     * @param callback
     */
    public void cashOutAliPay(String needCashOutE, final MyRequestCallBack<String> callback) {
        // The amount to withdraw goes as a string under "num".
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("num", needCashOutE);
        sRequestHelper.getAsString(ApiConstant.getAlipayCashOut(), params, callback);
    }

    /**
     * 直播间礼物排行
     *
     * @param videoId
     * @param start
     * @param count
     * @param callback
     */
    public void getContributor(String videoId, int start, int count, final MyRequestCallBack<NewRiceRollContributorEntityArray> callback) {
        // Gift ranking for a live room. The id travels under "name", as in the other
        // getContributor overload.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("name", videoId);
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getGetContributor(), params, NewRiceRollContributorEntityArray.class, callback);
    }

    /**
     * 提现到指定微信账号
     *
     * @param number
     * @param callback
     */
    public void cashOutByWeixin(int number, final MyRequestCallBack<MyAssetEntity> callback) {
        // Withdraws the given amount under "rmb" and returns the updated assets.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("rmb", number + "");
        sRequestHelper.postAsGson(ApiConstant.getCashOut(), params, MyAssetEntity.class, callback);
    }

    /***
     * 直播间礼物排行
     * @param vid       用户 name
     * @param type      默认某一场
     * @param start
     * @param count
     * @param callBack
     */
    public void getContributor(String vid, String type, int start, int count, int displaySurpass, final MyRequestCallBack<RiceRollContributorEntityArray> callBack) {
        // Richer variant of the ranking call. It adds a type and a displaySurpass flag and parses
        // into RiceRollContributorEntityArray instead of the New variant.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("name", vid);//用户 name
        params.put("type", type);//默认某一场
        params.put("start", "" + start);//从第几个开始
        params.put("count", "" + count);//拉取的个数
        params.put("displaySurpass", displaySurpass + "");
        sRequestHelper.getAsGson(ApiConstant.getGetContributor(), params, RiceRollContributorEntityArray.class, callBack);
    }

    /**
     * POSTs with no parameters beyond the tag. The debug log prints the resolved endpoint.
     */
    public void getContributorSetting(Object tag, LotusCallback<ContributorSettingListEntity> callback) {
        Logger.d("getContributorSettingkon", "ApiConstant.getGetContributorSetting() = " + ApiConstant.getGetContributorSetting());
        OkGo.<ContributorSettingListEntity>post(ApiConstant.getGetContributorSetting())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * 一次性奖励
     *
     * @param callback
     */
    public void userReward(final MyRequestCallBack<String> callback) {
        // Claims the one-time reward with just the session id.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsString(ApiConstant.getUserReward(), params, callback);
    }

    /**
     * 用户资产排行榜
     *
     * @param type
     * @param start
     * @param count
     * @param callback
     */
    public void getAssetsRankList(String type, int start, int count, final MyRequestCallBack<AssetsRankEntityArray> callback) {
        // Ranking page of user assets. The type string picks the ranking and is passed through
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("type", type);
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getGetAssetsRankList(), params, AssetsRankEntityArray.class, callback);
    }

    /**
     * Leaves a live chat on the chat server given by ip and port. Chat-server calls use the short
     * key "sid" for the session.
     */
    public void chatLeave(String ip, String port, String vid, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Chat-server endpoints expect "sid" where the main API uses "sessionid".
        params.put("sid", mPref.getSessionId());
        params.put("vid", vid);
        // The chat URL is built per call from the ip and port, so different rooms may talk to
        // different chat servers.
        String chatUrl = assembleChatUrl(ip, port, ApiConstant.getChatLeave());
        sRequestHelper.getAsString(chatUrl, params, callback);
    }

    private String assembleChatUrl(String ip, String port, String api) {
        return "http://" + ip + ":" + port + "/" + api;
    }

    /**
     * Barrage comments go to the main API with "sessionid", not to the chat server used by
     * chatComment.
     */
    public void chatBarrageComment(String vid, String content, final MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("content", content);
        sRequestHelper.getAsString(ApiConstant.getBulletScreen(), params, callback);
    }

    /**
     * 发送直播间评论
     */
    public void chatComment(String ip, String port, String vid, String user, String content, long replyId, String replyUser,
                            String replyNickname, int pos, RetInfoCallback<String> callback) {
        // Sends a comment to the chat server. Short keys carry the session (sid), sender (nm),
        // client position (clt), content (ct) and reply target (rid, rnk, rnm).
        Map<String, String> params = new HashMap<>();
        // The target is resolved first from the ip and port of the chat server the caller is
        // connected to.
        String chatUrl = assembleChatUrl(ip, port, ApiConstant.getChatComment());
        params.put("sid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("nm", user);
        // pos is sent as a plain decimal string under "clt".
        params.put("clt", String.valueOf(pos));
        String contentEncode = "";
        // Encoding is done only to find '+' characters. If encoding throws, contentEncode stays
        // empty and the raw content is sent below.
        try {
            contentEncode = URLEncoder.encode(content, "utf-8");
        } catch (Exception ignored) {
        }
        // 编码后的加号替换为全角加号
        if (!TextUtils.isEmpty(contentEncode) && contentEncode.contains("%2B")) {
            // For example, "a+b" encodes to "a%2Bb" and becomes "a%EF%BC%8Bb". In this branch the
            // whole content is sent in its encoded form.
            String replace = contentEncode.replaceAll("%2B", "%EF%BC%8B");
            params.put("ct", replace);
        } else {
            // Content with no '+' (or that failed to encode) is sent as typed.
            params.put("ct", content);
        }
        params.put("rid", replyId + "");
        params.put("rnk", replyNickname);
        params.put("rnm", replyUser);
        // Uses OkGo directly with the context as tag and a RetInfoCallback, instead of the
        // RequestHelper path used by the other chat calls.
        OkGo.<String>get(chatUrl)
                .tag(mContext)
                .params(params)
                .execute(callback);
    }

    /**
     * First status poll after joining. It sends no likes, "0" as the last send time, 0 for the
     * action and comment ids, and -1 for the gift and red pack ids.
     */
    public void chatStatusInit(String ip, String port, String vid, final MyRequestCallBack<ChatStatusEntity> callback) {
        // Delegates to chatStatus with these starting cursors. Later polls pass the latest ids
        // seen, so the server returns only newer items.
        chatStatus(ip, port, vid, 0, "0", 0, 0, -1, -1, callback);
    }

    /**
     * Fetches comments after latestCommendId from the chat server. The result is parsed into
     * ChatCommentEntityArray.
     */
    public void chatGetComments(String ip, String port, String vid, long latestCommendId, final MyRequestCallBack<ChatCommentEntityArray> callback) {
        String chatUrl = assembleChatUrl(ip, port, ApiConstant.getChatCommentMore());
        Map<String, String> params = new HashMap<>();
        params.put("sid", mPref.getSessionId());
        // cid is the cursor. Passing the newest id already shown makes the server return only
        // later comments.
        params.put("cid", latestCommendId + "");
        params.put("vid", vid);
        sRequestHelper.getAsGson(chatUrl, params, ChatCommentEntityArray.class, callback);
    }

    /**
     * Room owner's mute call to the chat server. The target goes under "name" and pos under
     * "shutup".
     */
    public void chatLiveOwnerShutUp(String ip, String port, String vid, String nickname, int pos, final MyRequestCallBack<String> callback) {
        String chatUrl = assembleChatUrl(ip, port, ApiConstant.getChatLiveOwnerShutUp());
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("name", nickname);
        // pos is sent unchanged as a string, so the caller's value alone decides the server's
        // action.
        params.put("shutup", pos + "");
        params.put("sid", mPref.getSessionId());
        sRequestHelper.getAsString(chatUrl, params, callback);
    }

    /**
     * Polls room state. The like count and the last-seen ids for actions, comments, gifts and red
     * packs are all sent as cursors in one request.
     */
    public void chatStatus(String ip, String port, String vid, int like, String lastSendTime, long latestActionId,
                           long latestCommentId, long latestGitId, long latestRedPackId, final MyRequestCallBack<ChatStatusEntity> callback) {
        String chatUrl = assembleChatUrl(ip, port, ApiConstant.getChatStatus());
        Map<String, String> params = new HashMap<>();
        params.put("sid", mPref.getSessionId());
        params.put("vid", vid);
        // like is the number of likes gathered since the last poll, sent as "cnt".
        params.put("cnt", like + "");
        // lastSendTime is passed as a string as given, "0" on the first poll.
        params.put("lt", lastSendTime);
        params.put("aid", latestActionId + "");
        params.put("cid", latestCommentId + "");
        params.put("gid", latestGitId + "");
        params.put("hid", latestRedPackId + "");
        sRequestHelper.getAsGson(chatUrl, params, ChatStatusEntity.class, callback);
    }


    /**
     * 获取套餐
     *
     * @param callback
     */
    public void getBuyBackOption(final MyRequestCallBack<CashInOptionEntityArray> callback) {
        // Fetches recharge package options for the session user, parsed into
        // CashInOptionEntityArray.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getBuyPackOption(), params, CashInOptionEntityArray.class, callback);
    }

    /**
     * Asks the main API which chat server serves a video. The result holds the server info that
     * the chat-server calls above need.
     */
    public void chatScheduleServer(String vid, final MyRequestCallBack<ServerInfoEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getGetChatSchedule(), params, ServerInfoEntity.class, callback);
    }

    /**
     * 购买平台包
     *
     * @param amount   金额
     * @param callback
     */
    public void buyBack(int amount, final MyRequestCallBack<String> callback) {
        // Buys a package for the given amount. The amount is sent under "rmb" as its decimal
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("rmb", amount + "");
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsString(ApiConstant.getBuyPack(), params, callback);
    }

    /**
     * 获取推荐用户
     *
     * @param type
     * @param callback
     */
    public void getRecommendUsers(long type, final MyRequestCallBack<UserEntityArray> callback) {
        // The long type becomes its decimal string, for example 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("type", type + "");
        sRequestHelper.getAsGson(ApiConstant.getRecommendUsers(), params, UserEntityArray.class, callback);
    }

    /**
     * Lists the session user's room managers, parsed into UserEntityArray.
     */
    public void getUserManagerList(final MyRequestCallBack<UserEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getUserManagerList(), params, UserEntityArray.class, callback);
    }

    /**
     * Fetches report reasons for commonReport's reason text.
     */
    public void getReportReason(final MyRequestCallBack<ReportInfoArray> callback) {
        // Passes null instead of a map, so not even the session id is added to this request.
        sRequestHelper.getAsGson(ApiConstant.getUserReportReason(), null, ReportInfoArray.class, callback);
    }

    /**
     * Buys a guard for to_user using the given guardian option id, parsed into
     * BuyGuardResultEntity.
     */
    public void buyGuard(String to_user, int guarduanianId, String vid, final MyRequestCallBack<BuyGuardResultEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("to_user", to_user);
        params.put("guardianid", guarduanianId + "");
        // vid is optional, so a guard bought outside a live room sends no "vid" key.
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        sRequestHelper.getAsGson(ApiConstant.getBuyGuard(), params, BuyGuardResultEntity.class, callback);
    }

    /**
     * Checks whether a chat of the given type is allowed, parsed into ChatIMEntity.
     */
    public void isChatAvaible(int type, String to_user, final MyRequestCallBack<ChatIMEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("type", type + "");
        // "to" is only sent for a non-empty target, so the same call checks general availability
        // or availability with one user.
        if (!TextUtils.isEmpty(to_user)) {
            params.put("to", to_user);
        }
        sRequestHelper.getAsGson(ApiConstant.getGetImAvaiable(), params, ChatIMEntity.class, callback);
    }

    /**
     * Validates an invite code for the session user, parsed into InviteCodeEntity.
     */
    public void checkInviteCode(String code, final MyRequestCallBack<InviteCodeEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("code", code);
        sRequestHelper.getAsGson(ApiConstant.getGetInviteCode(), params, InviteCodeEntity.class, callback);
    }

    /**
     * 高清话题列表
     *
     * @param start
     * @param count
     * @param callback
     */
    public void getHighDefinitionTopicList(int start, int count, final MyRequestCallBack<TopicEntityArray> callback) {
        // Paged list of high-definition topics. Their ids feed getHightDefinitionVideoList.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        sRequestHelper.getAsGson(ApiConstant.getGetHighDefTopicList(), params, TopicEntityArray.class, callback);
    }

    /**
     * Uses String.valueOf for start and count; the result is the same as string concatenation.
     */
    public void getOneToOneList(String type, int start, int count, MyRequestCallBack<OneToOneArrayEntity> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("type", type);
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        sRequestHelper.getAsGson(ApiConstant.getGetPersonalOneToOne(), params, OneToOneArrayEntity.class, callBack);
    }

    /**
     * Lists the session user's recent chat sessions, parsed into ChatSessionArray.
     */
    public void getUserRecentChatList(MyRequestCallBack<ChatSessionArray> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getImUserChatHistoryList(), params, ChatSessionArray.class, callBack);
    }

    /**
     * Deletes the chat history with one user, using the session id and the other user's name.
     */
    public void gDeleteChatHistory(String to_user, MyRequestCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        // The other party is sent as "sender", not "to".
        params.put("sender", to_user);
        sRequestHelper.getAsString(ApiConstant.getImDeleteHistory(), params, callBack);
    }

    /**
     * Fetches message notify state with the session id, parsed into MessageNotifyEntity.
     */
    public void gMessageNotify(MyRequestCallBack<MessageNotifyEntity> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getImGetMessageNotify(), params, MessageNotifyEntity.class, callBack);
    }

    /**
     * Signs in for a live video by vid and returns LiveSignResultEntity.
     */
    public void gLiveSignIn(String vid, MyRequestCallBack<LiveSignResultEntity> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        sRequestHelper.getAsGson(ApiConstant.getGLiveSignIn(), params, LiveSignResultEntity.class, callBack);
    }

    /**
     * 签到信息
     *
     * @param callBack
     */
    public void gLiveSignInfo(MyRequestCallBack<SignInfoEntity> callBack) {
        // Sends only the session id and parses the reply into SignInfoEntity.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        sRequestHelper.getAsGson(ApiConstant.getGLiveSignInfo(), params, SignInfoEntity.class, callBack);
    }

    /**
     * Paged package tool records. The type is sent as its number.
     */
    public void packageRecords(int start, int count, int type, MyRequestCallBack<PackageRecordEntityArray> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("start", "" + start);
        params.put("count", "" + count);
        params.put("type", "" + type);
        sRequestHelper.getAsGson(ApiConstant.getPackageToolRecords(), params, PackageRecordEntityArray.class, callBack);
    }

    /**
     * Claims a seat in a room. The level and ecoin integers are sent as strings along with the
     * anchor name and vid.
     */
    public void gLiveFightSeat(String name, int level, int ecoin, String vid, MyRequestCallBack<SeatInfoEntity> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("name", name);
        params.put("level", level + "");
        params.put("ecoin", ecoin + "");
        params.put("vid", vid);
        sRequestHelper.getAsGson(ApiConstant.getGFightSeat(), params, SeatInfoEntity.class, callBack);
    }

    /**
     * 申请连麦
     *
     * @param vid
     * @param callback
     */
    public void micApply(String vid, MyRequestCallBack<String> callback) {
        // Requests a mic link in the room given by vid. The reply is passed as a raw string.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        sRequestHelper.getAsString(ApiConstant.getMicApply(), params, callback);
    }

    /**
     * 主播选择连麦对象
     *
     * @param vid
     * @param callback
     */
    public void chooseMicAssistant(String vid, String userName, MyRequestCallBack<String> callback) {
        // Anchor picks the user to link by name, in the same room as the applications.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("name", userName);
        sRequestHelper.getAsString(ApiConstant.getMicChoose(), params, callback);
    }


    /**
     * mid identifies the mic session to confirm and is sent as a decimal string.
     */
    public void micUserConfirm(String vid, int mid, MyRequestCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("mid", String.valueOf(mid));
        sRequestHelper.getAsString(ApiConstant.getMicUserConfirm(), params, callback);
    }

    /**
     * 取消申请
     *
     * @param vid
     * @param callback
     */
    public void micApplyCancel(String vid, MyRequestCallBack<String> callback) {
        // Withdraws a pending mic application for the room.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        sRequestHelper.getAsString(ApiConstant.getMicCancel(), params, callback);
    }


    /**
     * 结束连麦
     *
     * @param vid
     * @param callback
     */
    public void micStop(String vid, int mid, MyRequestCallBack<String> callback) {
        // Ends the mic session given by mid in the room.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("mid", String.valueOf(mid));
        sRequestHelper.getAsString(ApiConstant.getMicStop(), params, callback);
    }

    /**
     * 是否开始
     *
     * @param vid
     * @param callback
     */
    public void micStartConfirm(String vid, int status, int mid, MyRequestCallBack<String> callback) {
        // Confirms or declines starting a mic session. The status is sent as "type".
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        params.put("vid", vid);
        params.put("mid", String.valueOf(mid));
        // The status integer is passed through, so its meaning is the server's.
        params.put("type", String.valueOf(status));
        sRequestHelper.getAsString(ApiConstant.getMicStartConfirm(), params, callback);
    }

    /**
     * Static topic list through OkGo, tagged by the caller so that it can be cancelled with the
     * tag.
     */
    public static void getVideoTopics(Object tag, LotusCallback<List<TopicEntity>> callback) {
        OkGo.<List<TopicEntity>>post(ApiConstant.getLotusTopicList())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * 直播间心跳
     *
     * @param isMicChat
     * @param isMicWait
     * @param callback
     */
    public void micHeartBeat(boolean isMicChat, boolean isMicWait, boolean pk, MyRequestCallBack<String> callback) {
        // Room heartbeat with the mic state flags and the session id.
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", mPref.getSessionId());
        // Booleans go through String.valueOf, so they arrive as "true"/"false", not the "1"/"0"
        // used elsewhere in this class.
        params.put("isMicChat", String.valueOf(isMicChat));
        params.put("isMicWait", String.valueOf(isMicWait));
        sRequestHelper.getAsString(ApiConstant.getUpdateHeartBeat(), params, callback);
    }

    /**
     * 预约列表
     *
     * @param tag
     * @param start
     * @param count
     * @param callback
     */
    public void noticeList(Object tag, int start, int count, LotusCallback<LiveInfoEntityArray> callback) {
        // Delegates with a null name, which the overload treats as "no name filter".
        noticeList(tag, start, count, null, callback);
    }

    /**
     * Deletes a scheduled notice by id through the tagged OkGo path.
     */
    public void deleteNotice(String noticeId, Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusDeleteNotice())
                .tag(tag)
                .params("noticeId", noticeId)
                .executeLotus(callback);
    }

    /**
     * subscribe is "1" when isCanle is true and "0" otherwise.
     */
    public void liveNoticeSubscribe(Object tag, String noticeId, boolean isCanle, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusNoticeSubscribe())
                .tag(tag)
                .params("noticeId", noticeId)
                .params("subscribe", isCanle ? "1" : "0")
                .executeLotus(callback);
    }

    /**
     * Paged notice list. start and count are always sent, and name is added only when non-empty.
     */
    public void noticeList(Object tag, int start, int count, String name, LotusCallback<LiveInfoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        // A null or empty name leaves the key out, which lists notices without a user filter.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        OkGo.<LiveInfoEntityArray>post(ApiConstant.getLotusNoticeList())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }


    /**
     * Hot live list with location. The page size depends on a flag stored in preferences.
     */
    public void ysHotVideoList(Object tag, int start, LotusCallback<VideoEntityArray> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("start", "" + start);
        // An empty "key_in_checking" value gives pages of 50; any non-empty value gives 20.
        if (TextUtils.isEmpty(Preferences.getInstance().getString("key_in_checking", ""))) {
            params.put("count", "50");
        } else {
            params.put("count", "20");
        }
        params.put("live", "1");
        // The path is appended to the lotus host rather than taken from an ApiConstant getter like
        // most calls.
        OkGo.<VideoEntityArray>post(ApiConstant.getLotusHost() + "/app/video/hotlivelist")
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Same shape as ysHotVideoList but with a fixed page size of 20 and the recommend path.
     */
    public void loadHotVideoList(Object tag, int start, LotusCallback<VideoEntityArray> callback) {
        Map<String, String> params = getLocationInfo();
        params.put("start", "" + start);
        params.put("count", "20");
        params.put("live", "1");
        OkGo.<VideoEntityArray>post(ApiConstant.getLotusHost() + "/app/video/recommendlivelist")
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * GET to the host with "receivenoble?" appended and no parameters, tagged so that it can be
     * cancelled.
     */
    public void receiveNoble(Object tag, RetInfoCallback<Object> callback) {
        OkGo.<Object>get(ApiConstant.getHost() + "receivenoble?")
                .tag(tag)
                .execute(callback);
    }

    /**
     * Reads whether the noble reward was claimed, by GET to the matching "checkreceivenoble?"
     * path.
     */
    public void getReceiveNobleStatus(Object tag, RetInfoCallback<ReceiveNobleStatusEntity> callback) {
        OkGo.<ReceiveNobleStatusEntity>get(ApiConstant.getHost() + "checkreceivenoble?")
                .tag(tag)
                .execute(callback);
    }

    /**
     * Tagged OkGo version of getTopicVideoList with a fixed count of 20 and no explicit session
     * id.
     */
    public void loadVideoList(Object tag, String topicId, boolean isLive, int start, RetInfoCallback<VideoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicId);
        params.put("start", "" + start);
        params.put("count", "20");
        params.put("live", isLive ? "1" : "0");
        OkGo.<VideoEntityArray>get(ApiConstant.getTopicVideoList())
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Gift ranking for the logged-in user. The "name" key is filled from the stored user number,
     * not from an argument.
     */
    public static void getGiftRank(Object tag, String type, int start, int count, final RetInfoCallback<RiceRollContributorEntityArray> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);//默认某一场
        params.put("start", "" + start);//从第几个开始
        params.put("count", "" + count);//拉取的个数
        // Reads the current user's number from the app's shared preferences at call time.
        params.put("name", YZBApplication.getSp().getUserNumber());//名字
        OkGo.<RiceRollContributorEntityArray>get(ApiConstant.getGetContributor())
                .tag(tag)
                .params(params)
                .execute(callBack);
    }

    /**
     * 用户资产排行榜
     *
     * @param type
     * @param start
     * @param count
     * @param callback
     */
    public static void getAssetsRankList(Object tag, String type, int start, int count, final RetInfoCallback<AssetsRankEntityArray> callback) {
        // Static tagged variant of getAssetsRankList without the session id parameter.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("start", "" + start);
        params.put("count", "" + count);
        OkGo.<AssetsRankEntityArray>get(ApiConstant.getGetAssetsRankList())
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Fixed first page: start 0, count 20. Pagination is not exposed to the caller.
     */
    public static void getGiftRecord(Object tag, String userName, final JsonCallBack<UserGiftRecordeArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", userName);
        params.put("start", "0");
        params.put("count", "20");
        OkGo.<UserGiftRecordeArray>get(ApiConstant.getGetPayRecord())
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Contributor top list for one user. type is fixed at "0".
     */
    public static void getContributorList(Object tag, String name, int start, int count, final RetInfoCallback<ContributorTopEntityArray> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("start", "" + start);
        params.put("count", "" + count);
        // type "0" is the only value this method can send; other rankings need another call.
        params.put("type", "0");
        OkGo.<ContributorTopEntityArray>get(ApiConstant.getContributorTop())
                .params(params)
                .tag(tag)
                .execute(callBack);
    }

    /**
     * vid is optional, so an unfollow from outside a live room sends only the name.
     */
    public static void setUnFollow(Object tag, String name, String vid, LotusCallback<DataEntity> callback) {
        // Uses OkGo's HttpParams here, where most methods use a plain Map.
        HttpParams params = new HttpParams();
        params.put("name", name);
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        OkGo.<DataEntity>post(ApiConstant.getLotusUnfollow())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Mirrors setUnFollow with the follow endpoint, including the optional vid.
     */
    public static void setFollow(Object tag, String name, String vid, final LotusCallback<DataEntity> callback) {
        HttpParams params = new HttpParams();
        params.put("name", name);
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        OkGo.<DataEntity>post(ApiConstant.getLotusFollow())
                .params(params)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Subscribes to a user by name through the tagged OkGo path.
     */
    public static void setSubscribe(Object tag, String name, LotusCallback<DataEntity> callback) {
        OkGo.<DataEntity>post(ApiConstant.getLotusSubscribe())
                .tag(tag)
                .params("name", name)
                .executeLotus(callback);
    }

    /**
     * Sends the names under the plural key "names". The name argument is passed as one string, so
     * joining several names is the caller's job.
     */
    public static void setMultiFollow(Object tag, String name, LotusCallback<DataEntity> callback) {
        OkGo.<DataEntity>post(ApiConstant.getLotusMultiFollow())
                .tag(tag)
                .params("names", name)
                .executeLotus(callback);
    }

    /**
     * The friends list is posted with integer start and count, parsed into NewUserEntityArray.
     */
    public static void setFriends(Object tag, int start, int count, LotusCallback<NewUserEntityArray> callback) {
        OkGo.<NewUserEntityArray>post(ApiConstant.getLotusFriends())
                .tag(tag)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Counterpart of setSubscribe on the unsubscribe endpoint.
     */
    public static void setUnSubscribe(Object tag, String name, LotusCallback<DataEntity> callback) {
        OkGo.<DataEntity>post(ApiConstant.getLotusUnsubscribe())
                .tag(tag)
                .params("name", name)
                .executeLotus(callback);
    }

    /**
     * Asks how many users have opened a guard for the anchor. The name goes under "anchorName".
     */
    public static void getOpenedGuardCount(Object tag, String name, final LotusCallback<GuardOptionsEntity> callback) {
        OkGo.<GuardOptionsEntity>post(ApiConstant.getLotusGuardianOpenedPeoples())
                .params("anchorName", name)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Fetches guard purchase options for the anchor, parsed into GuardOptionsEntity.
     */
    public static void getGuardOption(Object tag, String name, LotusCallback<GuardOptionsEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", name);
        OkGo.<GuardOptionsEntity>post(ApiConstant.getLotusGuardianOptions())
                .params(params)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Paged guard list for an anchor. It shares its endpoint with the Map-based overload below.
     */
    public static void getGuardList(Object tag, String name, int start, int count, LotusCallback<PageBean<GuardListEntityArray.GuardEntity>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", name);
        params.put("start", start + "");
        params.put("count", count + "");
        OkGo.<PageBean<GuardListEntityArray.GuardEntity>>post(ApiConstant.getLotusAuthorGuardianList())
                .params(params)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * 先购买守护再充值
     *
     * @param tag
     * @param anchorUid
     * @param guaid
     * @param month
     * @param vid
     * @param callback
     * @param <T>
     */
    public static <T> void buyGuardianAdvance(Object tag, String anchorUid, String guaid, String month, String vid, LotusCallback<T> callback) {
        // Generic over T, so callers choose the response type. The anchor, guardian option, month
        // count and vid are all sent as strings.
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", anchorUid);
        params.put("guardianId", guaid);
        params.put("month", month);
        params.put("vid", vid);
        OkGo.<T>post(ApiConstant.buyGuardianAdvance())
                .params(params)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Room manager list through OkGo, parsed into GuardManager, with no parameters.
     */
    public static void getUserManagerList2(Object tag, final LotusCallback<GuardManager> callback) {
        OkGo.<GuardManager>post(ApiConstant.getLotusRoommanagerList())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Same endpoint as the paged getGuardList, but the caller supplies the full map of keys.
     */
    public static void getGuardList(Object tag, Map<String, String> params, LotusCallback<PageBean<GuardListEntityArray.GuardEntity>> callback) {
        OkGo.<PageBean<GuardListEntityArray.GuardEntity>>post(ApiConstant.getLotusAuthorGuardianList())
                .params(params)
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * 页面级管理员设置
     *
     * @param tag
     * @param userName
     * @param action
     * @param callback
     */
    public static void setUserManager(Object tag, String userName, String action, final LotusCallback<String> callback) {
        // The set endpoint is the default. Only the exact action "del" switches to the delete
        // endpoint; any other value, including null, sets.
        String api_set = ApiConstant.getLotusRoommanagerSet();
        // Written as "del".equals(action), so a null action does not throw.
        if ("del".equals(action)) {
            api_set = ApiConstant.getLotusRoommanagerDelete();
        }
        OkGo.<String>post(api_set)
                .tag(tag)
                .params("name", userName)
                .executeLotus(callback);
    }

    /**
     * Shortcut that asks for the base asset view.
     */
    public static void assets(Object tag, final LotusCallback<MyAssetEntity> callback) {
        // true selects the base assets endpoint in the overload below.
        assets(tag, true, callback);
    }

    /**
     * Countdown gift state for a live video by vid, parsed into CountDownEntity.
     */
    public static void coutdownGift(Object tag, String vid, final LotusCallback<CountDownEntity> callBack) {
        OkGo.<CountDownEntity>post(ApiConstant.getLotusCountdownGift())
                .tag(tag)
                .params("vid", vid)
                .executeLotus(callBack);
    }


    /**
     * Short user info by name from the simple-info endpoint. userinfoSimple instead uses the
     * shared info endpoint.
     */
    public static void userSimple(Object tag, String name, LotusCallback<UserSimpleEntity> callback) {
        OkGo.<UserSimpleEntity>post(ApiConstant.getLotusUserSimpleInfo())
                .tag(tag)
                .params("name", name)
                .executeLotus(callback);
    }

    /**
     * One method for two asset views. base chooses the endpoint, and the execution path is the
     * same.
     */
    public static void assets(Object tag, boolean base, LotusCallback<MyAssetEntity> callback) {
        // base true selects the base assets endpoint; false selects the full one.
        String api = base ? ApiConstant.getLotusBaseAssets() : ApiConstant.getLotusAssets();
        // Executes through executeLotus with an extra false flag, unlike the other calls in this
        // class.
        OkGo.<MyAssetEntity>post(api)
                .tag(tag)
                .executeLotus(false, callback);
    }

    /**
     * Shares the user info endpoint with userinfoFull and userinfoSimple. Only the "field" value
     * ("base") differs.
     */
    public static void userinfoBase(Object tag, String name, LotusCallback<UserBaseEntity> callback) {
        OkGo.<UserBaseEntity>post(ApiConstant.getLotusUserInfo())
                .tag(tag)
                .params("name", name)
                .params("field", "base")
                .executeLotus(callback);
    }

    /**
     * Same endpoint as userinfoBase, with "field" set to "all".
     */
    public static void userinfoFull(Object tag, String name, LotusCallback<UserFullEntity> callback) {
        OkGo.<UserFullEntity>post(ApiConstant.getLotusUserInfo())
                .tag(tag)
                .params("name", name)
                .params("field", "all")
                .executeLotus(callback);
    }

    /**
     * Delegates with an empty imUser, which the overload leaves out.
     */
    public static void userinfoSimple(Object tag, String userName, LotusCallback<UserSimpleEntity> callback) {
        userinfoSimple(tag, userName, "", callback);
    }

    /**
     * Looks up a user by name, by IM id, or both. Each key is added only when non-empty.
     */
    public static void userinfoSimple(Object tag, String userName, String imUser, LotusCallback<UserSimpleEntity> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            params.put("name", userName);
        }
        if (!TextUtils.isEmpty(imUser)) {
            params.put("imuser", imUser);
        }
        // "field" is set to "simple" after the map, so the caller cannot change which view is
        // returned.
        OkGo.<UserSimpleEntity>post(ApiConstant.getLotusUserInfo())
                .tag(tag)
                .params(params)
                .params("field", "simple")
                .executeLotus(callback);
    }

    /**
     * Location, trace id, channel id and client IP for login. Location comes from
     * getLocationInfoNew, so the keys are camelCase.
     */
    private static Map<String, String> getExLoginPushInfo() {
        Map<String, String> params = getLocationInfoNew();
        // traceId comes from the "key_new_devices_trace" preference.
        params.put("traceId", Preferences.getInstance(YZBApplication.getApp()).getString("key_new_devices_trace"));
        // "pushId" is filled with the channel ID from the push helper, not its push registration
        // ID.
        params.put("pushId", JPushHelper.getInstance(YZBApplication.getApp()).getChannelID());
        // The client IP is added only when NetworkUtil finds one; otherwise the key is left out.
        String ip = NetworkUtil.getIpAddress(YZBApplication.getApp());
        if (!TextUtils.isEmpty(ip)) {
            params.put("clientIp", ip);
        }
        return params;
    }

    /**
     * Static twin of getLocationInfo with "gpsLatitude"/"gpsLongitude" keys, for the endpoints
     * that expect camelCase.
     */
    private static Map<String, String> getLocationInfoNew() {
        Map<String, String> params = new HashMap<>();
        Location location = Utils.getLocation(YZBApplication.getApp());
        if (location != null) {
            params.put("gpsLatitude", "" + location.getLatitude());
            params.put("gpsLongitude", "" + location.getLongitude());
            // Shares the "cache_location" key and "lat,lon" format with getLocationInfo, so either
            // helper reuses the other's last fix.
            Preferences.getInstance(YZBApplication.getApp()).putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            Utils.removeLocationListener(YZBApplication.getApp());
        } else {
            String location_cache = Preferences.getInstance(YZBApplication.getApp()).getString("cache_location");
            if (TextUtils.isEmpty(location_cache)) {
                params.put("gpsLatitude", "0");
                params.put("gpsLongitude", "0");
            } else {
                String[] locations = location_cache.split(",");
                params.put("gpsLatitude", locations[0]);
                params.put("gpsLongitude", locations[1]);
            }
        }
        return params;
    }

    /**
     * Caller parameters are layered over the device and location defaults before posting to the
     * login endpoint.
     */
    public static void userLoginNew(Object tag, Map<String, String> params, LotusCallback<LoginEntity> callback) {
        Map<String, String> pushInfo = getExLoginPushInfo();
        // putAll runs last, so a caller key with the same name as a default (for example
        // "traceId") replaces the default.
        pushInfo.putAll(params);
        OkGo.<LoginEntity>post(ApiConstant.getLotusLogin())
                .tag(tag)
                .params(pushInfo)
                .executeLotus(callback);
    }

    /**
     * Room knock by user name, parsed into LiveRoomEntity2.
     */
    public static void knock(Object tag, String userName, LotusCallback<LiveRoomEntity2> callback) {
        OkGo.<LiveRoomEntity2>post(ApiConstant.getLotusRoomKnock())
                .tag(tag)
                .params("name", userName)
                .executeLotus(callback);
    }

    /**
     * Prepares to watch the video given by vid, parsed into VideoPrepareEntity.
     */
    public static void watch(Object tag, String vid, LotusCallback<VideoPrepareEntity> callback) {
        OkGo.<VideoPrepareEntity>post(ApiConstant.getLotusRoomWatch())
                .tag(tag)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * 主播开播前的流程
     *
     * @param tag
     * @param isSwitch 是否是切换直播流程
     * @param callback
     */
    public static void prepare(Object tag, boolean isSwitch, LotusCallback<LivePrepareEntity> callback) {
        // Coordinates come from LocationUtil, not the cached helpers, and are posted as latitude
        // and longitude.
        LocationUtil.Location location = LocationUtil.getFineLocation();
        OkGo.<LivePrepareEntity>post(ApiConstant.getLotusLivePrepare())
                .tag(tag)
                .params("liveChange", isSwitch)
                .params("latitude", location.latitude)
                .params("longitude", location.longtitude)
                .executeLotus(callback);
    }

    /**
     * Joins a room by vid. The name parameter carries the title argument.
     */
    public static void join(Object tag, String vid, String title, LotusCallback<VideoEntity2> callback) {
        OkGo.<VideoEntity2>post(ApiConstant.getLotusRoomJoin())
                .tag(tag)
                .params("vid", vid)
                .params("name", title)
                .executeLotus(callback);
    }

    /**
     * Stops the live video given by vid, parsed into LiveStopEntity.
     */
    public static void stop(Object tag, String vid, LotusCallback<LiveStopEntity> callback) {
        OkGo.<LiveStopEntity>post(ApiConstant.getLotusLiveStop())
                .tag(tag)
                .params("vid", vid)
                .executeLotus(callback);
    }

    public static void live(Object tag, LiveParams params, LotusCallback<LiveStartEntity> callback) {
        // Posts every field of LiveParams together with a fresh location, so the server gets the
        // full start settings in one request.
        LocationUtil.Location location = LocationUtil.getFineLocation();
        OkGo.<LiveStartEntity>post(ApiConstant.getLotusLiveStart())
                .tag(tag)
                .params("activityId", params.getActivityId())
                .params("gps", params.getGps())
                .params("gpsLatitude", location.latitude)
                .params("gpsLongitude", location.longtitude)
                .params("noticeId", params.getNoticeId())
                .params("permission", params.getPermission())
                .params("price", params.getPrice())
                .params("quality", params.getQuality())
                .params("sendMessage", params.isSendMessage())
                .params("liveChange", params.isSwitch())
                .params("title", params.getTitle())
                .params("vid", params.getVid())
                .executeLotus(callback);
    }

    /**
     * Like userLoginNew but without location: trace id, channel id and, if found, client IP, then
     * the caller's map.
     */
    public static void userRegisterNew(Object tag, Map<String, String> params, LotusCallback<LoginEntity> callback) {
        Map<String, String> pushInfo = new HashMap<>();
        pushInfo.put("traceId", Preferences.getInstance(YZBApplication.getApp()).getString("key_new_devices_trace"));
        pushInfo.put("pushId", JPushHelper.getInstance(YZBApplication.getApp()).getChannelID());
        String ip = NetworkUtil.getIpAddress(YZBApplication.getApp());
        if (!TextUtils.isEmpty(ip)) {
            pushInfo.put("clientIp", ip);
        }
        // The caller's keys are merged last and win over the defaults.
        pushInfo.putAll(params);
        OkGo.<LoginEntity>post(ApiConstant.getLotusRegister())
                .tag(tag)
                .params(pushInfo)
                .executeLotus(callback);
    }

    /**
     * Forwards the caller's map unchanged to the fan group options endpoint.
     */
    public static void FansGroupOptions(Object tag, Map<String, String> params, LotusCallback<FansOptionsEntity> callback) {
        OkGo.<FansOptionsEntity>post(ApiConstant.getLotusFanGroupOptions())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Forwards the caller's map to join a fan group, parsed into BuyFanResultEntity.
     */
    public static void openFanGroup(Object tag, Map<String, String> params, LotusCallback<BuyFanResultEntity> callback) {
        OkGo.<BuyFanResultEntity>post(ApiConstant.getLotusJoinFanGroup())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Forwards the caller's map to the user video list, parsed into UserVideoArrayEntity.
     */
    public static void userVideos(Object tag, Map<String, String> params, LotusCallback<UserVideoArrayEntity> callback) {
        OkGo.<UserVideoArrayEntity>post(ApiConstant.getLotusUserVideoList())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Renames a fan group with the caller's map; the reply is a raw string.
     */
    public static void changeFansName(Object tag, Map<String, String> params, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusChangeGroupName())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Lists the user's fan groups with the caller's map, parsed into MemberListEntity.
     */
    public static void mineFansGroup(Object tag, Map<String, String> params, LotusCallback<MemberListEntity> callback) {
        OkGo.<MemberListEntity>post(ApiConstant.getLotusMyGroups())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Fan group member list with the caller's map, parsed into FansMemberEntity.
     */
    public static void fansMemberList(Object tag, Map<String, String> params, LotusCallback<FansMemberEntity> callback) {
        OkGo.<FansMemberEntity>post(ApiConstant.getLotusGroupMemberList())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Starts a fan task with the caller's map, parsed into StartFansTaskEntity.
     */
    public static void startFansTask(Object tag, Map<String, String> params, LotusCallback<StartFansTaskEntity> callback) {
        OkGo.<StartFansTaskEntity>post(ApiConstant.getLotusStartFansTask())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Fan group ranking with the caller's map, parsed into FansRankEntityArray.
     */
    public static void fansGroupRank(Object tag, Map<String, String> params, LotusCallback<FansRankEntityArray> callback) {
        OkGo.<FansRankEntityArray>post(ApiConstant.getLotusFansGroupRank())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Fetches the fan group description with no parameters, parsed into GuardianlevelDesc.
     */
    public static void fansDescription(Object tag, LotusCallback<GuardianlevelDesc> callback) {
        OkGo.<GuardianlevelDesc>post(ApiConstant.getLotusGroupDescription())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Checks the current session with no parameters; the reply is a raw string.
     */
    public static void checkSession(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusCheckSession())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Sets a video's thumbnail. thumb is passed as a string as given.
     */
    public static void videoThumb(Object tag, String vid, String thumb, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusVideoThumb())
                .tag(tag)
                .params("vid", vid)
                .params("thumb", thumb)
                .executeLotus(callback);
    }

    /**
     * Sets a video's access permission and price. The permission integer is sent as a string.
     */
    public static void videoPermission(Object tag, String vid, int permission, String price, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusVideoPermission())
                .tag(tag)
                .params("vid", vid)
                .params("price", price)
                .params("permission", permission + "")
                .executeLotus(callback);
    }

    /**
     * The ad list is parsed into a List of AdListEntity, using the caller's map as filters.
     */
    public static void getAdList(Object tag, Map<String, String> params, LotusCallback<List<AdListEntity>> callback) {
        OkGo.<List<AdListEntity>>post(ApiConstant.getLotusAdvertisementList())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Untagged, so this startup info request cannot be cancelled by tag.
     */
    public static void initBaseInfo(LotusCallback<BaseInfoEntity> callback) {
        OkGo.<BaseInfoEntity>post(ApiConstant.getLotusBaseInfo())
                .executeLotus(callback);
    }


    /**
     * Posts only the file name of an image the caller has already uploaded elsewhere.
     */
    public static void uploadLogo(Object tag, String filename, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusUserLogo())
                .tag(tag)
                .params("filename", filename)
                .executeLotus(callback);
    }


    /**
     * Fetches first-recharge info with no parameters, parsed into RechargeInfoEntity.
     */
    public static void getRechargeInfo(Object tag, LotusCallback<RechargeInfoEntity> callback) {
        OkGo.<RechargeInfoEntity>post(ApiConstant.getLotusRechargeFirstInfo())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Lists the user's custom avatars as a PageBean of TypeImageInfo.
     */
    public static void getCustomAvatarList(Object tag, final LotusCallback<PageBean<TypeImageInfo>> callback) {
        OkGo.<PageBean<TypeImageInfo>>post(ApiConstant.getcustomHeadList())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Paged list of avatars to choose from, with integer start and count.
     */
    public static void alternativeAvatar(Object tag, int start, int count, final LotusCallback<PageBean<TypeImageInfo>> callback) {
        OkGo.<PageBean<TypeImageInfo>>post(ApiConstant.getLotusAvatar())
                .tag(tag)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Registers an uploaded custom head by file name.
     */
    public static void uploadCustomHead(Object tag, String file, final LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getUploadCustomHead())
                .tag(tag)
                .params("filename", file)
                .executeLotus(callback);
    }

    /**
     * Selects an avatar. The image argument is sent as "type" and the id as "avatarId".
     */
    public static void checkCustom(Object tag, String image, int id, final LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getSetCustomHead())
                .tag(tag)
                .params("type", image)
                .params("avatarId", id)
                .executeLotus(callback);
    }

    /**
     * Edits user info with the caller's map as the changed fields.
     */
    public static void editUserInfoNew(Object tag, Map<String, String> params, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusUserEditInfo())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Deletes a custom avatar by its integer id.
     */
    public static void customHeadDelete(Object tag, int id, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getDeleteCustomHead())
                .tag(tag)
                .params("avatarId", id)
                .executeLotus(callback);
    }

    /**
     * Asks whether the user may grab a bench in the room, parsed into GrabBenchPermission.
     */
    public static void startGrabBenchPermission(Object tag, String name, String vid, LotusCallback<GrabBenchPermission> callback) {
        OkGo.<GrabBenchPermission>post(ApiConstant.getLotusGrabBenchPermission())
                .tag(tag)
                .params("name", name)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Starts a bench grab by bench number in the room. The result is the nested BenchBean type.
     */
    public static void startGrabBench(Object tag, String benchNo, String vid, LotusCallback<GrabBenchPermission.BenchBean> callback) {
        OkGo.<GrabBenchPermission.BenchBean>post(ApiConstant.getLotusGrabBenchStart())
                .tag(tag)
                .params("benchNo", benchNo)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Fetches the server time, for example to align client countdowns with the server.
     */
    public static void systemTime(Object tag, LotusCallback<SystemTime> callback) {
        OkGo.<SystemTime>post(ApiConstant.getLotusSystemTime())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * @param tag       Tag
     * @param name      名字
     * @param bechid    抢板id
     * @param callback
     */
    public static void startGrabBenchGrab(Object tag, String name, String bechid, LotusCallback<GrabBenchGrabResponse> callback) {
        // Performs the grab. The bechid argument is sent as "benchId".
        OkGo.<GrabBenchGrabResponse>post(ApiConstant.getLotusGrabBenchGrab())
                .tag(tag)
                .params("name", name)
                .params("benchId", bechid)
                .executeLotus(callback);
    }

    /**
     * Requests a rename card with no parameters; the reply is a raw string.
     */
    public static void getRenameCard(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusGetRenameCard())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Checks live permission for the source code passed as an int.
     */
    public static void checkPermission(Object tag, int source, LotusCallback<LiveAuth> callback) {
        OkGo.<LiveAuth>post(ApiConstant.getLotusCheckPermission())
                .tag(tag)
                .params("source", source)
                .executeLotus(callback);
    }

    /**
     * The anchor accepts or declines a one-to-one request. The boolean is sent as given.
     */
    public static void soloAnchorAccept(Object tag, String user_name, boolean accept, LotusCallback<AnchorAcceptSoloEntity2> callback) {
        OkGo.<AnchorAcceptSoloEntity2>post(ApiConstant.getLotusAnchorAccept())
                .tag(tag)
                .params("userName", user_name)
                .params("accept", accept)
                .executeLotus(callback);
    }

    /**
     * Anchor confirm step, with no parameters beyond the tag.
     */
    public static void soloAnchorConfirm(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusAnchorConfirm())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Anchor cancels the one-to-one session given by vid.
     */
    public static void soloAnchorCancel(Object tag, String vid, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusAnchorCancel())
                .tag(tag)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Anchor heartbeat that keeps the one-to-one state alive. It carries no parameters.
     */
    public static void soloAnchorHeartbeat(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusAnchorUpdateHeartbeat())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Starts anchor one-to-one mode with camelCase location fields from the shared cache helper.
     */
    public static void soloAnchorStart(Object tag, int solo_permission, String vid, LotusCallback<AnchorCallEntity2> callback) {
        // Location comes from getLocationInfoNew, so it falls back to the cache or zeros just as
        // login does.
        Map<String, String> locationMap = getLocationInfoNew();
        OkGo.<AnchorCallEntity2>post(ApiConstant.getLotusAnchorStart())
                .tag(tag)
                .params(locationMap)
                .params("price", solo_permission)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Paged one-to-one list. state is sent under "type".
     */
    public static void soloList(Object tag, int start, int count, String state, final LotusCallback<SoloArrayEntity> callback) {
        OkGo.<SoloArrayEntity>post(ApiConstant.getLotusSoloList())
                .tag(tag)
                .params("start", start)
                .params("count", count)
                .params("type", state)
                .executeLotus(callback);
    }

    /**
     * One-to-one details for a session id and anchor, parsed into SoloEntity.
     */
    public static void soloInfo(Object tag, String mlId, String anchorName, final LotusCallback<SoloEntity> callback) {
        OkGo.<SoloEntity>post(ApiConstant.getLotusSoloInfo())
                .tag(tag)
                .params("mlId", mlId)
                .params("anchorName", anchorName)
                .executeLotus(callback);
    }

    /**
     * User-side removal of a reverse call, with no parameters.
     */
    public static void soloReverseCallMove(Object tag, final LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusSoloUserAntiRemove())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Stops the current one-to-one session, with no parameters.
     */
    public static void soloStop(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusSoloStop())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * User starts a reverse call, parsed into SoloReverseCallEntity.
     */
    public static void soloUserReverseCall(Object tag, LotusCallback<SoloReverseCallEntity> callback) {
        OkGo.<SoloReverseCallEntity>post(ApiConstant.getLotusSoloUserCallAnti())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * User calls into the one-to-one session given by soloId, sent as "mlId".
     */
    public static void soloUserCall(Object tag, String soloId, LotusCallback<UserCallEntity2> callback) {
        OkGo.<UserCallEntity2>post(ApiConstant.getLotusSoloUserCall())
                .tag(tag)
                .params("mlId", soloId)
                .executeLotus(callback);
    }

    /**
     * User-side heartbeat, the counterpart of soloAnchorHeartbeat.
     */
    public static void soloUserHeartbeat(Object tag, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusSoloUserUpdateHeartbeat())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Link info for a session id sent as "mlId", parsed into SoloInfoEntity.
     */
    public static void soloLinkInfo(Object tag, String mlid, LotusCallback<SoloInfoEntity> callback) {
        OkGo.<SoloInfoEntity>post(ApiConstant.getLotusSoloUserInfo())
                .tag(tag)
                .params("mlId", mlid)
                .executeLotus(callback);
    }

    /**
     * Paged short video list of the given type.
     */
    public static void getShortVideoList(Object tag, String type, int start, int count, LotusCallback<PageBean<ShortVideoListBean>> callback) {
        OkGo.<PageBean<ShortVideoListBean>>post(ApiConstant.getLotusShortVideoList())
                .tag(tag)
                .params("type", type)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Lists guild management entries as a PageBean.
     */
    public static void getGuildManager(Object tag, final LotusCallback<PageBean<GuildManagementBean>> callback) {
        OkGo.<PageBean<GuildManagementBean>>post(ApiConstant.getLotusGuildManager())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Watch details for a short clip by clipsId.
     */
    public static void getShortVideoDetails(Object tag, String clipsId, LotusCallback<ShortVideoDetails> callback) {
        OkGo.<ShortVideoDetails>post(ApiConstant.getLotusShortVideoWatch())
                .tag(tag)
                .params("clipsId", clipsId)
                .executeLotus(callback);
    }

    /**
     * Creates a short video record from a VideoPushBean, posting the bean's public fields.
     */
    public static void createShortVideo(Object tag, VideoPushBean bean, LotusCallback<String> callback) {
        // Latitude and longitude are sent as 0 in every case, whatever bean.location holds.
        OkGo.<String>post(ApiConstant.getLotusShortVideoCreate())
                .tag(tag)
                .params("duration", bean.duration)
                .params("thumb", bean.thumb)
                .params("playUrl", bean.playUrl)
                .params("price", bean.price)
                .params("gpsLatitude", 0)
                .params("gpsLongitude", 0)
                .params("location", bean.location)
                .params("freeTime", bean.freeTime)
                .params("desc", bean.desc)
                .executeLotus(callback);
    }

    /**
     * Top-level comment page for a clip. It shares its endpoint with videoChildCommentList.
     */
    public static void videoCommentList(Object tag, String clipsId, int start, int count, String commentId, LotusCallback<PageBean<VideoCommentParentBean>> callback) {
        OkGo.<PageBean<VideoCommentParentBean>>post(ApiConstant.getLotusShortVideoCommentList())
                .tag(tag)
                .params("clipsId", clipsId)
                .params("commentId", commentId)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Likes a clip; the reply is parsed into LikeShortVideoResponse.
     */
    public static void likeVideo(Object tag, String clipsId, LotusCallback<LikeShortVideoResponse> callback) {
        OkGo.<LikeShortVideoResponse>post(ApiConstant.getLotusShortVideoLike())
                .tag(tag)
                .params("clipsId", clipsId)
                .executeLotus(callback);
    }

    /**
     * Comments on a clip with the given content.
     */
    public static void videoComment(Object tag, String clipsId, String content, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusShortVideoComment())
                .tag(tag)
                .params("clipsId", clipsId)
                .params("content", content)
                .executeLotus(callback);
    }

    /**
     * Uses the same endpoint as videoCommentList but omits clipsId and pages by the parent
     * commentId.
     */
    public static void videoChildCommentList(Object tag, int start, int count, String commentId, LotusCallback<PageBean<VideoCommentChildBean>> callback) {
        OkGo.<PageBean<VideoCommentChildBean>>post(ApiConstant.getLotusShortVideoCommentList())
                .tag(tag)
                .params("commentId", commentId)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Likes a comment or reply by its integer id.
     */
    public static void likeVideoCommentReply(Object tag, int commentId, LotusCallback<LikeShortVideoResponse> callback) {
        OkGo.<LikeShortVideoResponse>post(ApiConstant.getLotusShortVideoCommentLike())
                .tag(tag)
                .params("commentId", commentId)
                .executeLotus(callback);
    }

    /**
     * Replies under a comment on a clip. All three ids and the text are posted.
     */
    public static void videoCommentReply(Object tag, String clipsId, String content, int commentId, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusShortVideoCommentReply())
                .tag(tag)
                .params("commentId", commentId)
                .params("clipsId", clipsId)
                .params("content", content)
                .executeLotus(callback);
    }

    /**
     * Pays for a clip by clipsId.
     */
    public static void videoPay(Object tag, String clipsId, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusShortVideoPay())
                .tag(tag)
                .params("clipsId", clipsId)
                .executeLotus(callback);
    }

    /**
     * Paged short videos of one anchor, sent under "anchorName".
     */
    public static void anchorVideoList(Object tag, String userName, int start, int count, LotusCallback<PageBean<ShortVideoListBean>> callback) {
        OkGo.<PageBean<ShortVideoListBean>>post(ApiConstant.getLotusShortVideoUserList())
                .tag(tag)
                .params("anchorName", userName)
                .params("start", start)
                .params("count", count)
                .executeLotus(callback);
    }

    /**
     * Records a share of the clip given by id, sent as "clipsId".
     */
    public static void videoShare(Object tag, String id, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusShortVideoShare())
                .tag(tag)
                .params("clipsId", id)
                .executeLotus(callback);
    }

    /**
     * Deletes the clip given by id, sent as "clipsId".
     */
    public static void videoDelete(Object tag, String id, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusShortVideoDelete())
                .tag(tag)
                .params("clipsId", id)
                .executeLotus(callback);
    }

    /**
     * 礼物涂鸦
     *
     * @param tag
     * @param giftId
     * @param num
     * @param msg
     * @param name
     * @param pkId
     * @param vid
     * @param callback
     */
    public static void sendGraffiti(Object tag, int giftId, int num, String msg, String name,  String pkId, String vid, LotusCallback<Object> callback) {
        // Sends a graffiti gift. The gift id and count are sent as strings with the message,
        // target name and vid.
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId + "");
        params.put("giftNum", num + "");
        params.put("msg", msg);
        params.put("name", name);
        // pkId is added only when present, so the same call serves gifts inside and outside a PK.
        if (!TextUtils.isEmpty(pkId)) {
            params.put("pkId", pkId);
        }
        params.put("vid", vid);
        OkGo.<Object>post(ApiConstant.getLotusInitSendGraffiti())
                .tag(tag)
                .params(params)
                .executeLotus(callback);

    }

    /**
     * Untagged resource fetch. moduleName is sent as "option", and the result is parsed into
     * GiftAllBean.
     */
    public static void getResource(String moduleName, LotusCallback<GiftAllBean> callback) {
        OkGo.<GiftAllBean>post(ApiConstant.getLotusInitResource())
                .params("option", moduleName)
                .executeLotus(callback);
    }


    /**
     * Deletes a profile image by id, sent as "showId".
     */
    public static void deleteUserImage(Object tag, int imageId, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusDeleteUserImage())
                .tag(tag)
                .params("showId", imageId)
                .executeLotus(callback);
    }

    /**
     * Makes a profile image the default, using the same "showId" key.
     */
    public static void setDefaultImage(Object tag, int imageId, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusSetDefaultImage())
                .tag(tag)
                .params("showId", imageId)
                .executeLotus(callback);
    }

    /**
     * Publishes a post. content and video are included only when non-empty.
     */
    public void lotusPublishTrends(String content, String picUrl, String videoUrl, Object tag, LotusCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        // image is put every time, whatever picUrl holds.
        map.put("image", picUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            map.put("video", videoUrl);
        }
        OkGo.<String>post(ApiConstant.getLotusPublishTrends())
                .tag(tag)
                .params(map)
                .executeLotus(callback);
    }

    /**
     * Post feed paged by start and count, with a cursor for continuation.
     */
    public void lotusTrendsList(int start, int count, int cursor, Object tag, LotusCallback<PageBean<FindEntity>> callback) {
        OkGo.<PageBean<FindEntity>>post(ApiConstant.getLotusTrendsList())
                .tag(tag)
                .params("start", start)
                .params("count", count)
                .params("cursor", cursor)
                .executeLotus(callback);
    }

    /**
     * A user's posts by name. The page size is fixed at 20.
     */
    public static void lotusPersonTrends(int start, String name, int cursor, LotusCallback<PageBean<FindEntity>> callback) {
        OkGo.<PageBean<FindEntity>>post(ApiConstant.getLotusUserActivity())
                .params("start", start)
                .params("count", 20)
                .params("name", name)
                .params("cursor", cursor)
                .executeLotus(callback);
    }

    /**
     * Likes a post by tid, parsed into LikeEntity.
     */
    public static void lotusTrendsPraise(int tid, LotusCallback<LikeEntity> callback) {
        OkGo.<LikeEntity>post(ApiConstant.getLotusTrendsSupport())
                .params("tid", tid)
                .executeLotus(callback);
    }


    /**
     * Replies to comment cid under post tid, parsed into TrendReply.
     */
    public static void lotusReplayTrendsComment(int tid, int cid, String content, LotusCallback<TrendReply> callback) {
        OkGo.<TrendReply>post(ApiConstant.getLotusReplyTrendsComment())
                .params("tid", tid)
                .params("cid", cid)
                .params("content", content)
                .executeLotus(callback);
    }


    /**
     * Comment page of a post. The count is fixed at 20, with a cursor.
     */
    public static void lotusTrendsCommentList(int tid, int start, int cursor, LotusCallback<PageBean<ReplyEntity>> callback) {
        OkGo.<PageBean<ReplyEntity>>post(ApiConstant.getLotusTrendsCommentList())
                .params("tid", tid)
                .params("start", start)
                .params("count", 20)
                .params("cursor", cursor)
                .executeLotus(callback);
    }

    /**
     * Deletes the post given by tid.
     */
    public static void lotusTrendsDelete(int tid, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusDeleteMyTrends())
                .params("tid", tid)
                .executeLotus(callback);
    }

    /**
     * Deletes the reply given by cid.
     */
    public static void lotusReplayDelete(int cid, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusDeleteMyReply())
                .params("cid", cid)
                .executeLotus(callback);
    }

    /**
     * Details of the post given by tid, parsed into TrendsInfoEntity.
     */
    public static void lotusTrendInfo(int tid, LotusCallback<TrendsInfoEntity> callback) {
        OkGo.<TrendsInfoEntity>post(ApiConstant.getLotusTrendsInfo())
                .params("tid", tid)
                .executeLotus(callback);
    }

    /**
     * Feed of posts from followed users, with start, count and cursor.
     */
    public static void lotusFollowTrendsList(int start, int count, int cursor, LotusCallback<PageBean<FindEntity>> callback) {
        OkGo.<PageBean<FindEntity>>post(ApiConstant.getLotusFollowTrendsList())
                .params("start", start)
                .params("count", count)
                .params("cursor", cursor)
                .executeLotus(callback);
    }

    /**
     * isAll and msgId are both sent. The server decides whether msgId matters when isAll is true.
     */
    public static void lotusMessageDelete(boolean isAll, int msgId, LotusCallback<Object> callback) {
        OkGo.<Object>post(ApiConstant.getLotusMessageTrendsListDelete())
                .params("isAll", isAll)
                .params("msgId", msgId)
                .executeLotus(callback);
    }

    /**
     * 动态消息传递
     *
     * @param type         类型
     * @param receiverName 被接收者用户名
     * @param callback
     */
    public static void sendLivingMsg(int type, String receiverName, LotusCallback<String> callback) {
        // Sends a live message of the given type to the named receiver.
        OkGo.<String>post(ApiConstant.getLotusLivingMessage())
                .params("receiverName", receiverName)
                .params("type", type)
                .executeLotus(callback);
    }

    /**
     * 拉取支付差价
     *
     * @param vid
     * @param callback
     */
    public static void payDisparityPrice(String vid, LotusCallback<String> callback) {
        // Fetches the price difference to pay for the live video given by vid.
        OkGo.<String>post(ApiConstant.getLotusPayDisparityPrice())
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Changes the price of the running live video given by vid.
     */
    public static void changeLivePrice(int price, String vid, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getLotusChangeLivingPrice())
                .params("price", price)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Each account call below posts the caller's map through executePostLotusCallback without a
     * tag.
     */
    public static <T> void bindAccount(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.bindAccount(), params, callback);
    }

    /**
     * Lists union accounts with the caller's map.
     */
    public static <T> void getUnionAccountList(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.getLotusAppUnionAccount(), params, callback);
    }

    /**
     * Resets the union ID password with the caller's map.
     */
    public static <T> void resetUnionAccountIDPassword(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.resetUnionIDPassword(), params, callback);
    }

    /**
     * Sets the union ID password with the caller's map.
     */
    public static <T> void setUnionAccountIDPassword(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.setUnionIDPassword(), params, callback);
    }

    /**
     * Unbinds an account with the caller's map.
     */
    public static <T> void unbindAccount(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.unbindAccount(), params, callback);
    }

    /**
     * Changes the union ID password with the caller's map.
     */
    public static <T> void modifyUnionIDPassword(Map<String, String> params, LotusCallback<T> callback) {
        executePostLotusCallback(ApiConstant.modifyUnionIDPassword(), params, callback);
    }

    /**
     * Sets the cover wall entry given by its integer id.
     */
    public static void coverWallset(Object tag, int coverId, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getSetCoverWall())
                .tag(tag)
                .params("coverId", coverId)
                .executeLotus(callback);
    }

    /**
     * Shared untagged POST for the account methods. Requests sent through it cannot be cancelled
     * by tag.
     */
    private static <T> void executePostLotusCallback(String url, Map<String, String> params, LotusCallback<T> callback) {
        OkGo.<T>post(url)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Lists cover wall images as a PageBean of CoverWall.
     */
    public static void getCoverWllList(Object tag, final LotusCallback<PageBean<CoverWall>> callback) {
        OkGo.<PageBean<CoverWall>>post(ApiConstant.getCoverWallList())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Registers an uploaded cover wall image by file name.
     */
    public static void uploadCoverWall(Object tag, String file, final LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getUploadCoverWall())
                .tag(tag)
                .params("filename", file)
                .executeLotus(callback);
    }


    /**
     * Sets a live room's cover from a cover wall entry.
     */
    public static void LiveCoverSet(Object tag, String vid, int coverId, final LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getSetLiveCover())
                .tag(tag)
                .params("coverId", coverId)
                .params("vid", vid)
                .executeLotus(callback);
    }

    /**
     * Deletes a cover wall entry by id.
     */
    public static void coverWallDelete(Object tag, int id, LotusCallback<String> callback) {
        OkGo.<String>post(ApiConstant.getDeleteCoverWall())
                .tag(tag)
                .params("coverId", id)
                .executeLotus(callback);
    }


    /**
     * Page of not-yet-started lives. The size is fixed at 20 and start is sent as a string.
     */
    public static void getNotStartLivingApi(Object tag, int start, LotusCallback<VideoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start + "");
        params.put("count", "20");
        OkGo.<VideoEntityArray>post(ApiConstant.getNotStartLiving())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Same paging as getNotStartLivingApi, on the started-lives endpoint.
     */
    public static void getStartLivingApi(Object tag, int start, LotusCallback<VideoEntityArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start + "");
        params.put("count", "20");
        OkGo.<VideoEntityArray>post(ApiConstant.getStartLiving())
                .tag(tag)
                .params(params)
                .executeLotus(callback);
    }

    /**
     * Lists online PK entries as a List of OnlinePK.
     */
    public static void onlinePK(Object tag, LotusCallback<List<OnlinePK>> callback) {
        OkGo.<List<OnlinePK>>post(ApiConstant.getOnlinePK())
                .tag(tag)
                .executeLotus(callback);
    }

    /**
     * Posts the order id under "orderId" and parses the reply into RetrieveIdResultBean.
     */
    public static void requestRetrieveId(Object tag,
                                         String order_id,
                                         LotusCallback<RetrieveIdResultBean> callback) {
        OkGo.<RetrieveIdResultBean>post(ApiConstant.getRetrieveId())
                .tag(tag)
                .params("orderId", order_id)
                .executeLotus(callback);
    }
}
