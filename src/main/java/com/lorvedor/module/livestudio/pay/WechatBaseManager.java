/*
 * Deprecated base for WeChat managers: each constructor reads the WeChat app ID from the
 * ShareBlock singleton and calls registerApp only when that ID is non-empty.
 */
package com.lorvedor.module.livestudio.pay;

import android.content.Context;
import android.text.TextUtils;

import com.valvivio.share.ShareBlock;

@Deprecated
public class WechatBaseManager {
	protected Context mContext;
	protected String mWeChatAppId;
	/**
	 * Set only by the two-argument constructor; null otherwise.
	 */
	public NoInstallWeiXinListener listener;

	public WechatBaseManager(Context context) {
		mContext = context;
		mWeChatAppId = ShareBlock.getInstance().getWechatAppId();
		if (!TextUtils.isEmpty(mWeChatAppId)){
			registerApp(context);
		}
	}

	public WechatBaseManager(Context context, NoInstallWeiXinListener listener) {
		mContext = context;
		mWeChatAppId = ShareBlock.getInstance().getWechatAppId();
		this.listener = listener;
		if (!TextUtils.isEmpty(mWeChatAppId)){
			registerApp(context);
		}
	}

	private void registerApp(Context context) {
	}

	public static void release(){
	}

	public interface NoInstallWeiXinListener {
		void noInstall();
	}


}
