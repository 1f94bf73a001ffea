/*
 * Waiting-user list for mic link requests.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MicApplyEntity {
    /**
     * Maps the JSON key list onto waitList, so renaming the field does not change the expected
     * key.
     */
    @SerializedName("list")
    private List<MicWaitingUser> waitList;

    public void setWaitList(List<MicWaitingUser> waitList) {
        this.waitList = waitList;
    }

    public List<MicWaitingUser> getWaitList() {
        return waitList;
    }

}
