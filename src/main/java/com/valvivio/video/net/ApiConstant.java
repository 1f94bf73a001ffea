/*
 * Collects the values the app's network layer shares: request URL builders, auth and login type
 * names, numeric and string error codes, paging defaults, response key names, status and
 * permission codes, in-app link prefixes and share type ids. Each host getter resolves its base
 * host at call time. It asks HostUtils.INSTANCE for a named host using
 * EVBaseNetworkClient.applicationContext, passes that to
 * EVBaseNetworkClient.getInstance().getBaseHost, then removes any explicit port with formatUrl.
 * Most endpoint getters append a fixed path to one of those hosts, so nothing is cached and a host
 * change shows up on the next call; the chat getters at the end return bare relative paths with no
 * host. Paths built on getHost, getImHost and getPkHost have no leading slash, while getLotusHost
 * paths start with '/'. isAppWebUrl calls getHost and getLotusHost to decide whether a URL points
 * at either of those hosts.
 */
package com.valvivio.video.net;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.HostUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * api接口常量
 */
public class ApiConstant {

    /** 登录认证方式 */
    public static final String AUTH_TYPE_GUEST = "GUEST";
    /**
     * Each auth type value is the upper-case word after AUTH_TYPE_, so a lower-case spelling of
     * the same word is a different string under String.equals.
     */
    public static final String AUTH_TYPE_NAME = "NAME";
    public static final String AUTH_TYPE_PHONE = "PHONE";
    public static final String AUTH_TYPE_TWITTER = "TWITTER";
    public static final String AUTH_TYPE_FACEBOOK = "FACEBOOK";
    public static final String AUTH_TYPE_LINE = "LINE";
    public static final String AUTH_TYPE_GOOGLE = "GOOGLE";
    public static final String AUTH_TYPE_MULTI = "MULTI";
    public static final String AUTH_TYPE_QQ = "QQ";
    public static final String AUTH_TYPE_WEIXIN = "WEIXIN";
    public static final String AUTH_TYPE_SINA = "SINA";

    /** 手机号登录方式 */
    public static final String LOGIN_PHONE_QUICK = "QUICK";    //快速登录
    /**
     * The phone login modes are plain upper-case words like the auth types; they are separate
     * strings and do not overlap with any AUTH_TYPE value.
     */
    public static final String LOGIN_PHONE_PASSWORD = "PASSWORD";  //密码登录
    public static final String LOGIN_PHONE_BIND = "BIND";      //绑定登录
    /**
     * Unlike the upper-case constants around it, OK holds the lower-case text "ok", so a
     * case-sensitive comparison with "OK" would not match.
     */
    public static final String OK = "ok";

    /** 默认URL PATH */
    public static final String APP_STAT_HMAC_KEY = "YOUR_APP_STAT_HMAC_KEY";
    /**
     * Resolves the host for stat reporting from HostUtils.getLogHost, maps it through getBaseHost
     * and strips the port. Like every host getter here it repeats this lookup on each call instead
     * of storing the result.
     */
    public static final String getAppStatHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getLogHost(EVBaseNetworkClient.applicationContext)));
    }
    /**
     * Base for most endpoint getters in this class. The path strings added to it have no leading
     * slash, so the joined URL depends on the text returned here; no separator is inserted in
     * between.
     */
    public static final String getHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getAppgwHost(EVBaseNetworkClient.applicationContext)));
    }

    /**
     * Base for the IM getters further down, which append paths that start with "v1/message/".
     */
    public static final String getImHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getMsgHost(EVBaseNetworkClient.applicationContext)));
    }

    /**
     * Makes exactly the same call chain as getHost (the appgw host through getBaseHost and
     * formatUrl), so at any moment the two return the same string. The pk and mic paths are
     * appended to this value.
     */
    public static final String getPkHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getAppgwHost(EVBaseNetworkClient.applicationContext)));
    }

    /**
     * Base for every getLotus getter and for the unprefixed getters that append "/app/..." paths.
     * Those paths start with '/', unlike the getHost paths.
     */
    public static final String getLotusHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getGwHost(EVBaseNetworkClient.applicationContext)));
    }

    /**
     * Resolves the wmsg host for the socket connection; it passes through formatUrl too, so an
     * explicit port in that host string is removed as well.
     */
    public static final String getWebSocketHost() {
        return formatUrl(EVBaseNetworkClient.getInstance().getBaseHost(HostUtils.INSTANCE.getWmsgHost(EVBaseNetworkClient.applicationContext)));
    }


    // 去掉URL中的端口号
    private static String formatUrl(String url){
        // Parses the URL only to read its port; the string returned is the input with text
        // removed, not a URL rebuilt from the parsed parts.
        try{
            final URI uri =new URI(url);
            // URI.getPort returns -1 when the URL has no explicit port, so in that case the text
            // searched for below is ":-1".
            final int port = uri.getPort();
            // %s formats the int in decimal. For a URL carrying port 8080 this gives ":8080"; for
            // a URL with no port it gives ":-1".
            final String portFormat = String.format(":%s",port);
            return url.replace(portFormat,"");
        }catch (URISyntaxException e){
            // A malformed URL only prints the stack trace; no exception reaches the caller and
            // control falls through to the unchanged return below.
            e.printStackTrace();
        }
        // Reached only when parsing failed, so the caller receives the exact input, port included.
        return url;
    }

    /** Whether url is an http or https page on the app's own servers (the appgw or gw host). */
    public static boolean isAppWebUrl(String url) {
        // Checked before parsing because the URI constructor throws NullPointerException for a
        // null string, which the catch below would not handle.
        if (url == null) {
            return false;
        }
        try {
            // A string that is not a valid URI ends in the catch and yields false rather than an
            // exception.
            final URI uri = new URI(url);
            // getHost is null for relative URIs such as "/path" and for opaque ones such as
            // "mailto:x", and the null check below turns those into false.
            final String host = uri.getHost();
            return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && host != null
                    && (host.equalsIgnoreCase(new URI(getHost()).getHost()) || host.equalsIgnoreCase(new URI(getLotusHost()).getHost()));
        } catch (URISyntaxException e) {
            // This catch also covers the second and third URI constructions, so if the getHost or
            // getLotusHost string cannot be parsed, every input gets false.
            return false;
        }
    }

    /**
     * The getHost endpoints below end with '?', so the returned string is a path prefix ready for
     * a query string. The path text can differ from the method name; here it is "smssendnew", not
     * "smssend".
     */
    public static final String getSmsSend() {
        return getHost() + "smssendnew?";
    }

    /**
     * Paired with getSmsSend; it builds the same way on the same host and differs only in its path
     * word.
     */
    public static final String getSmsVerify() {
        return getHost() + "smsverify?";
    }

    public static final String getAuthPhoneChange() {
        return getHost() + "authphonechange?";
    }

    /**
     * Registration and login use separate paths on getHost; getLotusRegister and getLotusLogin
     * build a different pair on the lotus host.
     */
    public static final String getUserRegister() {
        return getHost() + "userregister?";
    }

    public static final String getUserLogin() {
        return getHost() + "userlogin?";
    }


    /**
     * The path is "wordcheck?" even though the method name speaks of nicknames; the server route
     * comes from this string alone.
     */
    public static final String getCheckNickname() {
        return getHost() + "wordcheck?";
    }

    public static final String getUserAuthBind() {
        return getHost() + "userauthbind?";
    }

    public static final String getUserAuthCheck() {
        return getHost() + "userauthcheck?";
    }


    public static final String getUserResetPassword() {
        return getHost() + "userresetpassword?";
    }

    /**
     * The method name says update, but the path word is "modifypassword"; modifyUnionIDPassword
     * near the end is a separate lotus-host route.
     */
    public static final String getUserUpdatePassword() {
        return getHost() + "modifypassword?";
    }

    /**
     * Same pattern as its neighbours despite the upper-case name: getHost plus "feedback?".
     */
    public static final String getFEEDBACK() {
        return getHost() + "feedback?";
    }

    public static final String getUserEditInfo() {
        return getHost() + "usereditinfo?";
    }

    public static final String getUserSearch() {
        return getHost() + "usersearch?";
    }

    public static final String getUserRemarks() {
        return getHost() + "userremarks?";
    }

    public static final String getUserRecommendList() {
        return getHost() + "userrecommendlist?";
    }

    public static final String getRecommendUsers() {
        return getHost() + "recommendusers?";
    }

    public static final String getUserLogout() {
        return getHost() + "userlogout?";
    }

    /**
     * Session check on the appgw host; getLotusCheckSession builds "/app/user/check/session" on
     * the lotus host, so the two return different URLs.
     */
    public static final String getUserSessionCheck() {
        return getHost() + "usersessioncheck?";
    }

    public static final String getUserFollowerVideoList() {
        return getHost() + "userfollowervideolist?";
    }

    public static final String getUserAuthUnbind() {
        return getHost() + "userauthunbind?";
    }

    public static final String getWatchStart() {
        return getHost() + "watchstart?";
    }

    /**
     * Returns getHost plus the bare word "interaction?"; the "Watch" part of the name does not
     * appear in the path.
     */
    public static final String getWatchInteraction() {
        return getHost() + "interaction?";
    }

    public static final String getWatchLivePay() {
        return getHost() + "livepay?";
    }

    public static final String getDeviceOnline() {
        return getHost() + "deviceonline?";
    }

    public static final String getUserVideoList() {
        return getHost() + "uservideolist?";
    }


    public static final String getWeiboFindFriends() {
        return getHost() + "weibofindfriends?";
    }

    public static final String getContactFriends() {
        return getHost() + "contactfindfriends?";
    }

    public static final String getContactUploadPhone() {
        return getHost() + "contactuploadphone?";
    }

    public static final String getVideoInform() {
        return getHost() + "videoinform?";
    }
    public static final String getGroupInform() {
        return getHost() + "groupinform?";
    }

    public static final String getUserInform() {
        return getHost() + "userinform?";
    }

    public static final String getVideoLike() {
        return getHost() + "videolike?";
    }

    public static final String getVideoRemove() {
        return getHost() + "videoremove?";
    }

    /**
     * Builds the update check on getHost as "appupdate?"; getLotusCheckUpdate builds
     * "/app/general/app/update" on the lotus host.
     */
    public static final String getCheckUpdate() {
        return getHost() + "appupdate?";
    }

    public static final String getMessageGroups() {
        return getHost() + "messagegroups?";
    }

    public static final String getMessageList() {
        return getHost() + "messagelist?";
    }

    public static final String getVideoPaySwitch() {
        return getHost() + "videopayswitch?";
    }

    public static final String getLiveRecommendList() {
        return getHost() + "liverecommendlist?";
    }

    public static final String getLiveNoticeAdd() {
        return getHost() + "livenoticeadd?";
    }

    public static final String getUserEditRemarks() {
        return getHost() + "usereditremarks?";
    }

    public static final String getMessageGroupList() {
        return getHost() + "messagegrouplist?";
    }

    public static final String getMessageItemList() {
        return getHost() + "messageitemlist?";
    }

    public static final String getUserEditSetting() {
        return getHost() + "usereditsetting?";
    }

    public static final String getUserSettingInfo() {
        return getHost() + "usersettinginfo?";
    }

    public static final String getContactUpdatePhone() {
        return getHost() + "contactupdatephone?";
    }

    public static final String getContactRemovePhone() {
        return getHost() + "contactremovephone?";
    }

    public static final String getUserImInfo() {
        return getHost() + "useriminfo?";
    }

    public static final String getCarouselInfo() {
        return getHost() + "carouselinfo?";
    }

    public static final String getActivityInfo() {
        return getHost() + "activityinfo?";
    }

    public static final String getActivityVideoList() {
        return getHost() + "activityvideolist?";
    }

    public static final String getUserDiscover() {
        return getHost() + "userdiscover?";
    }

    public static final String getUserTagList() {
        return getHost() + "usertaglist?";
    }

    public static final String getUserSetTag() {
        return getHost() + "usertagset?";
    }

    /**
     * The path is "getkeywordrecommend?", so searching the code for the method name will not find
     * the server route name.
     */
    public static final String getGetSearchKeywords() {
        return getHost() + "getkeywordrecommend?";
    }

    /**
     * Returns the same string as getGetPeopleNearby, since both append "usernearby?" to getHost;
     * editing one path does not change the other.
     */
    public static final String getUserNearBy() {
        return getHost() + "usernearby?";
    }

    public static final String getUpdateGps() {
        return getHost() + "userupdategps?";
    }

    public static final String getGetParamPersonalList() {
        return getHost() + "personallist?";
    }

    public static final String getGetContributor() {
        return getHost() + "getcontributor?";
    }

    /**
     * Although it sits among getHost endpoints, this getter and the two after it build on
     * getLotusHost with a path that starts with '/' and has no trailing '?'.
     */
    public static final String getGetContributorSetting() {
        return getLotusHost() + "/app/rank/contributor/setting";
    }

    public static final String getGetContributorSurpassinfo() {
        return getLotusHost() + "/app/rank/contributor/surpass/info";
    }

    /**
     * Despite its name it returns the lotus-host rank route "/app/rank/contributor/surpass/rank";
     * getGFightSeat builds a different "grabseat?" URL on getHost.
     */
    public static final String getGrabSeatUrl() {
        return getLotusHost() + "/app/rank/contributor/surpass/rank";
    }

    /**
     * Unlike most getHost paths, this one ends without '?', so the returned string is the bare
     * path.
     */
    public static final String getContributorTop() {
        return getHost() + "contributortop";
    }

    /**
     * Also ends without '?'; getLotusMessageTrendsListDelete builds a different route on the lotus
     * host.
     */
    public static final String getDeleteTrendsMessage() {
        return getHost() + "messagetrendsdelete";
    }

    public static final String getGetAssetsRankList() {
        return getHost() + "assetsranklist?";
    }

    public static final String getGetTaskStatus() {
        return getHost() + "gettaskstatus?";
    }

    public static final String getGetTaskReward() {
        return getHost() + "gettaskreward?";
    }

    public static final String getUserManagerList() {
        return getHost() + "usermanagerlist?";
    }

    public static final String getPackageToolRecords() {
        return getHost() + "packagetoolrecords?";
    }

    /**
     * The getters from here through getPayRecordeDelete, apart from the few un-prefixed ones such
     * as alisign and alipaybind, append paths under "pay/", still with no leading slash, to
     * getHost.
     */
    public static final String getAsset() {
        return getHost() + "pay/asset?";
    }
    public static final String getBarleyRecord() {
        return getHost() + "pay/barleyrecord?";
    }

    public static final String getRechargeRecord() {
        return getHost() + "pay/rechargerecord?";
    }

    public static final String getCashOutRecord() {
        return getHost() + "pay/cashoutrecord?";
    }

    public static final String getCashInOption() {
        return getHost() + "pay/cashinoption?";
    }

    public static final String getCashOutTotal() {
        return getHost() + "pay/cashouttotal?";
    }

    public static final String getRechargeTotal() {
        return getHost() + "pay/rechargetotal?";
    }

    public static final String getBuyProduct() {
        return getHost() + "pay/buy?";
    }

    public static final String getUnifiedOrder() {
        return getHost() + "pay/unifiedorder?";
    }

    /**
     * One of the few getHost paths with a version segment; the returned string ends with "v2?".
     */
    public static final String getALIPAY() {
        return getHost() + "pay/recharge/ali/app/order/v2?";
    }

    /**
     * This getter and the next four append single words with no "pay/" prefix, even though they
     * sit in the pay block.
     */
    public static final String getALIAUTH() {
        return getHost() + "alisign?";
    }

    public static final String getALIUSERINFO() {
        return getHost() + "aliuserinfo?";
    }

    public static final String getAlipayBind() {
        return getHost() + "alipaybind?";
    }

    public static final String getAlipayPrepare() {
        return getHost() + "alipaycashoutprepare?";
    }

    public static final String getAlipayCashOut() {
        return getHost() + "alipaycashout?";
    }

    /**
     * Cash-out on getHost; the lotus host has its own route from getLotusCashSubmit, which returns
     * a different URL.
     */
    public static final String getCashOut() {
        return getHost() + "pay/cashout?";
    }

    public static final String getRedPack() {
        return getHost() + "pay/redpack?";
    }

    /**
     * The path segment reads "buybackoption", not "buypackoption"; the string here is what the
     * request uses.
     */
    public static final String getBuyPackOption() {
        return getHost() + "pay/buybackoption?";
    }

    public static final String getBuyPack() {
        return getHost() + "pay/buyback?";
    }

    public static final String getCreateRedPack() {
        return getHost() + "pay/createredpack?";
    }

    /**
     * Shares the "pay/redpack/group/" prefix with getOpenRedPackNew, while getCreateRedPack and
     * getOpenRedPack use flat paths.
     */
    public static final String getGroupRedPack() {
        // Appended to getHost with no leading slash, like the other pay paths.
        return getHost() + "pay/redpack/group/create?";
    }

    public static final String getOpenRedPack() {
        return getHost() + "pay/openredpack?";
    }

    public static final String getOpenRedPackNew() {
        return getHost() + "pay/redpack/group/open?";
    }

    /**
     * The path "pay/getredpackstatus?" carries a "get" prefix that the method name does not.
     */
    public static final String getCheckRedPack() {
        return getHost() + "pay/getredpackstatus?";
    }

    public static final String getBuyGuard() {
        return getHost() + "pay/buyguardian?";
    }

    /**
     * Sibling of getGetPayRecord: both append routes under "pay/gift/personal/", one ending in
     * "buy?" and the other in "record?".
     */
    public static final String getUsercenterBuyGift() {
        return getHost() + "pay/gift/personal/buy?";
    }

    /**
     * The recharge getters from here to getPayRecordeDelete share the prefix "pay/recharge/".
     */
    public static final String getPayOptionList() {
        return getHost() + "pay/recharge/option/list?";
    }

    public static final String getPayOppoOptionList() {
        return getHost() + "pay/recharge/oppo/option?";
    }

    public static final String getPayOppoOrder() {
        return getHost() + "pay/recharge/oppo/order?";
    }

    /**
     * Deletes a user's recharge record entry; the path has four segments under "pay/recharge/" and
     * ends with '?'.
     */
    public static final String getPayRecordeDelete() {
        return getHost() + "pay/recharge/user/record/delete?";
    }

    /**
     * Leaves the "pay/" prefix again: "guardianopenedcount?" on getHost;
     * getLotusGuardianOpenedPeoples builds a lotus-host counterpart.
     */
    public static final String getGetOpendGuardCount() {
        return getHost() + "guardianopenedcount?";
    }

    public static final String getTaskInlive() {
        return getHost() + "taskinlive?";
    }

    public static final String getLiveSignin() {
        return getHost() + "livesignin?";
    }

    public static final String getTaskGain() {
        return getHost() + "taskgain?";
    }

    public static final String getCompleteTask() {
        return getHost() + "completetask?";
    }

    /**
     * The path is cut short to "getchatsched?"; the string must match the server route exactly.
     */
    public static final String getGetChatSchedule() {
        return getHost() + "getchatsched?";
    }

    public static final String getLiveNowList() {
        return getHost() + "livenowlist?";
    }

    public static final String getGetNobleInfo() {
        return getHost() + "getnobleinfo?";
    }

    public static final String getUserBasicInfoList() {
        return getHost() + "userbasicinfolist?";
    }

    /**
     * Returns "recommendhotuserlive?", which differs from getRecommendHotusers'
     * "recommendhotusers?" by its last word.
     */
    public static final String getRecommendHotUserList() {
        return getHost() + "recommendhotuserlive?";
    }

    public static final String getReplayCarousel() {
        return getHost() + "replaycarousel?";
    }

    public static final String getAccompanyVideoList() {
        return getHost() + "accompanyvideolist?";
    }

    public static final String getHotLiveList() {
        return getHost() + "hotlivelist?";
    }

    /**
     * The path "topiclivelist?" does not echo the method name; look up the route by this string.
     */
    public static final String getYSHotVideoUrl() {
        return getHost() + "topiclivelist?";
    }

    /**
     * The path word is "sololist?", not anything resembling the method name.
     */
    public static final String getGetPersonalOneToOne() {
        return getHost() + "sololist?";
    }

    public static final String getRecommendHotusers() {
        return getHost() + "recommendhotusers?";
    }

    /**
     * The path is just "livehot?" on getHost; it differs from getHotLiveList, which returns
     * "hotlivelist?".
     */
    public static final String getGetAllLiveHotList() {
        return getHost() + "livehot?";
    }

    public static final String getTopicVideoList() {
        return getHost() + "topicvideolist?";
    }

    public static final String getFriendCircle() {
        return getHost() + "friendcircle?";
    }

    public static final String getFriendLike() {
        return getHost() + "friendlike?";
    }

    public static final String getCooperationList() {
        return getHost() + "cooperationlist?";
    }

    public static final String getCooperationVideoList() {
        return getHost() + "cooperationvideolist?";
    }

    public static final String getUserSignin() {
        return getHost() + "usersignin?";
    }

    public static final String getUserReward() {
        return getHost() + "reward?";
    }

    public static final String getInviteUser() {
        return getHost() + "inviteuser?";
    }

    public static final String getUserInSameCity() {
        return getHost() + "cityusers?";
    }

    public static final String getLiveInSameCity() {
        return getHost() + "cityvideos?";
    }

    public static final String getBulletScreen() {
        return getHost() + "bulletscreen?";
    }

    public static final String getRequestInteractiveLive() {
        return getHost() + "videocallrequest?";
    }

    public static final String getCancelInteractiveLive() {
        return getHost() + "videocallcancel?";
    }

    public static final String getEndInteractiveLive() {
        return getHost() + "videocallend?";
    }

    public static final String getAcceptInteractiveLive() {
        return getHost() + "videocallaccept?";
    }

    public static final String getInteractiveLiveSuccess() {
        return getHost() + "videocallconnected?";
    }

    /**
     * Ends without '?' and uses the path word "bottlerecord"; the method name and path share no
     * words.
     */
    public static final String getUploadMilkCount() {
        return getHost() + "bottlerecord";
    }

    public static final String getUserReportReason() {
        return getHost() + "userreport?";
    }

    /**
     * The path is "getonechargeinfo?", spelled without the "re" that the method name has.
     */
    public static final String getGetOneRechargeInfo() {
        return getHost() + "getonechargeinfo?";
    }

    public static final String getGetHighDefVideoList() {
        return getHost() + "topichighvideolist?";
    }

    public static final String getGetHighDefTopicList() {
        return getHost() + "topichighlist?";
    }

    public static final String getChatTransferAccount() {
        return getHost() + "imservertransferaccounts?";
    }

    /**
     * Path "userfreeze?"; the method name ends in "Freez" and contains no "user".
     */
    public static final String getLiveFreez() {
        return getHost() + "userfreeze?";
    }

    public static final String getTrendsList() {
        return getHost() + "trendslist?";
    }

    /**
     * Returns "getgamelist?" on getHost; getLotusGameList builds "/app/game/list" on the lotus
     * host.
     */
    public static final String getPlayGame() {
        return getHost() + "getgamelist?";
    }

    public static final String getOpenRobot() {
        return getHost() + "robotchatswitch?";
    }

    public static final String getGetRoomInfo() {
        return getHost() + "getroominfo?";
    }

    public static final String getGetKickUser() {
        return getHost() + "kickedoutroom?";
    }

    public static final String getGetWeixinpayControl() {
        return getHost() + "wxpaycontrol?";
    }

    public static final String getGetImAvaiable() {
        return getHost() + "imavailable?";
    }

    public static final String getGetInviteCode() {
        return getHost() + "checkcode?";
    }

    public static final String getGetWatchByTicket() {
        return getHost() + "watchbyticket?";
    }

    public static final String getGetSoloQuestionList() {
        return getHost() + "soloquestionlist?";
    }

    public static final String getGetSoloQuestionBuy() {
        return getHost() + "soloquestionbuy?";
    }

    public static final String getGetSoloRandomMatch() {
        return getHost() + "solomatch?";
    }

    public static final String getGetOtherPayEnter() {
        return getHost() + "thirdpartrechargelist?";
    }

    public static final String getGetVideoNearby() {
        return getHost() + "videonearby?";
    }

    /**
     * Identical result to getUserNearBy: both append "usernearby?" to getHost.
     */
    public static final String getGetPeopleNearby() {
        return getHost() + "usernearby?";
    }

    /**
     * Sits next to getUsercenterBuyGift under "pay/gift/personal/", differing only in the last
     * segment.
     */
    public static final String getGetPayRecord() {
        return getHost() + "pay/gift/personal/record?";
    }

    public static final String getGetAnchorJoinConfirm() {
        return getHost() + "solojoinchannelconfirm?";
    }

    /**
     * The path word is "refreshimtoken?", so the token being refreshed is named in the route, not
     * in the method name.
     */
    public static final String getGetRefreshToken() {
        return getHost() + "refreshimtoken?";
    }

    public static final String getGetUserSoloInfo() {
        return getHost() + "usergetsoloinfo?";
    }

    public static final String getGetUserCertification() {
        return getHost() + "useriscertification?";
    }

    public static final String getGetLivingActivity() {
        return getHost() + "livingactivity?";
    }

    public static final String getGetUserActivity() {
        return getHost() + "usertrends?";
    }

    /**
     * Publishing keeps the trailing '?', while the trends getters after it end without one.
     */
    public static final String getPublishTrends() {
        return getHost() + "publishtrends?";
    }

    /**
     * This getter through getTrendsInfo return bare paths without '?'; the path words
     * ("pingtrends", "replytrends") differ from the method names.
     */
    public static final String getTrendsSupport() {
        return getHost() + "pingtrends";
    }

    public static final String getTrendsCommentList() {
        return getHost() + "trendscommentlist";
    }

    public static final String getReplyTrendsComment() {
        return getHost() + "replytrends";
    }

    public static final String getDeleteMyTrends() {
        return getHost() + "deletemytrends";
    }

    public static final String getFollowTrendsList() {
        return getHost() + "trendsfollowlist";
    }

    public static final String getTrendsInfo() {
        return getHost() + "trendsinfo";
    }

    /**
     * Unread count on the IM-style route name but built on getHost, not getImHost.
     */
    public static final String getMessageUnread() {
        return getHost() + "messageunreadcount?";
    }

    /**
     * This getter and getInitPassword return bare paths without '?'.
     */
    public static final String getCheckUserSetPassword() {
        return getHost() + "checkinitpassword";
    }

    public static final String getInitPassword() {
        return getHost() + "initpassword";
    }

    public static final String getGetFriendsOneToOne() {
        return getHost() + "friendsolo?";
    }

    public static final String getGetUserPackageTool() {
        return getHost() + "userpackagetools?";
    }

    public static final String getGetUseTool() {
        return getHost() + "usepackagetool?";
    }

    public static final String getBuyNoble() {
        return getHost() + "buynoble?";
    }

    /**
     * Appends "grabseat?" to getHost; getGrabSeatUrl above targets a lotus-host rank route.
     */
    public static final String getGFightSeat() {
        return getHost() + "grabseat?";
    }

    /**
     * The check-in pair uses the words "getusercheckin" and "usercheckin", though the method names
     * say sign.
     */
    public static final String getGLiveSignInfo() {
        return getHost() + "getusercheckin?";
    }

    public static final String getGLiveSignIn() {
        return getHost() + "usercheckin?";
    }

    /**
     * These last two getHost endpoints return "oversearandomlive?" and "overseawhiteliving?"; the
     * route words are not in the method names.
     */
    public static final String getGetLorvedorDiscoverRecommendList() {
        return getHost() + "oversearandomlive?";
    }

    public static final String getGetLorvedorDiscoverLatestList() {
        return getHost() + "overseawhiteliving?";
    }
    /**
     * Together with VALUE_SMS_TYPE_BIND_SNS (2) further down, the SMS type values run 0, 1, 2.
     */
    public static final int VALUE_SMS_TYPE_REGISTER = 0;
    public static final int VALUE_SMS_TYPE_RESET_PASSWORD = 1;

    /** 错误码 */
    public static final int ERR_CODE_USER_NOT_EXISTS = 19300;
    /**
     * The user-account int codes in this group sit between 19300 and 19306 but are declared out of
     * numeric order.
     */
    public static final int ERR_CODE_BIND_PHONE = 19301; //请绑定新手机或更换其他登录方式
    public static final int ERR_CODE_REGISTE_LOGIN_FAIL = 19306; //请关闭软件，重新注册
    public static final int ERR_CODE_PHONE_REGISTER = 19305; //当前手机已注册

    /**
     * Live codes range from 19201 to 19213, again declared out of numeric order.
     */
    public static final int ERR_CODE_LIVE_FAILD = 19205;//直播失败
    public static final int ERR_CODE_LIVING_KICKED_OUT = 19201;//当前用户已经在其他直播
    public static final int ERR_CODE_VIDEO_PERMISSION = 19204;//用户不在授权名单中 错误码
    public static final int ERR_CODE_VIDEO_PAY = 19202;//付费直播
    public static final int ERR_CODE_AUTHENTICATION = 19213;//主播实名认证未通过错误码

    /** 视频信息 */
    public static final int ERR_CODE_INVALID_VIDEO = 12001;
    /**
     * The constant name is spelled EXITST; refer to it by that exact identifier.
     */
    public static final int ERR_CODE_VIDEO_NOT_EXITST = 19401;///< 视频不存在或已删除
    public static final int ERR_CODE_VIDEO_SAVING = 19404;//pk时保存视频

    public static final int ERR_SOLO_EXISTS = 60006;         // ① 一对一连麦已存在
    /**
     * The solo codes run from 60001 to 60016 and are declared out of order; no constant in this
     * class holds 60014.
     */
    public static final int ERR_SOLO_CHARGE_ERROR = 60008;
    public static final int ERR_SOLO_HEARTBEAT_NOT_FOUND = 60002;
    public static final int ERR_SOLO_NOT_FOUND = 60001;
    public static final int ERR_SOLO_SAME_USER = 60005;
    public static final int ERR_SOLO_START_TIME = 60004;     // ⑥ 开始时间 重复
    public static final int ERR_SOLO_ID_REPEAT = 60003;      // ⑦ 预约重复
    public static final int ERR_SOLO_ANCHOR_FREEZE = 60009;   // ⑧ 主播被冻结
    public static final int ERR_SOLO_ANCHOR_NO_AUTH = 60010;  // ⑨ 主播未认证
    public static final int ERR_SOLO_ANCHOR_OFFLINE = 60013;  // ⑩ 主播不在线
    public static final int ERR_SOLO_ANCHOR_BUSY = 60016;  // 11主播忙线中
    public static final int ERR_SOLO_CALL_REPEAT = 60015;  // 12用户重复呼叫


    /**
     * These three complete the solo range above; 60007, 60011 and 60012 fill gaps left in the
     * first block.
     */
    public static final int ERR_SOLO_DEFINE_LOCATION = 60011; // 用户选择了定位失败
    public static final int ERR_SOLO_USER_ECOIN_NOT_ENOUGH = 60012; // 用户余额不足
    public static final int ERR_SOLO_USER_NOT_EXISTS = 60007; // 用户对象不存在
    /**
     * The separator is the single character ",".
     */
    public static final String REGULAR_COMMA = ",";

    /**
     * The string error codes compare by value. Several constant names differ from their values, so
     * match on the string, not on the name.
     */
    public static final  String E_SERVER = "E_SERVER"; // 默认异常  发生内部错误，请重试
    public static final  String E_SMS_SERVICE = "E_SMS_SERVICE"; //发送短信失败, 请稍后重试
    public static final  String E_SHUTUP = "E_SHUTUP"; //主播禁止你发表
    public static final  String E_PARAM = "E_PARAM"; //非法参数
    /**
     * The name is singular but the value ends with "WORDS".
     */
    public static final  String E_SENSITIVE_WORD = "E_SENSITIVE_WORDS"; //包含敏感词请重新输入
    public static final  String E_FILE_NOT_EXIST = "E_FILE_NOT_EXIST"; //文件不存在
    public static final  String E_PARSE_GSON = "E_PARSE_GSON"; //服务器开小差了,请稍后重试或切换接口重试
    public static final  String E_USER_MANAGER_REPEAT = "E_USER_MANAGER_REPEAT"; //已经是管理员
    public static final  String E_MAX_USER_MANAGER = "E_MAX_USER_MANAGER"; //管理员数量已达上限
    public static final  String E_USER_PHONE_NOT_EXISTS = "E_USER_PHONE_NOT_EXISTS"; //未绑定手机
    public static final String E_VIP_LEVEL = "E_VIP_LEVEL";    //贵族等级不足
    public static final  String E_USER_NOT_EXISTS = "E_USER_NOT_EXISTS"; //用户不存在
    public static final  String E_SMS_VERIFY = "E_SMS_VERIFY"; //无效的验证码或验证码过期
    public static final  String E_SMS_INTERVAL = "E_SMS_INTERVAL"; //短信请求过于频繁
    public static final  String E_AUTH_EXISTS = "E_AUTH_EXISTS"; //认证账号已绑定其他用户
    public static final  String E_SERVICE_WEIBO = "E_SERVICE_WEIBO"; //微博服务不可用
    public static final  String E_AUTH_TOKEN = "E_AUTH_TOKEN"; //无效的token
    public static final  String E_AUTH = "E_AUTH"; //认证错误
    public static final  String E_USER_EXISTS = "E_USER_EXISTS"; //用户已存在
    public static final  String E_AUTH_NO_WEIBO = "E_AUTH_NO_WEIBO"; //用户未绑定微博
    public static final  String E_SESSION = "E_SESSION"; //session错误
    public static final  String E_VERSION = "E_VERSION"; //app版本过旧
    /**
     * The name includes USER, but the value is "E_ECOIN_NOT_ENOUGH".
     */
    public static final  String E_USER_ECOIN_NOT_ENOUGH = "E_ECOIN_NOT_ENOUGH"; //用户眼票不足
    public static final  String E_RECHARGE_OPTION = "E_RECHARGE_OPTION"; // 重复订单
    public static final  String E_HAWEI_MALL = "E_HAWEI_MALL";
    public static final String E_AUTH_NEED_MERGE = "E_AUTH_NEED_MERGE";          //autoRegister时相关社交账户已存在对应的User
    public static final String E_AUTH_MERGE_CONFLICTS = "E_AUTH_MERGE_CONFLICTS";    //merge相关用户时不允许存在多个
    public static final  String E_LIVENOTICE = "E_LIVENOTICE";//用户修改名字 直播公告有关的未到更换时间
    /**
     * The name ends in CHECKING, but the value ends in "WAITING".
     */
    public static final String E_REAL_NAME_AUTHENTICATION_CHECKING = "E_REAL_NAME_AUTHENTICATION_WAITING";//主播实名认证审核中

    public static final  String E_DEVICE_TYPE = "E_DEVICE_TYPE"; // 设备类型错误
    /**
     * The name has RICE_ROLL, but the value joins them as "RICEROLL".
     */
    public static final  String E_RICE_ROLL_NOT_ENOUGH = "E_RICEROLL_NOT_ENOUGH";//麦穗不足
    public static final  String E_REAL_NAME_AUTHENTICATION = "E_REAL_NAME_AUTHENTICATION";//需要实名认证
    public static final  String E_GRAB_SEAT_VIP_LIMIT_FAIL = "E_GRAB_SEAT_VIP_LIMIT_FAIL";//等级不足抢座失败

    /**
     * The name says USER_ASSETS, but the value is "E_ASSET_ECOIN_NOT_ENOUGH"; it is distinct from
     * E_USER_ECOIN_NOT_ENOUGH and E_SOLO_USER_ECOIN_NOT_ENOUGH.
     */
    public static final  String E_USER_ASSETS_ECOIN_NOT_ENOUGH = "E_ASSET_ECOIN_NOT_ENOUGH";//用户资产眼票不足
    public static final  String E_SOLO_USER_ECOIN_NOT_ENOUGH = "E_SOLO_USER_ECOIN_NOT_ENOUGH";//抢麦时用户余额不足

    /** 连麦相关 */
    public static final String E_SOLO_ANCHOR_FREEZE = "E_SOLO_ANCHOR_FREEZE";
    /**
     * The solo string codes are all values equal to their constant names, unlike several entries
     * above.
     */
    public static final String E_SOLO_ANCHOR_IN_ACTIVE = "E_SOLO_ANCHOR_IN_ACTIVE";
    public static final String E_SOLO_ANCHOR_IN_SOLO = "E_SOLO_ANCHOR_IN_SOLO";
    public static final String E_SOLO_ANCHOR_NO_AUTH = "E_SOLO_ANCHOR_NO_AUTH";
    public static final String E_SOLO_ANCHOR_OFFLINE = "E_SOLO_ANCHOR_OFFLINE";
    public static final String E_SOLO_HAS_START = "E_SOLO_HAS_START";
    public static final String E_SOLO_USER_OFFLINE = "E_SOLO_USER_OFFLINE";
    public static final String E_SOLO_VIDEO_FAIL = "E_SOLO_VIDEO_FAIL";
    public static final String E_SOLO_WAITING_BUSY = "E_SOLO_WAITING_BUSY";

    /** 红包与打赏 */
    public static final String E_REDPACK_NOT_EXISTS = "E_REDPACK_NOT_EXISTS";
    /**
     * Each red-pack and reward code's value equals its name.
     */
    public static final String E_REDPACK_OPEN_REPEAT = "E_REDPACK_OPEN_REPEAT";
    public static final String E_REWARD_REPEAT = "E_REWARD_REPEAT";


    /** 视频相关 */
    public static final  String E_VIDOE_KICKED = "E_VIDOE_KICKED"; // 视频因违规被封
    /**
     * E_VIDOE_KICKED above keeps the same spelling in both name and value, so it must be matched
     * exactly as written.
     */
    public static final  String E_VIDEO_PERM = "E_VIDEO_PERM"; //  用户无权访问该视频
    public static final  String E_VIDEO_VOD_CREATING = "E_VIDEO_VOD_CREATING"; // 视频文件正在转换
    /**
     * The name says VIDEO_PAYMENT, but the value is the shorter "E_PAYMENT".
     */
    public static final  String E_VIDEO_PAYMENT = "E_PAYMENT"; // 支付失败
    public static final  String E_VIDEO_NOT_EXISTS = "E_VIDEO_NOT_EXISTS"; // 视频不存在
    public static final  String E_VIDEO_LIKE_SELF = "E_VIDEO_LIKE_SELF"; //  不允许给自己视频点赞
    public static final  String E_VIDEO_WRONG_PASSWORD = "E_VIDEO_WRONG_PASSWORD"; // 错误的直播口令
    public static final String E_VIDEO_CONTINUE_STATUS_ERR = "E_VIDEO_CONTINUE_STATUS_ERR"; //直播在未处于正常runnging状态，或者没有开播就去续播
    public static final String E_VIDEO_CONTINUE_TIME_ERR = "E_VIDEO_CONTINUE_TIME_ERR"; //直播续播时间错误
    public static final String E_VIDEO_ERROR_CODEC_PARAM = "E_VIDEO_ERROR_CODEC_PARAM";   //编码参数错误
    /**
     * The last two video codes carry no comment; each value equals its constant name.
     */
    public static final String E_VIDEO_NOT_PREPARED = "E_VIDEO_NOT_PREPARED";
    public static final String E_VIDEO_ALREADY_STOPPED = "E_VIDEO_ALREADY_STOPPED";


    /** 默认分页参数 */
    public static final  int DEFAULT_FIRST_PAGE_INDEX = 0;
    /**
     * With DEFAULT_FIRST_PAGE_INDEX at 0, page indexes start from zero.
     */
    public static final  int DEFAULT_PAGE_SIZE = 20;
    public static final  int DEFAULT_PAGE_SIZE_100 = 100;
    /**
     * The largest page size here is 10000, a hundred times DEFAULT_PAGE_SIZE_100.
     */
    public static final  int DEFAULT_PAGE_SIZE_ALL = 10000;

    /**
     * The first two keys are lower-case words; the two follow values after them are also lower
     * case.
     */
    public static final String KEY_CONFLICTED = "conflicted";
    public static final String KEY_REGISTERED = "registered";
    public static final String VALUE_USER_FOLLOW = "follow";
    public static final String VALUE_USER_UN_FOLLOW = "unfollow";

    /** 服务器返回码 */
    public static final  String KEY_SMS_ID = "sms_id";
    /**
     * The full response keys come in two spellings: long names here and two-letter short forms
     * below.
     */
    public static final  String KEY_RET_ERR = "reterr";
    public static final  String KEY_RET_VAL = "retval";
    public static final  String KEY_RET_INFO = "retinfo";
    /**
     * Each short key pairs with a long one: "re" with "reterr", "rv" with "retval", "ri" with
     * "retinfo".
     */
    public static final  String KEY_RET_ERR_SHORT = "re";
    public static final  String KEY_RET_VAL_SHORT = "rv";
    public static final  String KEY_RET_INFO_SHORT = "ri";
    public static final  String KEY_TOTAL_AMOUNT = "total";
    /**
     * The value includes a trailing underscore after the digits, so it reads "86_", not "86".
     */
    public static final  String VALUE_COUNTRY_CODE_CHINA = "86_";
    /**
     * This field is not final, so any code can reassign it at runtime and every reader sees the
     * new value; it starts equal to VALUE_COUNTRY_CODE_CHINA.
     */
    public static  String VALUE_COUNTRY_CODE = VALUE_COUNTRY_CODE_CHINA;

    /** 直播状态值 */
    public static final  int VALUE_LIVE_STATUS_LIVING = 0;  // 0-开播或直播中
    /**
     * The live status values run from 0 to 7 with no gaps.
     */
    public static final  int VALUE_LIVE_STATUS_BACKGROUND = 1;  // 1-临时中断 进入后台
    public static final  int VALUE_LIVE_STATUS_SHARING = 2;  // 2-退出直播点击分享
    public static final  int VALUE_LIVE_STATUS_COMPLETE = 3;  // 3-完整推出直播
    public static final  int VALUE_LIVE_STATUS_NETWORK_ISSUE = 4;  // 4 网络问题
    public static final  int VALUE_LIVE_STATUS_PHONE_CALL = 5;  // 5 接听或者拨打电话
    public static final  int VALUE_LIVE_STATUS_NETWORK_BAD = 6;  // 6 网络差
    public static final  int VALUE_LIVE_STATUS_NETWORK_DIE = 7;  // 7 网络中断

    /** 直播权限 */
    public static final  int VALUE_LIVE_PERMISSION_PUBLIC = 0;
    /**
     * The permission values run 0 to 5, then 7 and 8; no constant here holds 6.
     */
    public static final  int VALUE_LIVE_PERMISSION_SHARE = 1;
    public static final  int VALUE_LIVE_PERMISSION_PRIVATE = 2;
    public static final  int VALUE_LIVE_PERMISSION_ALL_FRIENDS = 3;
    public static final  int VALUE_LIVE_PERMISSION_PART_FRIENDS = 4;
    public static final  int VALUE_LIVE_PERMISSION_PART_FRIENDS_LIMIT = 5;
    public static final  int VALUE_LIVE_PERMISSION_PAY = 7;//私信收费 权限等级
    public static final  int VALUE_LIVE_PERMISSION_PRIVATE_CHAT = 8;


    /** 直播清晰度设置 */
    public static final  String VALUE_LIVE_QUALITY_HIGH = "high";
    /**
     * The quality values are lower-case words compared as strings.
     */
    public static final  String VALUE_LIVE_QUALITY_NORMAL = "normal";
    public static final  String VALUE_LIVE_QUALITY_STANDARD = "standard";
    public static final  String VALUE_LIVE_QUALITY_SUPERB = "superb";

    /**
     * The registration state is an int, 0 or 1.
     */
    public static final  int VALUE_PHONE_NOT_REGISTERED = 0; // 未注册
    public static final  int VALUE_PHONE_HAVE_REGISTERED = 1; // 已注册

    /** 推荐好友类型 */
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_ALL = -1;
    /**
     * ALL is -1, which sits outside the 0 to 4 range of the specific recommendation types.
     */
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_CONTACT = 0;
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_SAME_FRIEND = 1;
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_SAME_TOPIC = 2;
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_SAME_INTEREST = 3;
    public static final int VALUE_RECOMMEND_FRIEND_TYPE_SAME_VIP = 4;

    /**
     * Written in hex, these are the decimal values 0, 1, 5, 6 and 7.
     */
    public static final  int VALUE_SNS_NOT_BIND = 0x00;
    public static final  int VALUE_SNS_HAVE_BIND = 0x01;
    public static final  int VALUE_SNS_BIND_PHONE = 0x05;
    public static final  int VALUE_SNS_BIND_BANK = 0x06;
    public static final  int VALUE_SNS_CASH_OUT = 0x07;

    /**
     * Completes the SMS type sequence begun by VALUE_SMS_TYPE_REGISTER and
     * VALUE_SMS_TYPE_RESET_PASSWORD.
     */
    public static final  int VALUE_SMS_TYPE_BIND_SNS = 2;

    /**
     * The search types are strings "0" to "3", equal to VALUE_0 through VALUE_3 below.
     */
    public static final  String VALUE_SEARCH_TYPE_ALL = "0";

    public static final  String VALUE_SEARCH_TYPE_USER = "1";

    public static final  String VALUE_SEARCH_TYPE_LIVE = "2";

    public static final String VALUE_SEARCH_TYPE_VIDEO = "3";

    /** 禁言 */
    public static final int VALUE_SHUT_UP_DISABLE = 0;
    /**
     * The shut-up flag is 0 for off and 1 for on.
     */
    public static final int VALUE_SHUT_UP = 1;

    /** 点赞 / 踩 */
    public static final int VALUE_THUMBSUP = 1;
    /**
     * The thumbs-up and tread values are 1 and 2; no constant here holds 0.
     */
    public static final int VALUE_TREAD = 2;

    public static final String EXTRA_URI_RECHARGE = "oupai://recharge";
    public static final String EXTRA_URI_USER_SEARCH = "oupai://usersearch";
    public static final String EXTRA_URI_VIDEO = "oupai://video?";
    public static final String EXTRA_URI_GAME = "oupai://game?";
    public static final String EXTRA_URI_FULL_GAME = "oupai://gplay?";
    public static final String EXTRA_URI_SHARE = "oupai://share?";
    public static final String EXTRA_URI_RECOMMEND = "oupai://recommend?";
    public static final String EXTRA_URI_TO_BROWSER = "oupai://openURL?";
    public static final String EXTRA_URI_NOTICE = "oupai://notice";
    public static final String EXTRA_URI_ALIAUTH = "oupai://user/aliauth";
    public static final String EXTRA_URI_WEIXIN = "weixin://wap/pay?";
    /**
     * "tel:" has no slashes, so a phone number is appended directly after the colon.
     */
    public static final String EXTRA_URI_TEL = "tel:";
    public static final String EXTRA_URI_JOIN_ACTIVITY_NAME = "oupai://getName";
    public static final String EXTRA_URI_JOIN_ACTIVITY = "oupai://joinIn?";
    /**
     * These are the strings "0" to "3"; they share values with the VALUE_SEARCH_TYPE constants.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";

    /**
     * The int code for low balance, kept beside the string code E_USER_ECOIN_NOT_ENOUGH; the two
     * are separate values.
     */
    public static final int ERR_ECOIN_NOT_ENOUGH = 19009;

    /**
     * The share keys use mixed-case text such as "ELTitle"; the case must be kept as written.
     */
    public static final  String SHARE_EL_TITLE = "ELTitle";
    public static final  String SHARE_EL_SEARCH_ID = "ELSearchID";
    public static final  String SHARE_U_NAME = "UName";
    public static final  String SHARE_EL_NAME = "ELName";
    public static final  String SHARE_EL_TIME = "ELTime";

    // 分享类型ID
    public static final int SHARE_TYPE_LIVE_WATCH = 1;//视频 直播观看 正在直播 直播回放
    /**
     * The share type ids run from 1 to 17 with no gaps across the blocks below.
     */
    public static final int SHARE_TYPE_LIVE_ANCHOR = 2;//主播观看自己直播的界面 直播结束
    public static final int SHARE_TYPE_VIDEO_WATCH = 3;//播放器界面
    public static final int SHARE_TYPE_MINE_CENTER = 4;//个人中心 我的 右上角
    public static final int SHARE_TYPE_OTHER_CENTER = 5;//他人中心 右上角
    public static final int SHARE_TYPE_FORECAST_LIST = 6;//右上角 精彩预告
    public static final int SHARE_TYPE_IN_ROOM = 7;//直播间右上角
    public static final int SHARE_TYPE_ANCHOR_BEGIN_LIVE = 8;//主播开始直播
    public static final int SHARE_TYPE_ACTIVITY = 9;//活动

    public static final int SHARE_TYPE_CHANNELS = 10;//热门直播
    public static final int SHARE_TYPE_TOPIC_DETAIL = 11;//七彩
    public static final int SHARE_TYPE_INVITE_FRIEND = 12;//邀请好友
    /**
     * Carries the same comment text as SHARE_TYPE_TRENDS, but its id is 13, while that one is 17.
     */
    public static final int SHARE_TYPE_FRIEND_CIRCEL = 13;//动态
    public static final int SHARE_TYPE_MINE_VIDEO = 14;//个人视频

    public static final int SHARE_TYPE_LIVE_PROMOTION = 15;//直播推广按钮
    public static final int SHARE_TYPE_TICKET = 16;//门票购买成功
    public static final int SHARE_TYPE_TRENDS = 17;//动态

    /**
     * IM 消息
     * @return
     */
    public static final String getImUserChatHistoryList() {
        // The IM paths start with "v1/message/" and no leading slash, like the getHost paths.
        return getImHost()+"v1/message/userchathistorylist?";
    }

    public static final String getImDeleteHistory() {
        return getImHost()+"v1/message/userdeletehistorymessage?";
    }

    public static final String getImSendMsg() {
        return getImHost()+"v1/message/sendmessage?";
    }

    public static final String getImSyncHistoryMsg() {
        return getImHost()+"v1/message/gethistorymessage?";
    }

    public static final String getImReadMsg() {
        return getImHost()+"v1/message/readmessage?";
    }

    public static final String getImGetMessageNotify() {
        return getImHost()+"v1/message/messagenotify?";
    }

    public static final String getImMarkAllMessage() {
        // This IM path and the next end without '?'.
        return getImHost()+"v1/message/markallread";
    }

    public static final String getMessageAllread() {
        // The method name speaks of marking all read, but the path word is "cleanallchat".
        return getImHost()+"v1/message/cleanallchat";
    }



    /**
     * pk
     *
     * @return
     */
    public static final String getGetPkMatch() {
        // The pk paths sit under "ieasy/pk/" and use camelCase words such as "applyCancel"; they
        // must be kept exactly as written.
        return getPkHost()+"ieasy/pk/apply?";
    }

    /**
     * The name has a doubled "n" in Canncel, but the path is "ieasy/pk/applyCancel?".
     */
    public static final String getGetPkMatchCanncel() {
        return getPkHost()+"ieasy/pk/applyCancel?";
    }

    public static final String getGetPkRules() {
        return getPkHost()+"ieasy/pk/rules?";
    }


    public static final String getGetPkSimpleRules() {
        return getPkHost()+"ieasy/pk/simpleRules?";
    }

    /**
     * The name says refuse, but the path is "reject?"; likewise the next getter's name says
     * confirm, but its path is "accept?".
     */
    public static final String getGetPkMatchRefuse() {
        return getPkHost()+"ieasy/pk/reject?";
    }

    public static final String getGetPkMatchConfirm() {
        return getPkHost()+"ieasy/pk/accept?";
    }

    public static final String getGetPkRevengeConfirm() {
        return getPkHost()+"ieasy/pk/revengeAccept?";
    }

    public static final String getGetPkRevengeCancel() {
        return getPkHost()+"ieasy/pk/revengeReject?";
    }

    public static final String getGetPkRevengeApply() {
        return getPkHost()+"ieasy/pk/revengeApply?";
    }

    public static final String getGetPkMatchReady() {
        return getPkHost()+"ieasy/pk/enterPkSuccess?";
    }

    public static final String getGetPkClose() {
        return getPkHost()+"ieasy/pk/closePk?";
    }

    /**
     * Returns the same string as getUpdateHeartBeat, since both append "ieasy/heartBeat/ping?" to
     * getPkHost.
     */
    public static final String getGetPkHeartbeat() {
        return getPkHost()+"ieasy/heartBeat/ping?";
    }

    public static final String getGetPkPermission() {
        return getPkHost()+"ieasy/pk/permission?";
    }

    public static final String getGetPkIniinfo() {
        return getPkHost()+"ieasy/pk/pkIniInfo?";
    }

    public static final String getGetPkRewardList() {
        return getPkHost()+"ieasy/pk/rewardList?";
    }

    public static final String getGetPkConfig() {
        return getPkHost()+"ieasy/pk/config?";
    }


    /**
     * The assign getters share the prefix "ieasy/pk/assign".
     */
    public static final String getPostPkAssignquit() {
        return getPkHost()+"ieasy/pk/assignQuit?";
    }

    public static final String getPostPkAssignjoin() {
        return getPkHost()+"ieasy/pk/assignJoin?";
    }


    public static final String getPostPkAssignList() {
        return getPkHost()+"ieasy/pk/assignList?";
    }

    public static final String getPostPkAssignInvite() {
        return getPkHost()+"ieasy/pk/assignInvite?";
    }

    public static final String getPostPkAssignAccept() {
        return getPkHost()+"ieasy/pk/assignAccept?";
    }

    public static final String getPostPkAssignReject() {
        return getPkHost()+"ieasy/pk/assignReject?";
    }

    public static final String getGetPkResult() {
        return getPkHost()+"ieasy/pk/getPkResult?";
    }

    public static final String getPostPkToggleMode() {
        return getPkHost()+"ieasy/pk/toggleMode?";
    }
    /** 竞猜 */
    public static final String getGetPkGuessHisList() {
        // The guess getters nest one level deeper, under "ieasy/pk/guess/".
        return getPkHost()+"ieasy/pk/guess/record/list?";
    }

    public static final String getGetPkGuessRule() {
        return getPkHost()+"ieasy/pk/guess/rules?";
    }

    public static final String getGetPkGuessAssets() {
        return getPkHost()+"ieasy/pk/guess/asset/info?";
    }

    public static final String getGetPkGuessBets() {
        return getPkHost()+"ieasy/pk/guess/put?";
    }
    /**
     * 麦序
     */
    public static final String getMicApply() {
        // The mic getters use "ieasy/mic/" with camelCase actions, on the same getPkHost base.
        return getPkHost()+"ieasy/mic/micApply?";
    }

    public static final String getMicCancel() {
        return getPkHost()+"ieasy/mic/micCancel?";
    }

    public static final String getMicChoose() {
        return getPkHost()+"ieasy/mic/micChoose?";
    }

    public static final String getMicStartConfirm() {
        return getPkHost()+"ieasy/mic/micStartConfirm?";
    }

    public static final String getMicStop() {
        return getPkHost()+"ieasy/mic/micStop?";
    }

    public static final String getMicUserConfirm() {
        return getPkHost()+"ieasy/mic/micUserConfirm?";
    }

    /**
     * Identical result to getGetPkHeartbeat.
     */
    public static final String getUpdateHeartBeat() {
        return getPkHost()+"ieasy/heartBeat/ping?";
    }




    ///////////////lotus/////////////////


    public static final String getLotusCashCardBind() {
        // The lotus getters add a path starting with '/', and a double space after return does not
        // change the result.
        return  getLotusHost()+"/app/cash/card/bind";
    }

    public static final String getLotusCashInfo() {
        return  getLotusHost()+"/app/cash/info";
    }

    public static final String getLotusCashRecordList() {
        return  getLotusHost()+"/app/cash/record/list";
    }

    public static final String getLotusCashRecordDetail() {
        return  getLotusHost()+"/app/cash/record/detail";
    }

    public static final String getLotusCashSubmit() {
        return  getLotusHost()+"/app/cash/submit";
    }

    public static final String getLotusCashBranchbankSearch() {
        return  getLotusHost()+"/app/cash/branchBank/search";
    }

    public static final String getLotusCashBankList() {
        return  getLotusHost()+"/app/cash/bank/list";
    }


    /**
     * A separate update route from getCheckUpdate; the two build on different hosts.
     */
    public static final String getLotusCheckUpdate() {
        return getLotusHost() + "/app/general/app/update";
    }

    public static final String getLotusCarousels() {
        return getLotusHost() + "/app/general/carousels";
    }

    public static final String getLotusMsgGroup() {
        return getLotusHost() + "/app/general/msgGroups";
    }

    public static final String getLotusPersonList() {
        return getLotusHost() + "/app/general/personal/list";
    }

    public static final String getLotusSplashScreen() {
        return getLotusHost() + "/app/general/splashScreen";
    }

    public static final String getLotusGameList() {
        return getLotusHost() + "/app/game/list";
    }

    /**
     * Returns the same string as getLotusGuardianList, "/app/guardian/guardedPeople/list".
     */
    public static final String getLotusGuardedpeopleList() {
        return getLotusHost() + "/app/guardian/guardedPeople/list";
    }

    /**
     * Returns the same string as getLotusSearch, "/app/search/info".
     */
    public static final String getLotusSearchInfo() {
        return getLotusHost() + "/app/search/info";
    }

    public static final String getLotusTopicList() {
        return getLotusHost() + "/app/video/topic/list";
    }

    /**
     * This getter and the next carry the Lotus prefix but build on getHost with a "pay/recharge/"
     * path and no leading slash.
     */
    public static final String getLotusPaypalGetToken() {
        return getHost() + "pay/recharge/paypal/transaction";
    }

    public static final String getLotusPaypalCreateOrder() {
        return getHost() + "pay/recharge/paypal/order";
    }

    public static final String getLotusAddNotice() {
        return getLotusHost() + "/app/live/notice/add";
    }

    public static final String getLotusDeleteNotice() {
        return getLotusHost() + "/app/live/notice/del";
    }

    public static final String getLotusNoticeList() {
        return getLotusHost() + "/app/live/notice/list";
    }

    public static final String getLotusNoticeInfo() {
        return getLotusHost() + "/app/live/notice/info";
    }

    public static final String getLotusNoticeSubscribe() {
        return getLotusHost() + "/app/live/notice/sub";
    }

    /**
     * The token and config getters share "/app/sts/image/".
     */
    public static final String getLotusOssToken() {
        return getLotusHost() + "/app/sts/image/token";
    }

    public static final String getLotusOssConfig() {
        return getLotusHost() + "/app/sts/image/config";
    }

    public static final String getLotusSearch() {
        return getLotusHost() + "/app/search/info";
    }

    public static final String getLotusUserSimpleInfo() {
        return getLotusHost() + "/app/user/simple/userInfo";
    }

    public static final String getLotusUserInfo() {
        return getLotusHost() + "/app/user/userInfo";
    }

    public static final String getLotusAnchorTask() {
        return getLotusHost() + "/app/anchor/task/new/list";
    }

    public static final String getLotusAnchorTaskAward() {
        return getLotusHost() + "/app/anchor/task/award";
    }

    public static final String getLotusGuardianimage() {
        return getLotusHost() + "/app/guardian/guardianImage/management";
    }

    public static final String getLotusSetDefault() {
        return getLotusHost() + "/app/guardian/guardianImage/set";
    }

    public static final String getLotusGuardianLevelDescription() {
        return getLotusHost() + "/app/guardian/guardianLevel/description";
    }

    public static final String getLotusGuardianOptions() {
        return getLotusHost() + "/app/guardian/options";
    }

    public static final String getLotusGuardianOpenedPeoples() {
        return getLotusHost() + "/app/guardian/openedPeoples/count";
    }

    /**
     * Same URL as getLotusGuardedpeopleList.
     */
    public static final String getLotusGuardianList() {
        return getLotusHost() + "/app/guardian/guardedPeople/list";
    }

    public static final String getLotusAuthorGuardianList() {
        return getLotusHost() + "/app/guardian/user/list";
    }

    public static final String getLotusRoommanagerList() {
        return getLotusHost() + "/app/room/roomManager/list";
    }

    public static final String getLotusRoommanagerSet() {
        return getLotusHost() + "/app/room/roomManager/set";
    }

    public static final String getLotusRoommanagerDelete() {
        return getLotusHost() + "/app/room/roomManager/delete";
    }

    public static final String getLotusWatchCount() {
        return getLotusHost() + "/app/user/watchCount/add";
    }

    public static final String getLotusUserShowList() {
        return getLotusHost() + "/app/user/userShow/list";
    }

    /**
     * Same URL as getLotusRegister, "/app/user/register".
     */
    public static final String getLotusUserRegister() {
        return getLotusHost() + "/app/user/register";
    }

    public static final String getLotusCountdownGift() {
        return getLotusHost() + "/app/live/room/countdown/gift";
    }

    /**
     * The asset paths start at "/asset/" with no "/app" segment.
     */
    public static final String getLotusAssets() {
        return getLotusHost() + "/asset/query";
    }

    public static final String getLotusBaseAssets() {
        return getLotusHost() + "/asset/query/base";
    }

    public static final String getLotusPlayerAnchorTask() {
        return getLotusHost() + "/app/anchor/task/viewer/list";
    }

    /**
     * The social getters use "/social/" directly under the lotus host, also without "/app".
     */
    public static final String getLotusFollow() {
        return getLotusHost() + "/social/follow";
    }

    public static final String getLotusUserFans() {
        return getLotusHost() + "/social/list/fans";
    }

    public static final String getLotusUserFollowers() {
        return getLotusHost() + "/social/list/followers";
    }

    public static final String getLotusFriends() {
        return getLotusHost() + "/social/list/friends";
    }

    public static final String getLotusMultiFollow() {
        return getLotusHost() + "/social/multi/follow";
    }

    public static final String getLotusSubscribe() {
        return getLotusHost() + "/social/subscribe";
    }

    public static final String getLotusUnfollow() {
        return getLotusHost() + "/social/unfollow";
    }

    public static final String getLotusUnsubscribe() {
        return getLotusHost() + "/social/unsubscribe";
    }

    public static final String getLotusMysterIndetify() {
        return getLotusHost() + "/app/noble/identify";
    }

    public static final String getLotusMysterIndetifyInfo() {
        return getLotusHost() + "/app/noble/identify/info";
    }
    //lotus方式排行榜接口
    public static final String getLotusRank() {
        // The rank route lives under "/app/rank/asset/", beside the contributor rank routes near
        // the top.
        return getLotusHost() + "/app/rank/asset/rank";
    }

    public static final String getLotusLogin() {
        return getLotusHost() + "/app/user/login";
    }

    /**
     * Same URL as getLotusUserRegister.
     */
    public static final String getLotusRegister() {
        return getLotusHost() + "/app/user/register";
    }

    public static final String getLotusLivePrepare() {
        return getLotusHost() + "/app/live/prepare";
    }

    /**
     * Prepare, start and stop share the prefix "/app/live/".
     */
    public static final String getLotusLiveStart() {
        return getLotusHost() + "/app/live/start";
    }

    public static final String getLotusLiveStop() {
        return getLotusHost() + "/app/live/stop";
    }

    public static final String getLotusRoomKnock() {
        return getLotusHost() + "/app/video/knock";
    }

    public static final String getLotusRoomWatch() {
        return getLotusHost() + "/app/video/watch";
    }

    public static final String getLotusRoomJoin() {
        return getLotusHost() + "/app/video/join";
    }

    public static final String getLotusUserVideoList() {
        return getLotusHost() + "/app/video/list";
    }

    public static final String getLotusJoinFanGroup() {
        return getLotusHost() + "/app/fans/group/join";
    }

    public static final String getLotusFanGroupOptions() {
        return getLotusHost() + "/app/fans/group/options";
    }

    public static final String getLotusChangeGroupName() {
        return getLotusHost() + "/app/fans/group/change/name";
    }

    public static final String getLotusGroupMemberList() {
        return getLotusHost() + "/app/fans/group/member/list";
    }

    public static final String getLotusMyGroups() {
        return getLotusHost() + "/app/fans/group/my/groups";
    }

    public static final String getLotusFansGroupRank() {
        return getLotusHost() + "/app/fans/group/rank";
    }

    public static final String getLotusStartFansTask() {
        return getLotusHost() + "/app/fans/group/start/task";
    }

    public static final String getLotusCheckSession() {
        return getLotusHost() + "/app/user/check/session";
    }

    public static final String getLotusGroupDescription() {
        return getLotusHost() + "/app/fans/group/description";
    }

    public static final String getLotusSantechKey() {
        return getLotusHost() + "/app/live/santech/get/key";
    }

    /**
     * The path is "/video/live/status"; the method name's Heatbeats does not appear in it.
     */
    public static final String getLotusLiveHeatbeats() {
        return getLotusHost() + "/video/live/status";
    }

    public static final String getLotusVideoPermission() {
        return getLotusHost() + "/video/video/permission";
    }

    public static final String getLotusVideoThumb() {
        return getLotusHost() + "/video/video/thumb";
    }

    public static final String getLotusPersonalImage() {
        return getLotusHost() + "/app/user/userShow/upload";
    }

    public static final String getLotusAdvertisementList() {
        return getLotusHost() + "/app/video/advertisement/list";
    }

    public static final String getLotusRechargeFirstInfo() {
        return getLotusHost() + "/app/recharge/first/info";
    }

    public static final String getLotusPkList() {
        return getLotusHost() + "/app/video/topic/pk";
    }

    public static final String getLotusUserLogo() {
        return getLotusHost() + "/app/user/upload/avatar";
    }

    public static final String getLotusAvatar() {
        return getLotusHost() + "/app/user/system/avatar/list";
    }

    public static final String getLotusUserEditInfo() {
        return getLotusHost() + "/app/user/userInfo/edit";
    }

    public static final String getLotusGrabBenchStart() {
        return getLotusHost() + "/app/room/benchGame/start";
    }

    public static final String getLotusGrabBenchPermission() {
        return getLotusHost() + "/app/room/benchGame/permission";
    }

    public static final String getLotusGrabBenchGrab() {
        return getLotusHost() + "/app/room/benchGame/grab";
    }



    public static final String getLotusSystemTime() {
        return getLotusHost() + "/app/config/system/time";
    }

    public static final String getLotusGetRenameCard() {
        return getLotusHost() + "/app/user/initial/check";
    }

    public static final String getLotusGetBeautySettings() {
        return getLotusHost() + "/app/user/beauty/setting/get";
    }

    public static final String getLotusSaveBeautySettings() {
        return getLotusHost() + "/app/user/beauty/setting/save";
    }

    public static final String getLotusCheckPermission() {
        return getLotusHost() + "/app/live/auth/check";
    }

    /**
     * Uses the prefix "/hibi/" instead of "/app/", though the rest matches
     * getLotusCheckPermission's path.
     */
    public static final String getLotusCheckPermissionFuRong() {
        return getLotusHost() + "/hibi/live/auth/check";
    }

    /**
     * The solo getters from here sit under "/ml/", split into anchor, user and channel routes.
     */
    public static final String getLotusAnchorAccept() {
        return getLotusHost() + "/ml/anchor/accept";
    }

    public static final String getLotusAnchorCancel() {
        return getLotusHost() + "/ml/anchor/cancel";
    }

    public static final String getLotusAnchorConfirm() {
        return getLotusHost() + "/ml/anchor/confirm";
    }

    public static final String getLotusAnchorStart() {
        return getLotusHost() + "/ml/anchor/start";
    }

    public static final String getLotusAnchorUpdateHeartbeat() {
        return getLotusHost() + "/ml/anchor/updateHeartBt";
    }

    public static final String getLotusSoloInfo() {
        return getLotusHost() + "/ml/info";
    }

    public static final String getLotusSoloList() {
        return getLotusHost() + "/ml/list";
    }

    public static final String getLotusSoloStop() {
        return getLotusHost() + "/ml/stop";
    }

    public static final String getLotusSoloUserAntiRemove() {
        return getLotusHost() + "/ml/user/anti/remove";
    }

    public static final String getLotusSoloUserCall() {
        return getLotusHost() + "/ml/user/call";
    }

    public static final String getLotusSoloUserCallAnti() {
        return getLotusHost() + "/ml/user/call/anti";
    }

    public static final String getLotusSoloUserInfo() {
        return getLotusHost() + "/ml/user/info";
    }

    public static final String getLotusSoloUserUpdateHeartbeat() {
        return getLotusHost() + "/ml/user/updateHeartBt";
    }

    public static final String getLotusSoloJoinChannelConfirm() {
        return getLotusHost() + "/ml/join/channel";
    }


    public static final String getLotusGuildManager() {
        return getLotusHost() + "/app/user/personal/anchor/list";
    }

    //随手拍接口
    public static final String getLotusShortVideoList() {
        // The short video getters share the "/clips/" prefix.
        return getLotusHost() + "/clips/list";
    }

    public static final String getLotusShortVideoCreate() {
        return getLotusHost() + "/clips/create";
    }

    public static final String getLotusShortVideoWatch() {
        return getLotusHost() + "/clips/watch";
    }

    public static final String getLotusShortVideoLike() {
        return getLotusHost() + "/clips/like";
    }

    public static final String getLotusShortVideoCommentList() {
        return getLotusHost() + "/clips/comment/list";
    }

    public static final String getLotusShortVideoComment() {
        return getLotusHost() + "/clips/comment";
    }

    public static final String getLotusShortVideoCommentReply() {
        return getLotusHost() + "/clips/comment/reply";
    }

    public static final String getLotusShortVideoCommentLike() {
        return getLotusHost() + "/clips/comment/like";
    }

    public static final String getLotusShortVideoUserList() {
        return getLotusHost() + "/clips/user/list";
    }

    public static final String getLotusShortVideoPay() {
        return getLotusHost() + "/clips/pay";
    }

    public static final String getLotusShortVideoDelete() {
        return getLotusHost() + "/clips/delete";
    }

    public static final String getLotusShortVideoShare() {
        return getLotusHost() + "/clips/share/notify";
    }

    public static final String getLotusInitResource() {
        return getLotusHost() + "/app/init/resources";
    }

    /**
     * The graffiti route starts with "/biz/" rather than "/app/".
     */
    public static final String getLotusInitSendGraffiti() {
        return getLotusHost() + "/biz/buy/gift/graffiti";
    }

    public static final String getLotusSetDefaultImage() {
        return getLotusHost() + "/app/user/userShow/set";
    }

    public static final String getLotusDeleteUserImage() {
        return getLotusHost() + "/app/user/userShow/delete";
    }

    public static final String getLotusTrendsList() {
        return getLotusHost() + "/app/trends/list";
    }

    public static final String getLotusTrendsListShort() {
        return getLotusHost() + "/app/trends/video/list";
    }

    public static final String getLotusPublishTrends() {
        return getLotusHost() + "/app/trends/publish";
    }

    public static final String getLotusTrendsSupport() {
        return getLotusHost() + "/app/trends/praise";
    }

    public static final String getLotusUserActivity() {
        return getLotusHost() + "/app/trends/personal/list";
    }

    public static final String getLotusTrendsCommentList() {
        // The comment list path includes an "old" segment: "/app/trends/comment/old/list".
        return getLotusHost() + "/app/trends/comment/old/list";
    }

    public static final String getLotusReplyTrendsComment() {
        return getLotusHost() + "/app/trends/reply";
    }

    public static final String getLotusDeleteMyReply() {
        return getLotusHost() + "/app/trends/comment/delete";
    }

    public static final String getLotusDeleteMyTrends() {
        return getLotusHost() + "/app/trends/trends/delete";
    }

    public static final String getLotusTrendsInfo() {
        return getLotusHost() + "/app/trends/info";
    }

    public static final String getLotusFollowTrendsList() {
        return getLotusHost() + "/app/trends/follow/list";
    }

    public static final String getLotusMessageTrendsListDelete() {
        // The delete route lives under "/app/message/", not "/app/trends/".
        return getLotusHost() + "/app/message/delete/trends/msg";
    }

    public static final String getLotusBaseInfo() {
        return getLotusHost() + "/app/init/info";
    }

    public static final String getLotusLivingMessage() {
        return getLotusHost() + "/app/im/ticket/send";
    }

    public static final String getLotusChangeLivingPrice() {
        return getLotusHost() + "/app/video/price/modify";
    }

    public static final String getLotusPayDisparityPrice() {
        return getLotusHost() + "/app/video/pay/makeUp";
    }


    /**************** 联合ID **************/

    public static final String getLotusAppUnionAccount() {
        // The union ID getters share "/app/user/"; apart from this first one their names lack the
        // get prefix.
        return getLotusHost()+"/app/user/union/account";
    }

    public static final String bindAccount() {
        return getLotusHost()+"/app/user/bind/account";
    }

    public static final String setUnionIDPassword() {
        return getLotusHost()+"/app/user/password/set";
    }

    public static final String resetUnionIDPassword() {
        return getLotusHost()+"/app/user/password/reset";
    }

    public static final String modifyUnionIDPassword() {
        return getLotusHost()+"/app/user/password/modify";
    }

    public static final String unbindAccount() {
        return getLotusHost()+"/app/user/unbind/account";
    }

    /**
     * 获取自定义头像列表
     * @return
     */
    public static final String getcustomHeadList() {
        // The custom avatar getters sit under "/app/user/", and the upload path swaps the order to
        // "upload/custom/avatar".
        return getLotusHost()+"/app/user/custom/avatar/list";
    }

    /**
     * 上传自定义头像
     * @return
     */
    public static final String getUploadCustomHead() {
        return getLotusHost()+"/app/user/upload/custom/avatar";
    }

    /**
     * 删除自定义头像
     * @return
     */
    public static final String getDeleteCustomHead() {
        return getLotusHost()+"/app/user/custom/avatar/delete";
    }

    /**
     * 设置自定义头像
     * @return
     */
    public static final String getSetCustomHead() {
        return getLotusHost()+"/app/user/custom/avatar/set";
    }

    /**上传封面墙**/
    public static final String getUploadCoverWall() {
        return getLotusHost()+"/app/user/coverWall/upload";
    }

    /**封面墙列表**/
    public static final String getCoverWallList() {
        return getLotusHost()+"/app/user/coverWall/list";
    }

    /**删除封面**/
    public static final String getDeleteCoverWall() {
        return getLotusHost()+"/app/user/coverWall/delete";
    }

    /**设置直播封面**/
    public static final String getSetLiveCover() {
        // Sits under "/app/video/coverWall/", unlike the other cover wall getters under
        // "/app/user/".
        return getLotusHost()+"/app/video/coverWall/set";
    }

    /**设置封面墙**/
    public static final String getSetCoverWall() {
        return getLotusHost()+"/app/user/coverWall/set";
    }

    /**在线PK列表**/
    public static final String getOnlinePK() {
        // The online pk list is under "/app/live/pk/", not the "ieasy/pk/" routes on getPkHost.
        return getLotusHost()+"/app/live/pk/list";
    }

    /**开播预告接口**/
    public static final String getStartLiving() {
        return getLotusHost()+"/app/follower/livings";
    }


    /**即将开播接口**/
    public static final String getNotStartLiving() {
        // Differs from getStartLiving only by the "not/" segment.
        return getLotusHost()+"/app/follower/not/livings";
    }

    /**开通守护提前接口**/
    public static final String buyGuardianAdvance() {
        return getLotusHost()+"/app/guardian/buy/advance";
    }

    /**找回ID接口**/
    public static final String getRetrieveId() {
        // The path is "/app/user/info/by/platform/order", which names the lookup in more detail
        // than the method name.
        return getLotusHost()+"/app/user/info/by/platform/order";
    }

    /** chat*/
    public static final String getChatComment() {
        // The chat getters return only a relative path with a trailing '?', built on no host.
        return "comment?";
    }

    public static final String getChatCommentMore() {
        return "getcomments?";
    }

    public static final String getChatLeave() {
        return "leave?";
    }

    public static final String getChatLiveOwnerShutUp() {
        return "liveownershutup?";
    }

    public static final String getChatStatus() {
        // Like the other chat getters, it returns a fixed relative string with no host lookup.
        return "getstatus?";
    }
}
