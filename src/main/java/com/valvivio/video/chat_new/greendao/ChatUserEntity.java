/*
 * Holds one chat user's nickname, number, logo URL and IM user string, plus a database id, with
 * value equality over the four strings. equals accepts either another ChatUserEntity or a User.
 * Against a User it compares number with getName and imUser with getNew_imuser. The id never takes
 * part in equals or hashCode.
 */
package com.valvivio.video.chat_new.greendao;

import com.valvivio.video.bean.user.User;

public class ChatUserEntity {

    public static final String KEY_IM_USER = "key_im_user";
    public static final String KEY_IM_NICKNAME = "key_im_nickname";
    private Long id;
    private String nickname;
    private String number;
    private String logourl;
    private String imUser;

    /**
     * Takes number before nickname, the reverse of the field declarations, so positional callers
     * must follow this order.
     */
    public ChatUserEntity(Long id, String number, String nickname, String logourl,
            String imUser) {
        this.id = id;
        this.number = number;
        this.nickname = nickname;
        this.logourl = logourl;
        this.imUser = imUser;
    }

    public ChatUserEntity() {
    }

    /**
     * Each of the four fields must match through eq, and the first mismatch returns false. An
     * argument of any other type, null included, also returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatUserEntity) {
            ChatUserEntity entity = (ChatUserEntity) obj;
            if (!eq(nickname, entity.getNickname())) {
                return false;
            }
            if (!eq(number, entity.getNumber())) {
                return false;
            }
            if (!eq(logourl, entity.getLogourl())) {
                return false;
            }
            if (!eq(imUser, entity.getImUser())) {
                return false;
            }
        } else if (obj instanceof User) {
            User user = (User) obj;
            if (!eq(nickname, user.getNickname())) {
                return false;
            }
            if (!eq(number, user.getName())) {
                return false;
            }
            if (!eq(logourl, user.getLogourl())) {
                return false;
            }
            if (!eq(imUser, user.getNew_imuser())) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals using the usual multiplier of 31, with null
        // counting as 0. If only imUser is set, the result is just imUser.hashCode(), since 31
        // times 0 stays 0.
        int result = nickname != null ? nickname.hashCode() : 0;
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (logourl != null ? logourl.hashCode() : 0);
        result = 31 * result + (imUser != null ? imUser.hashCode() : 0);
        return result;
    }

    /**
     * Two nulls match each other, and a null never matches a non-null value. An entity with a
     * null field is therefore still equal to itself.
     */
    protected boolean eq(String a, String b) {
        if (a == null ? b != null : !a.equals(b)) {
            return false;
        }
        return true;
    }

    public Long getId() {
        return id;
    }

    /**
     * A call of setId(null) resolves to the Long overload below, because null cannot be a
     * primitive long. This overload boxes its argument.
     */
    public void setId(long id) {
        this.id = id;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null.
        return id + " , " + imUser + " , " + number + " , " + nickname + " , " + logourl;
    }


}
