/*
 * A serializable holder for the data gathered before a video plays: permission, owner details,
 * play URL, orientation, live flag, video id, manager flag and pricing. The owner and pricing
 * details sit in the two static nested classes, which are reached through getOwner and getPayInfo
 * and may be null until set. Every accessor stores or returns the raw value with no checks.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class VideoPrepareEntity implements Serializable {
    private int permission;
    private OwnerEntity owner;
    private String playUrl;
    private int horizontal;
    /**
     * Here living is a boolean, while VideoEntity2 keeps living as an int. Code that moves data
     * between the two types has to convert it.
     */
    private boolean living;
    private String vid;
    private boolean manager;
    private PayInfoEntity payInfo;

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setOwner(OwnerEntity owner) {
        this.owner = owner;
    }

    public OwnerEntity getOwner() {
        return owner;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isLiving() {
        return living;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isManager() {
        return manager;
    }

    public void setPayInfo(PayInfoEntity payInfo) {
        this.payInfo = payInfo;
    }

    public PayInfoEntity getPayInfo() {
        return payInfo;
    }

    @Override
    public String toString() {
        return "VideoPrepareEntity{" +
                "permission=" + permission +
                ", owner=" + owner +
                ", playUrl='" + playUrl + '\'' +
                ", horizontal=" + horizontal +
                ", living=" + living +
                ", vid='" + vid + '\'' +
                ", manager=" + manager +
                ", payInfo=" + payInfo +
                '}';
    }

    /**
     * This class is static, so it can be built without a VideoPrepareEntity. It keeps its own
     * pricing fields, and none of them is derived from another.
     */
    public static class PayInfoEntity implements Serializable {
        private int ticket;
        private int useTicket;
        private boolean showTicket;
        private String ticketSharlUrl;
        private int price;
        private long ecoin;

        public int getTicket() {
            return ticket;
        }

        public void setTicket(int ticket) {
            this.ticket = ticket;
        }

        public int getUseTicket() {
            return useTicket;
        }

        public void setUseTicket(int useTicket) {
            this.useTicket = useTicket;
        }

        public boolean isShowTicket() {
            return showTicket;
        }

        public void setShowTicket(boolean showTicket) {
            this.showTicket = showTicket;
        }

        public String getTicketSharlUrl() {
            return ticketSharlUrl;
        }

        public void setTicketSharlUrl(String ticketSharlUrl) {
            this.ticketSharlUrl = ticketSharlUrl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public long getEcoin() {
            return ecoin;
        }

        /**
         * The setter takes an int and widens it into the long field. Values set this way therefore
         * stay between -2147483648 and 2147483647, even though getEcoin returns a long.
         */
        public void setEcoin(int ecoin) {
            this.ecoin = ecoin;
        }

        @Override
        public String toString() {
            return "PayInfoEntity{" +
                    "ticket=" + ticket +
                    ", useTicket=" + useTicket +
                    ", showTicket=" + showTicket +
                    ", ticketSharlUrl='" + ticketSharlUrl + '\'' +
                    ", price=" + price +
                    ", ecoin=" + ecoin +
                    '}';
        }
    }

    /**
     * This is a static nested class holding the owner's name, nickname and logo URL. Each is
     * stored as given.
     */
    public static class OwnerEntity implements Serializable {
        private String name;
        private String nickname;
        private String logourl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getNick/setNick accessors read and write the nickname field. Code matching on
         * accessor names sees "nick", while toString prints "nickname".
         */
        public String getNick() {
            return nickname;
        }

        public void setNick(String nick) {
            this.nickname = nick;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        @Override
        public String toString() {
            return "OwnerEntity{" +
                    "name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", logourl='" + logourl + '\'' +
                    '}';
        }
    }
}
