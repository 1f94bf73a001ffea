package com.valvivio.share;

/**
 * The platform app ids the share and login managers use. None is configured in this build, so
 * the QQ and WeChat managers skip their SDKs (they check for an empty id).
 */
public class ShareBlock {

    private static final ShareBlock INSTANCE = new ShareBlock();

    private final String qqAppId = "";
    private final String wechatAppId = "";

    private ShareBlock() {
    }

    public static ShareBlock getInstance() {
        return INSTANCE;
    }

    public String getQQAppId() {
        return qqAppId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }
}
