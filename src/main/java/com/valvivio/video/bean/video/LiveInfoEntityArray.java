/*
 * Holds two lists of LiveNoticeEntity on top of BaseEntityArray, with a plain setter and getter
 * for each.
 */
package com.valvivio.video.bean.video;

import com.valvivio.video.bean.BaseEntityArray;
import com.valvivio.video.bean.LiveNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoEntityArray extends BaseEntityArray {
    private List<LiveNoticeEntity> list;
    private List<LiveNoticeEntity> notices;

    public void setList(List<LiveNoticeEntity> list) {
        this.list = list;
    }

    public List<LiveNoticeEntity> getList() {
        return list;
    }

    /**
     * list starts as an empty ArrayList, so getList is non-null until setList(null); notices has
     * no default and stays null until setNotices runs.
     */
    public LiveInfoEntityArray() {
        list = new ArrayList<>();
    }

    public void setNotices(List<LiveNoticeEntity> notices) {
        this.notices = notices;
    }

    public List<LiveNoticeEntity> getNotices() {
        return notices;
    }
}
