/*
 * Extends BaseEntityArray with a list of MultiTypeContentEntity items and a cooperation share URL.
 * TYPE_LIVING, TYPE_PLAYBACK, TYPE_LIVE_NOTICE and TYPE_COOPERATION name the values 0, 1, 2 and
 * 10. This class does not itself check any item against them.
 */
package com.valvivio.video.bean;

import java.util.List;

public class MultiContentEntityArray extends BaseEntityArray {

    /**
     * Stored by reference, and it stays null until setObjects is called.
     */
    private List<MultiTypeContentEntity> objects;

    private String share_cooperation_url;

    public static final int TYPE_LIVING = 0;
    public static final int TYPE_PLAYBACK = 1;
    public static final int TYPE_LIVE_NOTICE = 2;
    public static final int TYPE_COOPERATION = 10;

    public void setObjects(List<MultiTypeContentEntity> objects) {
        this.objects = objects;
    }

    public List<MultiTypeContentEntity> getObjects() {
        return objects;
    }

    public void setShare_cooperation_url(String share_cooperation_url) {
        this.share_cooperation_url = share_cooperation_url;
    }

    public String getShare_cooperation_url() {
        return share_cooperation_url;
    }
}
