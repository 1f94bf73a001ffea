/*
 * Adds full-profile data to UserBaseEntity: live and image counts, share and invite links, an IM
 * token, a user token, tags, auth bindings and a cover wall. Its getUser takes the cached User
 * filled by UserBaseEntity and sets the extra fields on it. Along the way it converts the tag and
 * auth beans into the entity types User expects.
 */
package com.valvivio.video.bean.userinfo;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.CoverWall;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.chat.IMTokenEntity;
import com.valvivio.video.bean.user.User;

import java.util.ArrayList;
import java.util.List;

public class UserFullEntity extends UserBaseEntity {
    private int livingCount;
    private int imagesCount;
    private boolean living;
    private String shareUrl;
    private String inviteUrl;
    private int trendsCount;
    private IMTokenEntity imTokenInfo;
    private List<TagBean> tag;
    private List<AuthBean> auth;
    private String userToken;
    /**
     * Public, and like fansGroupType it is not copied by getUser, so read it from this object
     * directly.
     */
    public List<CoverWall> coverWall;
    private int fansGroupType;

    public void setFansGroupType(int type){
        this.fansGroupType = type;
    }
    public int getFansGroupType(){ return this.fansGroupType;}

    public int getLivingCount() {
        return livingCount;
    }

    /**
     * Runs UserBaseEntity's copy first, then writes the extra fields onto the same cached User, so
     * the result carries both sets. The tag and auth lists are rebuilt on every call.
     */
    public User getUser() {
        User user = super.getUser();
        user.setLiving_count(livingCount);
        user.setImages_count(imagesCount);
        // Living is a boolean here but User takes an int: true becomes 1 and false becomes 0.
        user.setLiving(living?1:0);
        user.setShare_url(shareUrl);
        user.setInvite_url(inviteUrl);
        user.setTrendsCount(trendsCount);
        user.setIm_token_info(imTokenInfo);
        user.setUser_token(userToken);
        user.setTags(getTagEntities());
        user.setAuth(getAuthEntities());
        // ImUser and identity come from UserSimpleEntity. Identity is a field of User in another
        // package, so it must be public there and is assigned directly.
        user.setImUser(imUser);
        user.identity = identity;
        return user;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public void setLivingCount(int living_count) {
        this.livingCount = living_count;
    }

    public boolean isLiving() {
        return living;
    }

    public void setImagesCount(int images_count) {
        this.imagesCount = images_count;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setShareUrl(String share_url) {
        this.shareUrl = share_url;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setInviteUrl(String invite_url) {
        this.inviteUrl = invite_url;
    }

    public IMTokenEntity getImTokenInfo() {
        return imTokenInfo;
    }

    public void setTrendsCount(int trends_count) {
        this.trendsCount = trends_count;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setImTokenInfo(IMTokenEntity imTokenInfo) {
        this.imTokenInfo = imTokenInfo;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }
    /**
     * Returns null when tag is null and an empty list when tag is empty. Otherwise it makes one
     * new TagEntity per bean in the same order, so two TagBeans give a two-element list. A null
     * element throws NullPointerException at getTagEntity.
     */
    public List<TagEntity> getTagEntities(){
        List<TagEntity> list = null;
        if (this.tag != null){
            list = new ArrayList<>();
            for (TagBean bean : tag){
                list.add(bean.getTagEntity());
            }
        }
        return list;
    }
    /**
     * Follows the same rules as getTagEntities: null stays null, order is kept, and each AuthBean
     * yields a new User.AuthEntity.
     */
    public List<User.AuthEntity> getAuthEntities(){
        List<User.AuthEntity> list = null;
        if (this.auth != null){
            list = new ArrayList<>();
            for (AuthBean bean : auth){
                list.add(bean.getAuthEntity());
            }
        }
        return list;
    }

    public List<AuthBean> getAuth() {
        return auth;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAuth(List<AuthBean> auth) {
        this.auth = auth;
    }

    public void setUserToken(String user_token) {
        this.userToken = user_token;
    }

    public static class TagBean {

        private int id;
        /**
         * The JSON key name is read into nameX. Without this annotation Gson would look for a key
         * called nameX.
         */
        @SerializedName("name")
        private String nameX;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }
        public TagEntity getTagEntity(){
            return new TagEntity(id, nameX);
        }
    }

    public static class AuthBean {

        private String authType;
        private String token;

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
        /**
         * AuthType goes into the entity's type field. A new entity is built on each call, so
         * changing it does not affect this bean.
         */
        public User.AuthEntity getAuthEntity(){
            User.AuthEntity entity = new User.AuthEntity();
            entity.setType(authType);
            entity.setToken(token);
            return entity;
        }
    }
}
