package com.valvivio.video.mvp.bean;

import androidx.annotation.DrawableRes;

public class ShareIconBean {

    public ShareIconBean(int id, String name, int iconResId, int type, boolean isTarget) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.type = type;
        this.isTarget = isTarget;
    }

    public int id;

    public int type;

    /**
     * Display text, which may be replaced by a saved share title.
     */
    public String name;

    public boolean isTarget;//是否保留该分享项

    @DrawableRes
    public int iconResId;
}
