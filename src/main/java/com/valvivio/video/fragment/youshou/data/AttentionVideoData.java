/*
 * Holds one entry's values read-only: there are no setters and no constructor arguments, so the
 * private fields can only be filled by reflection, for example a JSON mapper. Any field left unset
 * reads as null, 0 or false.
 */
package com.valvivio.video.fragment.youshou.data;

/** One followed anchor on the "following" tab: the anchor, and the show when one is on. */
public class AttentionVideoData {
    private String vid;
    private String name;
    private String nickname;
    private String logoUrl;
    private String thumbUrl;
    private int watchCount;
    private int permission;
    private boolean living;

    public String getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getPermission() {
        return permission;
    }

    public boolean getLiving() {
        return living;
    }
}
