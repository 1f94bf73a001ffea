/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect, com.tencent.open), which can't be had here: no QQ app or service is reached, so every share reports an error. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzoneShare {

    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        QQShare.reportUnavailable(listener);
    }
}
