/*
 * Base for WeChat helpers: each constructor stores the context, reads the WeChat app id from the
 * ShareBlock singleton, and calls registerApp only when that id is non-empty.
 */
package com.talteren.bridge.pay;

import android.content.Context;
import android.text.TextUtils;

import com.valvivio.share.ShareBlock;

@Deprecated
public class WechatBaseManager {

    /**
     * Set only by the two-argument constructor; it stays null after the one-argument one.
     */
    public NoInstallWeiXinListener listener;

    private void registerApp(Context context) {

    }

    /**
     * Protected so subclasses can read the app id taken from ShareBlock.
     */
    protected String mWeChatAppId;

    protected Context mContext;

    public WechatBaseManager(Context context) {
        this.mContext = context;
        this.mWeChatAppId = ShareBlock.getInstance().getWechatAppId();
        if (!TextUtils.isEmpty(mWeChatAppId)) {
            registerApp(context);
        }
    }

    public WechatBaseManager(Context context, NoInstallWeiXinListener listener) {
        mContext = context;
        String wechatAppId = ShareBlock.getInstance().getWechatAppId();
        mWeChatAppId = wechatAppId;
        this.listener = listener;
        if (!TextUtils.isEmpty(wechatAppId)) {
            registerApp(context);
        }
    }

    public static void release() {

    }


    public interface NoInstallWeiXinListener {
        void noInstall();
    }
}
