/*
 * Serializable page holding a VideoEntity list, an AttentionVideoData list, start, count and next
 * ints, and a public users list. It offers getters but no setters.
 */
package com.valvivio.video.bean.video;

import com.valvivio.video.fragment.youshou.data.AttentionVideoData;

import java.io.Serializable;
import java.util.List;

public class VideoEntityArray implements Serializable {
    private List<VideoEntity> videos;
    private List<AttentionVideoData> list;
    private int start;
    private int count;
    private int next;
    /**
     * users is public and mutable, unlike the private fields, so anyone holding the object can
     * replace or edit it.
     */
    public List<User> users;

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public List<AttentionVideoData> getList() {
        return list;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }

    /**
     * Nested serializable user with three public string fields and no methods.
     */
    public static class User implements Serializable {
        public String name;
        public String nickname;
        public String logourl;
    }
}
