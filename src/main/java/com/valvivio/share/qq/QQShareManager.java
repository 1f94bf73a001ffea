/*
 * Shares a ShareContent to QQ through the Tencent SDK's QQShare. The constructor builds QQShare
 * only when ShareBlock gives a non-empty QQ app id. share picks a bundle builder by the content's
 * share way, and the builder stores the content's IQQShare and hands the bundle to doShareToQQ,
 * which posts the SDK call to the main handler. Results reach the shared iUiListener, which shows
 * a toast and forwards to the last stored IQQShare.
 */
package com.valvivio.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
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

public class QQShareManager implements IShareManager {
    public static final int QZONE_SHARE_TYPE = 0;
    /**
     * Stays null when no QQ app id is set, unless setQQShare supplies one; while it is null, a
     * share makes no request and no callback.
     */
    private QQShare mQQShare;
    private Context mContext;
    /**
     * Overwritten by each share, so a result still pending from an earlier share goes to the
     * latest content's listener; when it is null, only the toast shows.
     */
    private IQQShare iqqShare;
    /**
     * Shows a toast for each outcome, then forwards to iqqShare if it is set; on error, only the
     * UiError message is passed on.
     */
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

    public void setQQShare(QQShare qqShare) {
        mQQShare = qqShare;
    }

    /**
     * The context must be an Activity, since share casts it to one.
     */
    public QQShareManager(Context context) {
        String qqAppId = ShareBlock.getInstance().getQQAppId();
        this.mContext = context;
        if (!TextUtils.isEmpty(qqAppId)) {
            Tencent tencent = Tencent.createInstance(qqAppId, context);
            mQQShare = new QQShare(context, tencent.getQQToken());
        }
    }

    @Override
    public void share(ShareContent content, int type) {
        // Other share ways return without a request or callback; a ShareContentPic reports 2 and
        // so takes sharePicture.
        final int shareWay = content.getShareWay();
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
        // The default type carries a target URL and a remote image URL, both of which the picture
        // bundle leaves out.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, content.getURL());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, content.getImageUrl());
        // Stored just before posting, so the shared listener reports this request's result to this
        // content's IQQShare.
        iqqShare = content.getIqqShare();
        doShareToQQ(activity, params, null);
    }

    private void sharePicture(Activity activity, ShareContent content) {

        final Bundle params = new Bundle();
        // The image type passes getImageUrl under the SDK's local image key and sends no target
        // URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, content.getImageUrl());
        iqqShare = content.getIqqShare();
        doShareToQQ(activity, params, null);
    }

    private void shareWebPageQzone(Activity activity, ShareContent content, Bundle params, IUiListener iUiListener) {
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, content.getURL());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, content.getImageUrl());
        doShareToQQ(activity, params, iUiListener);
    }

    private void sharePicture(Activity activity, ShareContent content, final IUiListener iUiListener) {

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, content.getImageUrl());

        doShareToQQ(activity, params, iUiListener);
    }

    /**
     * Posting defers the SDK call to a later main-loop turn, so share returns before the request
     * starts, even when it is called on the main thread.
     */
    private void doShareToQQ(final Activity activity, final Bundle params, final IUiListener iUiListener) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mQQShare != null) {
                    // A caller-supplied listener replaces the shared one, so no toast shows and
                    // iqqShare is not told.
                    if (iUiListener != null) {
                        mQQShare.shareToQQ(activity, params, iUiListener);
                    } else {
                        mQQShare.shareToQQ(activity, params, QQShareManager.this.iUiListener);
                    }
                }
            }
        });
    }


    /**
     * Static; removes the SDK's temporary storage entry under the key shareToQQ.
     */
    public static void release() {

        TemporaryStorage.remove("shareToQQ");
    }
}
