package com.valvivio.share.model;

import com.valvivio.share.IQQShare;
import com.valvivio.share.IWbShare;

/**
 * What a share manager sends. getShareWay picks the manager's path: 2 picture, 3 web page.
 * The optional result callbacks are handed to the QQ and Weibo managers.
 */
public abstract class ShareContent {

    private IQQShare iqqShare;
    private IWbShare iWbShare;

    public abstract String getTitle();

    public abstract String getURL();

    public abstract String getContent();

    public abstract String getImageUrl();

    public abstract String getMusicUrl();

    public abstract int getShareWay();

    public IQQShare getIqqShare() {
        return iqqShare;
    }

    public void setShareQQInterface(IQQShare iqqShare) {
        this.iqqShare = iqqShare;
    }

    public IWbShare getiWbShare() {
        return iWbShare;
    }

    public void setiWbShare(IWbShare iWbShare) {
        this.iWbShare = iWbShare;
    }
}
