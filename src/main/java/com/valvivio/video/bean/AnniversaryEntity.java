/*
 * Serializable holder for an anniversary campaign: a show flag, a name, two picture strings and a
 * nested Detail with the anchor's rank and poll gaps. Detail is a non-static inner class, so every
 * Detail keeps a hidden reference to an AnniversaryEntity. It must be created as outer.new
 * Detail(), and serializing it also writes that outer object.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class AnniversaryEntity implements Serializable {

    /**
     * Reads false until set.
     */
    private boolean show;
    private String name;
    private String entrance_pic;
    private String spread_pic;
    private Detail detail;

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEntrance_pic(String entrance_pic) {
        this.entrance_pic = entrance_pic;
    }

    public String getEntrance_pic() {
        return entrance_pic;
    }

    public void setSpread_pic(String spread_pic) {
        this.spread_pic = spread_pic;
    }

    public String getSpread_pic() {
        return spread_pic;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * Detail is also Serializable because Java serialization requires this for the detail field of
     * a Serializable outer class; otherwise, writing a non-null detail would throw
     * NotSerializableException.
     */
    public class Detail implements Serializable {
        /**
         * desc : 大于2772周年庆
         * unit : 人
         * current_rank : 102
         * current_poll : 0
         * poll_to_first : 0
         * poll_to_before : 0
         * poll_to_after : 0
         */

        private String desc; // String 友好提示文言
        private String unit; // String 单位
        /**
         * The rank and poll fields are plain ints, so a missing value reads as 0 and cannot be
         * told apart from a real zero, as in the sample above.
         */
        private int current_rank; // Int 主播当前排名
        private int current_poll; // int 当前地海娘度
        private int poll_to_first; // int 主播距离周年庆第一名还差多少地海娘度
        private int poll_to_before; // int 主播距离前一名主播 还差多少地海娘度
        private int poll_to_after; // int 主播反超后一名主播 需要多少地海娘度

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getCurrent_rank() {
            return current_rank;
        }

        public void setCurrent_rank(int current_rank) {
            this.current_rank = current_rank;
        }

        public int getCurrent_poll() {
            return current_poll;
        }

        public void setCurrent_poll(int current_poll) {
            this.current_poll = current_poll;
        }

        public int getPoll_to_first() {
            return poll_to_first;
        }

        public void setPoll_to_first(int poll_to_first) {
            this.poll_to_first = poll_to_first;
        }

        public int getPoll_to_before() {
            return poll_to_before;
        }

        public void setPoll_to_before(int poll_to_before) {
            this.poll_to_before = poll_to_before;
        }

        public int getPoll_to_after() {
            return poll_to_after;
        }

        public void setPoll_to_after(int poll_to_after) {
            this.poll_to_after = poll_to_after;
        }
    }
}
