/*
 * Builds bottom-sheet share menus from menu resources and reconciles them with a server-configured
 * list of share buttons that is stored as JSON in Preferences. getShareBuilder tags each menu item
 * with a SHARE_* type code and runs per-platform removal checks. If isNeedRemove then matches any
 * stored entry, only the matched items are kept, with their stored titles. Two code sets exist:
 * SHARE_* values tag menu items and stored entries, while SHARE_TYPE_* values are used by
 * getSupportShareJsonArray and shareTypeString, so getSupportShareJsonArray translates between
 * them pair by pair.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cocosw.bottomsheet.ActionMenuItem;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.bean.serverparam.ShareEntity;
import com.valvivio.video.db.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareDialogUtils {

    /**
     * Menu-item type codes compared with ShareEntity.type; they differ from the SHARE_TYPE_*
     * codes, for example SHARE_QQ is 5 while SHARE_TYPE_QQ is 3.
     */
    public static final int SHARE_WET_CHAT = 1;

    public static final int SHARE_WET_CHAT_EXTEND = 2;
    public static final int SHARE_QQ = 5;
    public static final int SHARE_WET_CHAT_CIRCLE = 4;
    public static final int SHARE_WET_CHAT_CIRCLE_EXTEND = 3;
    public static final int SHARE_QQ_ZONE = 6;
    public static final int SHARE_WEI_BO = 7;

    public static final int SHARE_COPY_LINK = 8;

    //1:微信2：微信朋友圈，3：QQ，4：空间，5：微博
    public static final int SHARE_TYPE_WETCHAT = 1;
    public static final int SHARE_TYPE_WETCHAT_CIRCLE = 2;
    public static final int SHARE_TYPE_QQ = 3;
    public static final int SHARE_TYPE_QQ_ZONE = 4;
    public static final int SHARE_TYPE_WEIBO = 5;
    public static final int SHARE_TYPE_COPY = 6;
    public static final int SHARE_TYPE_GOOGLE = 7;
    public static final int SHARE_TYPE_FACEBOOK = 8;
    public static final int SHARE_TYPE_TWITTER = 9;
    public static final int SHARE_TYPE_LINE = 10;

    public static BottomSheet.Builder getShareBuilder(Activity activity) {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        builder.sheet(R.menu.share);
        // Each item's type is set from its resource id; items with ids not listed here keep the
        // type ActionMenuItem already had.
        for (int i = 0; i < builder.getMenu().size(); i++) {
            switch (builder.getMenu().getActionMenuItem(i).getItemId()) {
                case R.id.menu_share_weixin:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_WET_CHAT;
                    break;
                case R.id.menu_share_weixin_circle:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_WET_CHAT_CIRCLE;
                    break;
                case R.id.menu_share_copy_url:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_COPY_LINK;
                    break;
                case R.id.menu_share_qq:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_QQ;
                    break;
                case R.id.menu_share_qq_zone:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_QQ_ZONE;
                    break;
                case R.id.menu_share_weibo:
                    builder.getMenu().getActionMenuItem(i).type = SHARE_WEI_BO;
                    break;
            }
        }
        // 未配置QQ的app id时移除QQ分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_qq);
            builder.remove(R.id.menu_share_qq_zone);
        }

        // 未配置微博的app key时移除微博分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_weibo);
        }
        // 未配置微信的app id时移除微信分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_weixin_circle);
            builder.remove(R.id.menu_share_weixin);
            builder.remove(R.id.menu_share_wx_promotion);
            builder.remove(R.id.menu_share_friend_promotion);
        }

        // Must run after the type tagging above, since isNeedRemove matches on type; when at least
        // one stored entry matched, every item not flagged isTarget is dropped.
        if (isNeedRemove(builder, activity)) {
            // Removal goes through the iterator so the item list can shrink while it is being
            // walked.
            Iterator<ActionMenuItem> iterator = builder.getMenu().mItems.iterator();
            while (iterator.hasNext()) {
                ActionMenuItem item = iterator.next();
                if (!item.isTarget) {
                    iterator.remove();
                }
            }
        }
        return builder;
    }

    /**
     * Also changes the menu, not just queries it: matching items get isTarget set and, when the
     * stored title is non-empty, that title; a null or empty stored list returns false and leaves
     * the menu untouched.
     */
    public static boolean isNeedRemove(BottomSheet.Builder builder, Activity activity) {
        List<ShareEntity> list = getPreferenceShareList(activity);
        boolean isNeed = false;
        if (list == null || list.size() == 0) {
            return isNeed;
        }

        // Every item is checked against every stored entry, so when types repeat, the last
        // non-empty matching title wins.
        for (int i = 0; i < builder.getMenu().size(); i++) {
            for (ShareEntity entity : list) {
                if (builder.getMenu().getActionMenuItem(i).type == entity.type) {
                    if (!TextUtils.isEmpty(entity.title)) {
                        builder.getMenu().getActionMenuItem(i).setTitle(entity.title);
                    }
                    builder.getMenu().getActionMenuItem(i).isTarget = true;
                    isNeed = true;
                }
            }

        }
        return isNeed;
    }

    /**
     * Same per-platform removals as getShareBuilder, applied to the share_more menu, without type
     * tagging or stored-list filtering.
     */
    public static BottomSheet.Builder getShareMoreBuilder(Activity activity) {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        builder.sheet(R.menu.share_more);

        // 未配置QQ的app id时移除QQ分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_qq);
            builder.remove(R.id.menu_share_qq_zone);
        }

        // 未配置微博的app key时移除微博分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_weibo);
        }
        // 未配置微信的app id时移除微信分享
        if (TextUtils.isEmpty("")) {
            builder.remove(R.id.menu_share_weixin_circle);
            builder.remove(R.id.menu_share_weixin);
            builder.remove(R.id.menu_share_wx_promotion);
            builder.remove(R.id.menu_share_friend_promotion);
        }
        return builder;
    }


    public static List<ShareEntity> getPreferenceShareList(Context context) {
        Preferences preferences = Preferences.getInstance(context);
        String shareList = preferences.getString("share_button_list");
        // Callers treat a null result and an empty list alike as no configured buttons.
        return GsonUtil.fromJson(shareList,
                new TypeToken<List<ShareEntity>>() {
                }.getType());
    }

    public static String getSupportShareJsonArray(Context context) {
        List<Integer> shareIdList = new ArrayList<>();
        if (!TextUtils.isEmpty("")) {
            shareIdList.add(SHARE_TYPE_QQ);
            shareIdList.add(SHARE_TYPE_QQ_ZONE);
        }

        if (!TextUtils.isEmpty("")) {
            shareIdList.add(SHARE_TYPE_WEIBO);
        }
        if (!TextUtils.isEmpty("")) {
            shareIdList.add(SHARE_TYPE_WETCHAT);
            shareIdList.add(SHARE_TYPE_WETCHAT_CIRCLE);
        }
        // Copy is always listed, whatever the checks above decide.
        shareIdList.add(SHARE_TYPE_COPY);

        // With no stored list, the ids collected above are returned unfiltered.
        List<ShareEntity> list = getPreferenceShareList(context);
        if (list == null || list.size() == 0) {
            return GsonUtil.toJson(shareIdList);
        }

        // Keeps only ids whose SHARE_* counterpart is in the stored list, e.g. SHARE_TYPE_COPY 6
        // is kept when an entry has SHARE_COPY_LINK 8; an id is added once per matching entry, so
        // repeated stored types give repeated ids.
        List<Integer> robotList = new ArrayList<>();
        for (int i = 0; i < shareIdList.size(); i++) {
            for (ShareEntity entity : list) {
                if (shareIdList.get(i) == SHARE_TYPE_QQ && entity.type == SHARE_QQ) {
                    robotList.add(shareIdList.get(i));
                    continue;
                }
                if (shareIdList.get(i) == SHARE_TYPE_QQ_ZONE && entity.type == SHARE_QQ_ZONE) {
                    robotList.add(shareIdList.get(i));
                    continue;
                }
                if (shareIdList.get(i) == SHARE_TYPE_WEIBO && entity.type == SHARE_WEI_BO) {
                    robotList.add(shareIdList.get(i));
                    continue;
                }
                if (shareIdList.get(i) == SHARE_TYPE_WETCHAT && entity.type == SHARE_WET_CHAT) {
                    robotList.add(shareIdList.get(i));
                    continue;
                }
                if (shareIdList.get(i) == SHARE_TYPE_WETCHAT_CIRCLE && entity.type == SHARE_WET_CHAT_CIRCLE) {
                    robotList.add(shareIdList.get(i));
                    continue;
                }
                if (shareIdList.get(i) == SHARE_TYPE_COPY && entity.type == SHARE_COPY_LINK) {
                    robotList.add(shareIdList.get(i));
                }
            }
        }
        return GsonUtil.toJson(robotList);
    }


    /**
     * Adds app_name to URLs that start with "http" and lack it anywhere, using "&" when a "?"
     * already exists (a query "?a=1" becomes "?a=1&app_name=" plus the share type) and "?"
     * otherwise; other input, including null, is returned as is.
     */
    public static String addAppName(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            if (!url.contains("app_name")) {
                if (url.contains("?")) {
                    url += "&app_name=" + ChannelUtil.getAppShareType();
                } else {
                    url += "?app_name=" + ChannelUtil.getAppShareType();
                }
            }
        }
        return url;
    }

    /**
     * Maps SHARE_TYPE_* codes, not SHARE_* codes, to names; copy and any unlisted code give "".
     */
    public static String shareTypeString(int share_id) {
        String share_type = "";
        switch (share_id) {
            case ShareDialogUtils.SHARE_TYPE_QQ:
                share_type = "qq";
                break;
            case ShareDialogUtils.SHARE_TYPE_QQ_ZONE:
                share_type = "qq_zone";
                break;
            case ShareDialogUtils.SHARE_TYPE_WEIBO:
                share_type = "weibo";
                break;
            case ShareDialogUtils.SHARE_TYPE_WETCHAT:
                share_type = "weixin";
                break;
            case ShareDialogUtils.SHARE_TYPE_WETCHAT_CIRCLE:
                share_type = "weixin_circle";
                break;
        }
        return share_type;

    }
}
