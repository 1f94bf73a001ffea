// Stand-in for ActivityRouter's Routers: resolves the app's oupai:// routes to the screens that handle them.
// Targets are named as strings and loaded with Class.forName; query parameters become String extras and the
// whole URL goes in KEY_RAW_URL.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Routers {

    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final String SCHEME = "oupai";
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        String home = "com.valvivio.flavor.activity.HomeTabActivity";
        ROUTES.put("hot", home);
        ROUTES.put("discovery", home);
        ROUTES.put("message", home);
        ROUTES.put("foreshow", home);
        ROUTES.put("login", "com.valvivio.flavor.activity.LoginActivity");
        ROUTES.put("foreshow/detail", "com.valvivio.video.activity.LiveNoticeDetailActivity");
        ROUTES.put("activity/detail", "com.valvivio.video.activity.list.ActivityDetailActivity");
        ROUTES.put("channel/detail", "com.valvivio.video.activity_new.CooperationDetailListActivity");
        ROUTES.put("live/liveroom", "com.valvivio.video.activity.PlayerActivity");
        ROUTES.put("live/watch", "com.valvivio.video.activity.PlayerActivity");
        ROUTES.put("user/mainpage", "com.valvivio.video.activity_new.UserCenterActivity");
        String recharge = "com.valvivio.video.activity.CashInActivityEx";
        ROUTES.put("recharge", recharge);
        ROUTES.put("user/assets/easycoinpay", recharge);
        ROUTES.put("user/assets/youshou/coin/recharge", recharge);
        ROUTES.put("user/assets/earnings", "com.valvivio.video.activity_new.activity.profit.MyProfitNewActivity");
        ROUTES.put("user/settings", "com.valvivio.video.activity.SettingActivity");
        ROUTES.put("user/message", "com.valvivio.video.activity_new.activity.message.MessageActivity");
        ROUTES.put("user/VideoLimitSetListActivity", "com.valvivio.video.activity.list.VideoLimitSetListActivity");
        ROUTES.put("user/LiveTopicSetActivity", "com.valvivio.video.activity.list.LiveTopicSetActivity");
        ROUTES.put("user/CoverWallDialogActivity", "com.valvivio.video.activity.CoverWallDialogActivity");
        ROUTES.put("user/BindPhoneActivity", "com.valvivio.video.activity_new.activity.setting.BindNewPhoneActivity");
    }

    public static Intent resolve(Context context, String url) {
        return url == null ? null : resolve(context, Uri.parse(url));
    }

    /** The intent for this route, or null when no screen handles it. */
    public static Intent resolve(Context context, Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme()) || uri.getHost() == null) return null;
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String className = ROUTES.get(uri.getHost() + path);
        if (className == null) return null;
        Class<?> target;
        try {
            target = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        Intent intent = new Intent(context, target);
        for (String key : uri.getQueryParameterNames()) {
            // Every parameter goes in as a String here. ActivityRouter converts the parameters
            // that its @Router annotation lists as int, long, boolean and so on.
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        intent.putExtra(KEY_RAW_URL, uri.toString());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) return false;
        context.startActivity(intent);
        return true;
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        Intent intent = resolve(activity, url);
        if (intent == null) return false;
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
