/*
 * Models a signed-in or viewed user as a Serializable extension of BaseUserEntity. It holds
 * session and messaging credentials, auth bindings, tags, social counters, guild and guard data,
 * and solo flags, all through plain accessors. Only getNew_imuser changes a value on the way out,
 * turning null into an empty string. The nested AuthEntity describes one login binding and gives a
 * readable toString.
 */
package com.valvivio.video.bean.user;

import com.talteren.network.bean.studio.GuildUserInfoEntity;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.chat.IMTokenEntity;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;

import java.io.Serializable;
import java.util.List;

public class User extends BaseUserEntity implements Serializable {
    /**
     * The first four values match AuthEntity's TYPE_ strings; "name" has no counterpart there.
     */
    public static final String AUTH_TYPE_WEIXIN = "weixin";
    public static final String AUTH_TYPE_PHONE = "phone";
    public static final String AUTH_TYPE_SINA = "sina";
    public static final String AUTH_TYPE_QQ = "qq";
    public static final String AUTH_TYPE_NAME = "name";
    /**
     * Three distinct codes from 1 to 3; nothing in this class reads or stores them.
     */
    public static final int LEVEL_TYPE_GROW_UP = 1;
    public static final int LEVEL_TYPE_WEALTH = 2;
    public static final int LEVEL_TYPE_LIVE = 3;

    /**
     * Kept as plain strings with no encoding or expiry handling here, so clearing a session means
     * setting these fields yourself.
     */
    private String sessionid;
    private String invite_url;
    private int signed;
    private String remarks;
    private String share_url;
    private long sendecoin;
    private String impwd;
    /**
     * Java serialization of a User follows every reference field, so each list implementation and
     * element class, such as TagEntity and GuardUserInfoEntity, must itself be serializable or
     * writing fails with NotSerializableException.
     */
    private List<AuthEntity> auth;
    private int followed_flag;
    private int sign_days;
    private String authtype;
    private long score;
    private List<TagEntity> tags;
    /**
     * Kept as ints while send_immsg and live_stealth are booleans, so a 0/1 meaning is left to
     * callers.
     */
    private int living;
    private int like;
    private int dislike;
    private boolean send_immsg;
    private IMTokenEntity im_token_info;
    private String new_imuser;
    private List<GuardUserInfoEntity> guarded_peoples;
    private boolean live_stealth;
    private String user_token;
    private GuildUserInfoEntity guild_tag;
    private String gname;
    private int is_cert;
    private int solo_status;
    private boolean solo_permission;
    /**
     * Separate from new_imuser; neither setter touches the other field.
     */
    private String imUser;


    public String getImUser() {
        return imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setSolo_status(int solo_status) {
        this.solo_status = solo_status;
    }

    public int getSolo_status() {
        return solo_status;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGname() {
        return gname;
    }

    public void setGuild_tag(GuildUserInfoEntity guild_tag) {
        this.guild_tag = guild_tag;
    }

    public GuildUserInfoEntity getGuild_tag() {
        return guild_tag;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setLive_stealth(boolean live_stealth) {
        this.live_stealth = live_stealth;
    }

    public boolean isLive_stealth() {
        return live_stealth;
    }

    public void setGuarded_peoples(List<GuardUserInfoEntity> guarded_peoples) {
        this.guarded_peoples = guarded_peoples;
    }

    public List<GuardUserInfoEntity> getGuarded_peoples() {
        return guarded_peoples;
    }

    public void setIm_token_info(IMTokenEntity im_token_info) {
        this.im_token_info = im_token_info;
    }

    public IMTokenEntity getIm_token_info() {
        return im_token_info;
    }

    public void setNew_imuser(String new_imuser) {
        this.new_imuser = new_imuser;
    }

    /**
     * The only getter that maps null to "", so callers can call string methods on it without a
     * null check, but cannot tell "never set" apart from "set to empty".
     */
    public String getNew_imuser() {
        return new_imuser == null ? "" : new_imuser;
    }

    public void setSend_immsg(boolean send_immsg) {
        this.send_immsg = send_immsg;
    }

    public boolean isSend_immsg() {
        return send_immsg;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getLiving() {
        return living;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAuth(List<AuthEntity> auth) {
        this.auth = auth;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setFollowed_flag(int followed_flag) {
        this.followed_flag = followed_flag;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getAuthtype() {
        return authtype;
    }

    public List<AuthEntity> getAuth() {
        return auth;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public int getFollowed_flag() {
        return followed_flag;
    }

    public String getImpwd() {
        return impwd;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public long getScore() {
        return score;
    }

    public void setImpwd(String impwd) {
        this.impwd = impwd;
    }

    public int getSign_days() {
        return sign_days;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getSigned() {
        return signed;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }

    public long getSendecoin() {
        return sendecoin;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public void setSendecoin(long sendecoin) {
        this.sendecoin = sendecoin;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public boolean isSolo_permission() {
        return solo_permission;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSolo_permission(boolean solo_permission) {
        this.solo_permission = solo_permission;
    }

    /**
     * Static and Serializable on its own so that the auth list can be serialized together with
     * User without dragging in an outer instance.
     */
    public static class AuthEntity implements Serializable {
        public static final String TYPE_QQ = "qq";
        public static final String TYPE_WEIXIN = "weixin";
        public static final String TYPE_SINA = "sina";
        public static final String TYPE_PHONE = "phone";
        /**
         * login starts at 0, which equals LOGIN_IS_NOT_LOGIN, so a binding that was never filled
         * in reads as not logged in.
         */
        public static final int LOGIN_IS_NOT_LOGIN = 0;
        public static final int LOGIN_IS_LOGIN = 1;

        /**
         * A String, unlike the int uid on the rank entities.
         */
        private String uid;
        private String expire_time;
        private String type;
        private int login;
        private String token;
        /**
         * Has a getter and setter and shows in toString, but no other code here uses it.
         */
        private int userPendant;

        public int getUserPendant() {
            return userPendant;
        }

        public void setUserPendant(int userPendant) {
            this.userPendant = userPendant;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }



        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLogin(int login) {
            this.login = login;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getType() {
            return type;
        }

        public int getLogin() {
            return login;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            // Prints every field by name in a fixed order; userPendant is put in quotes although
            // it is an int, while login is not. For example uid "u1", type "qq", userPendant 2,
            // login 1 gives AuthEntity{uid='u1', ..., type='qq', userPendant='2', login=1, ...},
            // and null strings appear as 'null'.
            return "AuthEntity{" +
                    "uid='" + uid + '\'' +
                    ", expire_time='" + expire_time + '\'' +
                    ", type='" + type + '\'' +
                    ", userPendant='" + userPendant + '\'' +
                    ", login=" + login +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
