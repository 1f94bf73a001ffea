/*
 * Holds an ArrayList of ContributorSettingEntity under rankNum. It has no default, so getRankNum
 * returns null until set.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;
import java.util.ArrayList;

public class ContributorSettingListEntity implements Serializable {

    private ArrayList<ContributorSettingEntity> rankNum;

    public void setRankNum(ArrayList<ContributorSettingEntity> rankNum) {
        this.rankNum = rankNum;
    }

    public ArrayList<ContributorSettingEntity> getRankNum() {
        return rankNum;
    }
}
