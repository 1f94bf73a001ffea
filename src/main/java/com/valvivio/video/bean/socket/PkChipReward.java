/*
 * Carries a PK chip reward pushed over the socket: one ChipReward describing the item, and the
 * list of users who received it, with toString methods for logging.
 */
package com.valvivio.video.bean.socket;

import com.valvivio.video.utils.GsonUtil;

import java.util.List;

public class PkChipReward {

    /**
     * name : 第一百零七个礼物
     * number : 1
     */

    public ChipReward reward;

    /**
     * The users the reward applies to, stored as plain strings.
     */
    public List<String> users;

    @Override
    public String toString() {
        // reward prints through ChipReward.toString, while users is rendered as JSON by GsonUtil.
        return "PkChipReward{" +
                "reward=" + reward +
                ", users=" + GsonUtil.toJson(users) +
                '}';
    }

    public static class ChipReward {
        public String name;
        public String thumb;
        public int number;

        @Override
        public String toString() {
            return "ChipReward{" +
                    "name='" + name + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", number=" + number +
                    '}';
        }
    }
}
