/*
 * Serializable ranking payload split into two RankSection parts, income and consume. Each section
 * holds a list of NewAssetsRankListUserEntity rows plus next and count ints. Each row pairs a
 * NewAssetsRankUserEntity with a long value and an int index.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class NewRankListUserEntityArray implements Serializable {
    private RankSection income;
    private RankSection consume;

    public RankSection getIncome() {
        return income;
    }

    public void setIncome(RankSection income) {
        this.income = income;
    }

    public RankSection getConsume() {
        return consume;
    }

    public void setConsume(RankSection consume) {
        this.consume = consume;
    }

    /**
     * RankSection has getters only, so its fields are filled by direct writes such as
     * deserialization. If unfilled, they read as null or 0.
     */
    public static class RankSection implements Serializable {
        private List<NewAssetsRankListUserEntity> list;
        private int next;
        private int count;

        public List<NewAssetsRankListUserEntity> getList() {
            return list;
        }

        public int getNext() {
            return next;
        }

        public int getCount() {
            return count;
        }
    }

    public static class NewAssetsRankListUserEntity implements Serializable {
        private NewAssetsRankUserEntity user;
        private long value;
        private int index;

        public NewAssetsRankUserEntity getUser() {
            return user;
        }

        public long getValue() {
            return value;
        }

        public int getIndex() {
            return index;
        }
    }
}
