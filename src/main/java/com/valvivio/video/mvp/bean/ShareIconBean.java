package com.valvivio.video.mvp.bean;

import androidx.annotation.DrawableRes;

public class ShareIconBean {

    public ShareIconBean(int id, String nameResId, int iconResId, int type, boolean isTarget) {
        this.id = id;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.type = type;
        this.isTarget = isTarget;
    }

    public int id;

    public int type;

    /**
     * Holds display text despite the name, and may be replaced by a saved share title.
     */
    public String nameResId;

    public boolean isTarget;//是否保留该分享项

    @DrawableRes
    public int iconResId;
}
