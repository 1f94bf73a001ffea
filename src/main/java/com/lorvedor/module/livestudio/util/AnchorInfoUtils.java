package com.lorvedor.module.livestudio.util;

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Information about the room on screen, shared by its dialogs and managers. The room sets it
 * when it gets the anchor's info and clears it with release() when it closes.
 */
public class AnchorInfoUtils {
    public static String anchorName;
    public static String vid;
    public static String avatar;
    public static String nickName;
    public static String title;
    public static String topicTitle;
    public static String shareUrl;
    public static String shareThumbUrl;
    public static boolean isChangePrice;

    private static String fansGroupName;
    private static String fansGroupLevel;
    private static String fansGroupType;
    private static String fid;
    private static int pkId;
    private static String audience;
    private static String streamUrl;
    private static boolean movie;
    private static boolean solo;
    private static final Set<String> shutUpUsers = new HashSet<>();

    private AnchorInfoUtils() {
    }

    public static String getAnchorName() {
        return anchorName;
    }

    public static void setAnchorName(String name) {
        anchorName = name;
    }

    public static String getVid() {
        return vid;
    }

    public static void setVid(String value) {
        vid = value;
    }

    public static String getAvatar() {
        return avatar;
    }

    public static void setAvatar(String value) {
        avatar = value;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String value) {
        nickName = value;
    }

    public static void setFansGroupName(String value) {
        fansGroupName = value;
    }

    public static void setFansGroupLevel(String value) {
        fansGroupLevel = value;
    }

    public static void setFansGroupType(String value) {
        fansGroupType = value;
    }

    public static String getFid() {
        return fid;
    }

    public static void setFid(String value) {
        fid = value;
    }

    public static int getPkId() {
        return pkId;
    }

    public static void setPkId(int value) {
        pkId = value;
    }

    /** The room's robot watchers, as JSON. */
    public static String getAudience() {
        return audience;
    }

    public static void setAudience(String value) {
        audience = value;
    }

    public static void setStreamUrl(String value) {
        streamUrl = value;
    }

    public static void setMovie(boolean value) {
        movie = value;
    }

    public static boolean isSolo() {
        return solo;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    /** Replaces the muted users with those of the list. */
    public static void setShutUpUserList(List<LiveStudioUserInfo> users) {
        synchronized (shutUpUsers) {
            shutUpUsers.clear();
            if (users == null) {
                return;
            }
            for (LiveStudioUserInfo user : users) {
                if (user.getName() != null) {
                    shutUpUsers.add(user.getName());
                }
            }
        }
    }

    /** Adds name to the muted users when isShutUp, else removes it. */
    public static void setShutUpUserList(boolean isShutUp, String name) {
        if (name == null) {
            return;
        }
        synchronized (shutUpUsers) {
            if (isShutUp) {
                shutUpUsers.add(name);
            } else {
                shutUpUsers.remove(name);
            }
        }
    }

    public static boolean isShutUpMember(String name) {
        synchronized (shutUpUsers) {
            return name != null && shutUpUsers.contains(name);
        }
    }

    public static void release() {
        anchorName = null;
        vid = null;
        avatar = null;
        nickName = null;
        title = null;
        topicTitle = null;
        shareUrl = null;
        shareThumbUrl = null;
        isChangePrice = false;
        fansGroupName = null;
        fansGroupLevel = null;
        fansGroupType = null;
        fid = null;
        pkId = 0;
        audience = null;
        streamUrl = null;
        movie = false;
        solo = false;
        synchronized (shutUpUsers) {
            shutUpUsers.clear();
        }
    }
}
