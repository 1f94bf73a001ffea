/*
 * Serializable holder of six strings, each with a plain getter and setter and no checks, so any of
 * them may be null.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveStartEntity implements Serializable {
    private String vid;
    private String shareUrl;
    private String uploadUrl;
    private String hcsIp;
    /**
     * The port is kept as a string, so a caller that needs a number has to parse it and handle
     * null or non-numeric text itself.
     */
    private String hcsPort;
    private String hcsInner;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getHcsIp() {
        return hcsIp;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHcsInner() {
        return hcsInner;
    }

    public void setHcsIp(String hcsIp) {
        this.hcsIp = hcsIp;
    }

    public void setHcsPort(String hcsPort) {
        this.hcsPort = hcsPort;
    }

    public String getHcsPort() {
        return hcsPort;
    }

    public void setHcsInner(String hcsInner) {
        this.hcsInner = hcsInner;
    }
}
