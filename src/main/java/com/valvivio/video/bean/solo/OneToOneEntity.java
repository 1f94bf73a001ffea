/*
 * Describes one candidate in a one-to-one video list: profile data, price, status, display flags
 * and video size. It is Serializable, and getSoloEntity turns it into a SoloEntity. Two int fields
 * hold a type. Only getSoloType reads type, while setType and getType read and write typePinner.
 */
package com.valvivio.video.bean.solo;

import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.solo2.SoloEntity;

import java.io.Serializable;
import java.util.List;

public class OneToOneEntity implements Serializable {
    private String solo_id;
    private String nickname;
    private String logourl;
    private String gender;
    private String birthday;
    private String location;
    private String distance;
    /**
     * Defaults to the empty string, while the other String fields start null.
     */
    private String image_url = "";
    private int price;
    /**
     * setType and getType leave this field alone; only getSoloType returns it.
     */
    private int type;
    private String name;
    private List<AttentionEntity> attentionList;
    private List<String> allow;
    private int status;
    private int typePinner;
    private int videoWidth;//视频的宽度
    private int videoHeight;//视频的高度

    /**
     * A public flag, copied as-is into the SoloEntity that getSoloEntity builds.
     */
    public boolean isPlayer = false;

    /**
     * TYPE_START and TYPE_PINNER share the value 1, so a stored 1 alone does not show which
     * constant was meant.
     */
    public static final int TYPE_CANCEL = 2;
    public static final int TYPE_START = 1;
    public static final int TYPE_PINNER = 1;
    public static final int TYPE_HEADER = 16;

    public void setAllow(List<String> allow) {
        this.allow = allow;
    }

    public List<String> getAllow() {
        return allow;
    }


    public void setAttentionList(List<AttentionEntity> attentionList) {
        this.attentionList = attentionList;
    }

    public List<AttentionEntity> getAttentionList() {
        return attentionList;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    public String getImage_url() {
        return image_url;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }


    /**
     * Builds a fresh SoloEntity on each call. It copies the profile fields, price, status, player
     * flag, typePinner and video size, but not type, attentionList or allow.
     */
    public SoloEntity getSoloEntity() {
        SoloEntity mSolo = new SoloEntity();
        mSolo.setBirthday(birthday);
        mSolo.setDistance(distance);
        mSolo.setGender(gender);
        mSolo.setImageUrl(image_url);
        mSolo.setLocation(location);
        mSolo.setLogoUrl(logourl);
        mSolo.setName(name);
        mSolo.setNickname(nickname);
        mSolo.setPrice(price);
        // solo_id must be a decimal integer string. "42" becomes 42, while null or non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        mSolo.setMlId(Integer.parseInt(solo_id));
        mSolo.setStatus(status);
        mSolo.isPlayer = isPlayer;
        // Always false here, whatever the source data holds.
        mSolo.isReverseCall = false;
        mSolo.typePinner = typePinner;
        mSolo.videoWidth = videoWidth;
        mSolo.videoHeight = videoHeight;
        return mSolo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Stores into typePinner, not type, so getSoloType does not see this value.
     */
    public void setType(int type) {
        this.typePinner = type;
    }

    public int getType() {
        return typePinner;
    }

    public void setSolo_id(String solo_id) {
        this.solo_id = solo_id;
    }

    public String getSolo_id() {
        return solo_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints every instance field, including both type and typePinner; attentionList and allow
        // use their lists' own toString.
        return "OneToOneEntity{" +
                "solo_id='" + solo_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logourl='" + logourl + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", location='" + location + '\'' +
                ", distance='" + distance + '\'' +
                ", image_url='" + image_url + '\'' +
                ", price=" + price +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", attentionList=" + attentionList +
                ", allow=" + allow +
                ", status=" + status +
                ", typePinner=" + typePinner +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", isPlayer=" + isPlayer +
                '}';
    }

    /**
     * Returns the raw type field, which setType does not change.
     */
    public int getSoloType() {
        return type;
    }
}
