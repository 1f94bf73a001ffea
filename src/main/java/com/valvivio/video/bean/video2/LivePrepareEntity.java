/*
 * Serializable holder of several strings and string lists, whose getPermissionList turns the
 * showPermissions strings into integers through NumberUtil.parseNumber.
 */
package com.valvivio.video.bean.video2;

import com.valvivio.video.utils.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivePrepareEntity implements Serializable {
    private List<String> titles;
    private List<String> showPermissions;
    private String vid;
    private String pushUrl;
    private String getLiveUrl;
    private String shareUrl;
    /**
     * Public field with no accessor, read and written directly, and false until set.
     */
    public boolean beautySettingExist;

    public String getVid() {
        return vid;
    }

    /**
     * Builds a new list on every call, with one entry per string in input order and duplicates
     * kept; a null or empty showPermissions gives an empty list, never null.
     */
    public ArrayList<Integer> getPermissionList() {
        ArrayList<Integer> permissionList = new ArrayList<>();
        if (this.showPermissions != null && !this.showPermissions.isEmpty()) {
            for (String permission : this.showPermissions) {
                permissionList.add(NumberUtil.parseNumber(permission));
            }
        }
        return permissionList;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    /**
     * The doubled Get comes from the field name getLiveUrl.
     */
    public String getGetLiveUrl() {
        return getLiveUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setGetLiveUrl(String getLiveUrl) {
        this.getLiveUrl = getLiveUrl;
    }

    /**
     * Returns the stored list itself, so edits made through it change what getPermissionList later
     * yields.
     */
    public List<String> getShowPermissions() {
        return showPermissions;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setShowPermissions(List<String> showPermissions) {
        this.showPermissions = showPermissions;
    }
}
