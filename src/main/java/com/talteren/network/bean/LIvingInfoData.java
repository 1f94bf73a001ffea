/*
 * Serializable wrapper around one thumbs-up bean; it also declares the carousel type that the bean
 * refers to.
 */
package com.talteren.network.bean;

import java.io.Serializable;

public class LIvingInfoData implements Serializable {
    private LIvingInfoBean thumbsUp;

    public LIvingInfoBean getThumbsUp() {
        return thumbsUp;
    }

    public void setThumbsUp(LIvingInfoBean thumbsUp) {
        this.thumbsUp = thumbsUp;
    }

    @Override
    public String toString() {
        return "LIvingInfoData{" +
                "thumbsUp=" + thumbsUp +
                '}';
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing LIvingInfoData.
     */
    public class ThumbsUpCarousel implements Serializable {
        public String desc;
        private int current;//轮播索引
        public int total;

        public int getCurrent() {
            // Wraps current only when it exceeds total, and stores the result. current 7 with
            // total 5 becomes 2, while a current equal to total is returned unchanged.
            if (current > total) {
                current = current % total;
            }
            return current;
        }


        @Override
        public String toString() {
            return "ThumbsUpCarousel{" +
                    "desc='" + desc + '\'' +
                    ", current=" + current +
                    ", total=" + total +
                    '}';
        }
    }


}
