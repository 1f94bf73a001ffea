package com.valvivio.video.bean;

import java.io.Serializable;

/**
 * The first recharge offer; its gifts are listed by FirstRechargeAdapter.
 */
public class RechargeInfoEntity implements Serializable {

    public static class rechargeGift implements Serializable {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
