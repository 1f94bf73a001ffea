/*
 * Base for the WeChat managers. Each constructor stores the context, reads the WeChat app ID from
 * the ShareBlock singleton and calls registerApp only when that ID is non-empty. The two-argument
 * form also keeps a listener for the not-installed case.
 */
package com.valvivio.share.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.valvivio.share.ShareBlock;

@Deprecated
public class WechatBaseManager {
    protected Context mContext;
    /**
     * Public and writable, but set here only by the two-argument constructor.
     */
    public NoInstallWeiXinListener listener;
    protected String mWeChatAppId;

    public WechatBaseManager(Context context) {
        mContext = context;
        mWeChatAppId = ShareBlock.getInstance().getWechatAppId();
        if (!TextUtils.isEmpty(mWeChatAppId)) {
            registerApp(context);
        }
    }

    public WechatBaseManager(Context context,
            NoInstallWeiXinListener listener) {
        mContext = context;
        mWeChatAppId = ShareBlock.getInstance().getWechatAppId();
        this.listener = listener;
        if (!TextUtils.isEmpty(mWeChatAppId)) {
            registerApp(context);
        }
    }

    private void registerApp(Context context) {
    }

    public static void release() {
    }

    public interface NoInstallWeiXinListener {
        public void noInstall();
    }
}
