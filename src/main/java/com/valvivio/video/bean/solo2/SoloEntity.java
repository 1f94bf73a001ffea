/*
 * Holds one record of private strings and ints behind getter and setter pairs, plus five public
 * fields with no accessors. Each value stands alone: nothing here checks a value or derives one
 * from another.
 */
package com.valvivio.video.bean.solo2;

import java.io.Serializable;

public class SoloEntity implements Serializable {
    /**
     * isReverseCall and isPlayer are public boolean fields, not getters, and both default to
     * false.
     */
    public boolean isReverseCall;
    private String imageUrl;
    private String logoUrl;
    /**
     * mlId, price and status are ints that read 0 when never set.
     */
    private int mlId;
    private int price;
    private String name;
    private String nickname;
    /**
     * gender, birthday, location and distance are plain strings with no format check.
     */
    private String gender;
    private String birthday;
    private String location;
    private int status;
    private String distance;
    public boolean isPlayer;
    /**
     * A public int with no accessor.
     */
    public int typePinner;
    /**
     * videoWidth and videoHeight default to 0, and an int division by an unset height throws
     * ArithmeticException.
     */
    public int videoWidth;
    public int videoHeight;



    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getMlId() {
        return mlId;
    }

    public void setMlId(int mlId) {
        this.mlId = mlId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
