/*
 * Holds a score snapshot for the two sides of a pk, labelled from and to, each with a score and a
 * rank list of nested User records, plus a revenge flag. All fields are plain mutable state with
 * accessors, and the lists are stored and returned by reference. PkResultEntity also uses User for
 * its rank lists.
 */
package com.valvivio.video.bean.pk;

import java.util.List;

public class PkScoreEntity {
    private boolean isRevenge;//是不是复仇
    private int fromScore;
    /**
     * This list is null until set, and toString prints it through List.toString; because User does
     * not override toString, each entry appears as its class name and hash code.
     */
    private List<User> fromRank;
    private int toScore;
    private List<User> toRank;

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setFromScore(int fromScore) {
        this.fromScore = fromScore;
    }

    public int getFromScore() {
        return fromScore;
    }

    public void setFromRank(List<User> fromRank) {
        this.fromRank = fromRank;
    }

    public List<User> getFromRank() {
        return fromRank;
    }

    public void setToScore(int toScore) {
        this.toScore = toScore;
    }

    public int getToScore() {
        return toScore;
    }

    public void setToRank(List<User> toRank) {
        this.toRank = toRank;
    }

    public List<User> getToRank() {
        return toRank;
    }

    @Override
    public String toString() {
        return "PkScoreEntity{" +
                "isRevenge=" + isRevenge +
                ", fromScore=" + fromScore +
                ", fromRank=" + fromRank +
                ", toScore=" + toScore +
                ", toRank=" + toRank +
                '}';
    }

    /**
     * As a static nested class, User can be created without a PkScoreEntity instance, and it holds
     * one ranked user's side flag, names, logo URL and stealth flags with no logic.
     */
    public static class User{
        /**
         * This is exposed as the property left through isLeft and setLeft, and which side true
         * stands for is not defined here.
         */
        private boolean isLeft;
        private String name;
        private String nickname;
        /**
         * The name is spelled logourl, unlike logoUrl in PkRollListEntity and PkMatchEntity, so
         * code copying values between them must map the name by hand.
         */
        private String logourl;
        private boolean liveStealth;
        private boolean listStealth;

        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public boolean isLiveStealth() {
            return liveStealth;
        }

        public void setLiveStealth(boolean liveStealth) {
            this.liveStealth = liveStealth;
        }

        public boolean isListStealth() {
            return listStealth;
        }

        public void setListStealth(boolean listStealth) {
            this.listStealth = listStealth;
        }
    }
}
