/*
 * Builds an intent for WebViewActivity from a chained WebParamsHolder, copies each option into an
 * extra together with the application's session id, and starts it from the given context.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.app.YZBApplication;

/**
 * Opens web pages in WebViewActivity with the options of a WebParamsHolder.
 */
public class WebViewIntentUtils {

    /**
     * holder must not be null, since its fields are read at once; options never set go out as
     * their defaults.
     */
    public static void startWebViewProcess(Context context, WebParamsHolder holder) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_KEY_URL, holder.url);
        intent.putExtra(WebViewActivity.EXTRA_KEY_TITLE, holder.title);
        intent.putExtra(WebViewActivity.EXTRA_KEY_TYPE, holder.type);
        intent.putExtra(WebViewActivity.EXTRA_SPECIAL_TYPE, holder.specialType);
        intent.putExtra(WebViewActivity.EXTRA_KEY_SHOW_SHARE, holder.showShare);
        intent.putExtra(WebViewActivity.EXTRA_KEY_IS_FROM_LIVE_ROOM, holder.fromLiveRoom);
        intent.putExtra(WebViewActivity.EXTRA_IS_PUSH, holder.fromPush);
        // The session id is read when the intent is built, not when the holder is made.
        intent.putExtra(WebViewActivity.EXTRA_KEY_SESSION_ID, YZBApplication.getSessionId());
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context keeps the page in that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Page options; each with… call sets one and returns this holder.
     */
    public static class WebParamsHolder {
        /**
         * Defaults are an empty url and title, type and specialType 0, the share option on, and
         * both origin flags off; the outer class reads these private fields directly.
         */
        private String url = "";
        private String title = "";
        private int type;
        private int specialType;
        private boolean showShare = true;
        private boolean fromLiveRoom;
        private boolean fromPush;

        /**
         * Typical use is createWebParamsHolder().withUrl(u).withTitle(t), then passing the holder
         * to startWebViewProcess.
         */
        public static WebParamsHolder createWebParamsHolder() {
            return new WebParamsHolder();
        }

        public WebParamsHolder withUrl(String url) {
            this.url = url;
            return this;
        }

        public WebParamsHolder withTitle(String title) {
            this.title = title;
            return this;
        }

        public WebParamsHolder withType(int type) {
            this.type = type;
            return this;
        }

        public WebParamsHolder withSpecialType(int specialType) {
            this.specialType = specialType;
            return this;
        }

        public WebParamsHolder withShowShare(boolean showShare) {
            this.showShare = showShare;
            return this;
        }

        public WebParamsHolder withFromPush(boolean fromPush) {
            this.fromPush = fromPush;
            return this;
        }

        public WebParamsHolder withFromLiveRoom(boolean fromLiveRoom) {
            this.fromLiveRoom = fromLiveRoom;
            return this;
        }
    }
}
