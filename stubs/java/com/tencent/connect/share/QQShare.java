/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect, com.tencent.open), which can't be had here: no QQ app or service is reached, so every share reports an error. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "target_url";
    public static final String SHARE_TO_QQ_IMAGE_URL = "image_url";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "image_local_url";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 2;

    /** The error code sent when QQ can't be reached. */
    public static final int ERROR_UNAVAILABLE = -1;

    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener);
    }

    static void reportUnavailable(IUiListener listener) {
        if (listener != null) {
            ThreadManager.getMainHandler().post(() ->
                    listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null)));
        }
    }
}
