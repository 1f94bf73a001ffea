/*
 * Groups a red-pack result as public fields: a value, the users who opened it, the pack summary
 * and a time string.
 */
package com.valvivio.video.bean;

import com.valvivio.video.utils.GsonUtil;

import java.util.List;

public class OpenedRedPackUser {
    public int value;
    public List<RedPackUser> openList;
    public RedPackInfo redpackInfo;
    public String time;

    @Override
    public String toString() {
        // openList is turned into JSON through GsonUtil, but redpackInfo.toString() is called
        // directly, so redpackInfo must be non-null here.
        return "OpenedRedPackUser{" +
                "value=" + value +
                ", openList=" + GsonUtil.toJson(openList) +
                ", redpackInfo=" + redpackInfo.toString() +
                ", time='" + time + '\'' +
                '}';
    }
}
