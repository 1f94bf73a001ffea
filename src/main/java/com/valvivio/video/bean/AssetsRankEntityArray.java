/*
 * Holds two separate RankUserEntity lists on BaseEntityArray, one for the receive ranking and one
 * for the send ranking. Each setter stores the given list itself, and each getter returns null
 * until its list is set.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.user.RankUserEntity;

import java.util.List;

public class AssetsRankEntityArray extends BaseEntityArray {
    private List<RankUserEntity> receive_rank_list;
    private List<RankUserEntity> send_rank_list;

    public void setReceive_rank_list(List<RankUserEntity> receive_rank_list) {
        this.receive_rank_list = receive_rank_list;
    }

    public void setSend_rank_list(List<RankUserEntity> send_rank_list) {
        this.send_rank_list = send_rank_list;
    }

    public List<RankUserEntity> getReceive_rank_list() {
        return receive_rank_list;
    }

    public List<RankUserEntity> getSend_rank_list() {
        return send_rank_list;
    }
}
