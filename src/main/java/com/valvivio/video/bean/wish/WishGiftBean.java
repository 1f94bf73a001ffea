/*
 * Serializable list of wish gifts, each a nested WishGift with an id, picture address, name and
 * cost. The outer class only holds the list reference.
 */
package com.valvivio.video.bean.wish;

import java.io.Serializable;
import java.util.List;

public class WishGiftBean implements Serializable {
    private List<WishGift> giftList;

    public List<WishGift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<WishGift> giftList) {
        this.giftList = giftList;
    }

    /**
     * This is a static nested class, so it needs no WishGiftBean to be created and serializes on
     * its own.
     */
    public static class WishGift implements Serializable {
        private int id;
        private String pic;
        private String name;
        /**
         * cost is an int, so it tops out at 2,147,483,647 and is stored even if negative.
         */
        private int cost;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
