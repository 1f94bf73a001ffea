/*
 * Describes an app version update: whether one exists, whether it is forced, an MD5 string, a
 * change log, an update URL and the version name.
 */
package com.valvivio.video.bean;

/**
 * 版本更新实体类
 */

public class UpdateInfoEntity {

    private boolean forceUpdate;
    /**
     * Stored as given; nothing here checks its format or compares it with any file.
     */
    private String newMd5;
    /**
     * Independent of forceUpdate, so nothing here prevents forceUpdate being true while update is
     * false.
     */
    private boolean update;
    private String updateLog;
    private String updateUrl;
    private String updateVersion;

    public UpdateInfoEntity() {
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean getUpdate() {
        return update;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }


}
