/*
 * Has the same shape as NewRiceRollContributorEntityArray, an index value, position, text and user
 * list, but its rows are RankUserEntity instead of NewRankUserEntity.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class RiceRollContributorEntityArray extends BaseEntityArray {

    private long index_riceroll;
    private int index;
    private String index_desc;
    /**
     * Kept by reference and null until set, so callers must check for null before they iterate.
     */
    private List<RankUserEntity> users;

    public void setIndex_riceroll(long index_riceroll) {
        this.index_riceroll = index_riceroll;
    }

    public long getIndex_riceroll() {
        return index_riceroll;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex_desc(String index_desc) {
        this.index_desc = index_desc;
    }

    public String getIndex_desc() {
        return index_desc;
    }

    public void setUsers(List<RankUserEntity> users) {
        this.users = users;
    }

    public List<RankUserEntity> getUsers() {
        return users;
    }
}
