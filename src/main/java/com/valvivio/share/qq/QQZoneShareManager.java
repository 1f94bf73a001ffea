/*
 * Shares a ShareContent to Qzone through the Tencent SDK's QzoneShare. The constructor builds
 * QzoneShare only for a non-empty app id from ShareBlock. share picks a bundle builder by share
 * way, each builder stores the content's IQQShare, and doShareToQzone posts the SDK call to the
 * main handler. The shared iUiListener turns each result into a toast and forwards it to the last
 * stored IQQShare.
 */
package com.valvivio.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.share.QzoneShare;
import com.tencent.open.utils.TemporaryStorage;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valvivio.share.IQQShare;
import com.valvivio.share.R;
import com.valvivio.share.ShareBlock;
import com.valvivio.share.model.IShareManager;
import com.valvivio.share.model.ShareContent;

import java.util.ArrayList;

public class QQZoneShareManager implements IShareManager {
    /**
     * Null without a QQ app id, in which case each share ends with no request and no callback.
     */
    private QzoneShare mQQShare;
    private Context mContext;
    private IQQShare iqqShare;
    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            if (iqqShare != null) {
                iqqShare.onComplete(response);
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(mContext, mContext.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
            if (iqqShare != null) {
                iqqShare.onError(e.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, mContext.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
            if (iqqShare != null) {
                iqqShare.onCancel();
            }
        }
    };

    /**
     * The context must be an Activity, since share casts it to one before building a request.
     */
    public QQZoneShareManager(Context context) {
        String qqAppId = ShareBlock.getInstance().getQQAppId();
        this.mContext = context;
        if (!TextUtils.isEmpty(qqAppId)) {
            Tencent tencent = Tencent.createInstance(qqAppId, context);
            mQQShare = new QzoneShare(context, tencent.getQQToken());
        }
    }

    @Override
    public void share(ShareContent content, int type) {
        // Share ways other than 3 and 2 return without a request or callback.
        int shareWay = content.getShareWay();
        // 3: web page, 2: picture
        switch (shareWay) {
            case 3:
                shareWebPage((Activity) mContext, content);
                break;
            case 2:
                sharePicture((Activity) mContext, content);
                break;
        }
    }

    private void shareWebPage(Activity activity, ShareContent content) {
        final Bundle params = new Bundle();
        shareWebPageQzone(activity, content, params);
    }

    private void shareWebPageQzone(Activity activity, ShareContent content, Bundle params) {

        // Both builders fill the same five keys with the same req_type value 1, so a picture and a
        // web page produce the same bundle.
        params.putString("title", content.getTitle());
        params.putString("summary", content.getContent());
        params.putInt("req_type", 1);
        params.putString("targetUrl", content.getURL());
        ArrayList<String> arrayList = new ArrayList<>();
        // The single image URL goes in a one-element list; a null URL still yields a list holding
        // one null.
        arrayList.add(content.getImageUrl());
        params.putStringArrayList("imageUrl", arrayList);

        iqqShare = content.getIqqShare();
        doShareToQzone(activity, params);
    }

    private void sharePicture(Activity activity, ShareContent content) {

        final Bundle params = new Bundle();
        params.putString("title", content.getTitle());
        params.putString("summary", content.getContent());
        params.putString("targetUrl", content.getURL());
        params.putInt("req_type", 1);

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(content.getImageUrl());
        params.putStringArrayList("imageUrl", arrayList);
        // Set before posting, so the shared listener reports this share's result to this content's
        // IQQShare.
        iqqShare = content.getIqqShare();
        doShareToQzone(activity, params);
    }

    /**
     * Unlike the QQ manager, this always uses the shared listener, so every result shows a toast.
     */
    private void doShareToQzone(final Activity activity, final Bundle params) {

        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mQQShare != null) {
                    mQQShare.shareToQzone(activity, params, iUiListener);
                }
            }
        });
    }

    /**
     * Removes the SDK's temporary storage entry under the key shareToQzone.
     */
    public static void release() {
        TemporaryStorage.remove("shareToQzone");
    }
}
