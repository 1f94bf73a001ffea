/*
 * Shares a ShareContent to Weibo as a web page through WeiBoHelper. Each outcome shows a toast on
 * the stored context and then reaches the content's IWbShare when one is set. shareType is not
 * read; the title, text, image and URL all come from the content.
 */
package com.valvivio.share.weibo;

import android.content.Context;
import android.widget.Toast;

import com.garnetro.weibohelper.WeiBoHelper;
import com.garnetro.weibohelper.entity.WeiBoError;
import com.garnetro.weibohelper.listener.WeiBoShareListener;
import com.valvivio.share.IWbShare;
import com.valvivio.share.R;
import com.valvivio.share.model.IShareManager;
import com.valvivio.share.model.ShareContent;

/**
 * Shares to Weibo through WeiBoHelper, with the same toasts as the QQ managers; the result also
 * goes to the content's IWbShare if one is set.
 */
public class WeiboShareManager implements IShareManager {

    private final Context mContext;

    public WeiboShareManager(Context context) {
        mContext = context;
    }

    @Override
    public void share(final ShareContent content, int shareType) {
        // Read once before sharing, so a callback set on the content after this call is not used.
        final IWbShare iWbShare = content.getiWbShare();
        WeiBoHelper.shareWebpage(content.getTitle(), content.getContent(), content.getImageUrl(), content.getURL(),
                new WeiBoShareListener() {
                    // Loading start and end are ignored, and no progress is shown.
                    @Override
                    public void onLoadingStart() {
                    }

                    @Override
                    public void onLoadingEnd() {
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                        if (iWbShare != null) {
                            // No response object reaches the callback; this always passes null.
                            iWbShare.onComplete(null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, mContext.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
                        if (iWbShare != null) {
                            iWbShare.onCancel();
                        }
                    }

                    @Override
                    public void onError(WeiBoError error) {
                        Toast.makeText(mContext, mContext.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
                        if (iWbShare != null) {
                            // A null WeiBoError gives a null message instead of throwing.
                            iWbShare.onError(error == null ? null : error.getErrorMessage());
                        }
                    }
                });
    }
}
