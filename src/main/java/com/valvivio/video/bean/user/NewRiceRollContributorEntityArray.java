/*
 * Holds one page of a contributor ranking: a list of NewRankUserEntity rows plus an index value,
 * an index position and an index text, all set and read as they are.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class NewRiceRollContributorEntityArray extends BaseEntityArray {

    private long index_riceroll;
    private int index;
    private String index_desc;
    /**
     * Stored and returned by reference, not copied, so edits to the returned list change this
     * object; it is null until setUsers is called.
     */
    private List<NewRankUserEntity> users;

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

    public void setUsers(List<NewRankUserEntity> users) {
        this.users = users;
    }

    public List<NewRankUserEntity> getUsers() {
        return users;
    }
}
