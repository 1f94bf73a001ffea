/*
 * Holds the fields of one chat update and turns its raw lists and nested objects into the output
 * models used elsewhere. Plain setters and getters fill and read the fields. The converter methods
 * (getJoinOk, getNewComments, getFansGroupChannelNewComments, getWatchingUser, getRedPackInfos,
 * getTopicUpdate, getInfoUpdate) each build new output objects and never modify the stored lists.
 * The converters share one rule: a logo path that is not empty and does not start with http
 * becomes prefix + path + suffix. The two comment converters take that prefix and suffix from the
 * lg_prex and lg_sufx fields, while the others take them as parameters, so those fields must be
 * set before comments are converted.
 */
package com.valvivio.video.bean.socket;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.ShutUpListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its four inner classes are non-static, so each instance belongs to an enclosing
 * ChatStatusEntity.
 */
public class ChatStatusEntity {
    /**
     * ST_OK and ST_USER_JOINING both hold 1, so a status of 1 matches both names.
     */
    public static final int ST_OK = 1;
    public static final int ST_USER_JOINING = 1;
    public static final int ST_VIDEO_NOT_CREATED = 2;
    public static final int ST_VIDEO_CREATING = 3;
    public static final int ST_USER_NOT_JOINED = 4;

    /**
     * Selectors for getWatchingUser: 1 reads wl, 2 reads jl and 3 reads ll; only 2 also copies agt
     * onto each result.
     */
    public static final int USER_WATCHING_LIST = 1;
    public static final int USER_JOIN_LIST = 2;
    public static final int USER_LEAVE_LIST = 3;

    private int st;
    private int tivl;
    private long gid;
    private long cid;
    /**
     * Converted by getNewComments; getJoinOk includes comments only when this list is non-null.
     */
    private List<ChatCommentEntity> cl;
    //粉丝团频道评论聊天列表
    public List<ChatCommentEntity> fgcl;
    private List<ChatMessageEntity> ml;
    private String ut;
    private String city;

    private VideoInfo vi;
    private Topic ti;
    /**
     * wl, jl and ll are the three user lists that getWatchingUser chooses between.
     */
    private List<ChatUserEntity> wl;
    private List<ChatUserEntity> jl;
    private List<ChatUserEntity> ll;
    private List<ChatGiftEntity> gd;
    /**
     * getRedPackInfos groups these entries by hid and loops over the list without a null check, so
     * it must be set before that method runs.
     */
    private List<ChatRedPackEntity> hb;
    /**
     * Read and written through getSi and setSi rather than accessors named after the field.
     */
    private LiveStatus sti;
    private List<ShutUpListEntity> sul;
    private PermissionInfoUpdate ui;
    /**
     * Prefix and suffix that the two comment converters wrap around relative logo paths; the other
     * converters take their own values as parameters instead.
     */
    private String lg_prex;
    private String lg_sufx;

    private long hid;
    private long aid;
    private String tl;

    public void setSul(List<ShutUpListEntity> sul) {
        this.sul = sul;
    }

    public List<ShutUpListEntity> getSul() {
        return sul;
    }

    public void setUi(PermissionInfoUpdate ui) {
        this.ui = ui;
    }

    public PermissionInfoUpdate getUi() {
        return ui;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int getSt() {
        return st;
    }


    public void setTivl(int tivl) {
        this.tivl = tivl;
    }

    public int getTivl() {
        return tivl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setLg_prex(String lg_prex) {
        this.lg_prex = lg_prex;
    }

    public String getLg_prex() {
        return lg_prex;
    }

    public void setLg_sufx(String lg_sufx) {
        this.lg_sufx = lg_sufx;
    }

    public String getLg_sufx() {
        return lg_sufx;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public String getUt() {
        return ut;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getAid() {
        return aid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getCid() {
        return cid;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public String getTl() {
        return tl;
    }

    public void setVi(VideoInfo vi) {
        this.vi = vi;
    }

    public VideoInfo getVi() {
        return vi;
    }

    public void setWl(List<ChatUserEntity> wl) {
        this.wl = wl;
    }

    public List<ChatUserEntity> getWl() {
        return wl;
    }

    public void setSi(LiveStatus si) {
        this.sti = si;
    }

    public LiveStatus getSi() {
        return sti;
    }

    public void setTi(Topic ti) {
        this.ti = ti;
    }

    public Topic getTi() {
        return ti;
    }

    public void setJl(List<ChatUserEntity> jl) {
        this.jl = jl;
    }

    public List<ChatUserEntity> getJl() {
        return jl;
    }

    public void setLl(List<ChatUserEntity> ll) {
        this.ll = ll;
    }

    public List<ChatUserEntity> getLl() {
        return ll;
    }

    public long getGid() {
        return gid;
    }

    public List<ChatCommentEntity> getCl() {
        return cl;
    }

    public void setCl(List<ChatCommentEntity> cl) {
        this.cl = cl;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setGd(List<ChatGiftEntity> gd) {
        this.gd = gd;
    }

    public List<ChatGiftEntity> getGd() {
        return gd;
    }

    public void setHid(long hid) {
        this.hid = hid;
    }

    public long getHid() {
        return hid;
    }


    public void setHb(List<ChatRedPackEntity> hb) {
        this.hb = hb;
    }

    public List<ChatRedPackEntity> getHb() {
        return hb;
    }

    public void setMl(List<ChatMessageEntity> ml) {
        this.ml = ml;
    }

    public List<ChatMessageEntity> getMl() {
        return ml;
    }

    /**
     * Fills only comments and watching_list. Each is set only when its source list is non-null, so
     * a missing list leaves that JoinOk field null, while an empty list gives an empty list.
     * Watching-list logos use the parameters, which shadow the fields here, but comment logos
     * still use the fields through getNewComments.
     */
    public JoinOk getJoinOk(String lg_prex, String lg_sufx) {
        JoinOk joinOk = new JoinOk();
        if (cl != null) {
            joinOk.setComments(getNewComments());
        }
        if (wl != null) {
            joinOk.setWatching_list(getWatchingUser(lg_prex, lg_sufx, USER_WATCHING_LIST));
        }
        return joinOk;
    }

    /**
     * Merges the hb entries into one RedPackInfoEntity per hid, so several entries for the same
     * pack become a single map value. Example: (hid x, flag 1, je 100) followed by (hid x, flag 0,
     * another user, je 10) gives one value with totalCoin 100, newRedPack true and one user row
     * with je 10. The map is a HashMap, so its iteration order is unspecified.
     */
    public Map<String, RedPackInfoEntity> getRedPackInfos(String lg_prex, String lg_sufx) {
        RedPackInfoEntity redPackInfoEntity;
        Map<String, RedPackInfoEntity> maps = new HashMap<>();
        // Flag 0 entries whose unm equals this name are left out of the user rows.
        String userName = YZBApplication.getUser_2().getName();
        for (ChatRedPackEntity chatRedPackEntity : hb) {
            if (!maps.containsKey(chatRedPackEntity.getHid())) {
                redPackInfoEntity = new RedPackInfoEntity();
                // totalCoin comes from the first entry for this hid in hb, whatever that entry's
                // flag; later entries for the same hid never change it.
                redPackInfoEntity.totalCoin = chatRedPackEntity.getJe();
                maps.put(chatRedPackEntity.getHid(), redPackInfoEntity);
            } else {
                redPackInfoEntity = maps.get(chatRedPackEntity.getHid());
            }
            ChatRedPackUserEntity info = new ChatRedPackUserEntity();
            // Flag 0 entries from other users become per-user rows; equals is called on getUnm(),
            // so each flag 0 entry needs a non-null unm.
            if (chatRedPackEntity.getFlag() == 0 && !chatRedPackEntity.getUnm().equals(userName)) {
                info.setUnm(chatRedPackEntity.getUnm());
                info.setUnk(chatRedPackEntity.getUnk());
                // The user logo comes from ulg and the pack logo below comes from hlg; both get
                // the same relative-path wrapping with the parameters.
                String url = chatRedPackEntity.getUlg();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    info.setUlg(lg_prex + url + lg_sufx);
                } else {
                    info.setUlg(url);
                }
                info.setJe(chatRedPackEntity.getJe());
                info.setZj(chatRedPackEntity.getZj());
                redPackInfoEntity.getUsers().add(info);
            } else if (chatRedPackEntity.getFlag() == 1) {
                redPackInfoEntity.setDuration(chatRedPackEntity.getHtm());
                redPackInfoEntity.setType(chatRedPackEntity.getHtp());
                redPackInfoEntity.setNewRedPack(true);
                redPackInfoEntity.setSenderNickName(chatRedPackEntity.getUnk());
                // A blank hnm keeps whatever name the entity already had.
                if (!TextUtils.isEmpty(chatRedPackEntity.getHnm())) {
                    redPackInfoEntity.setName(chatRedPackEntity.getHnm());
                }
                String url = chatRedPackEntity.getHlg();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    redPackInfoEntity.setLogo(lg_prex + url + lg_sufx);
                } else {
                    redPackInfoEntity.setLogo(url);
                }
            }
            // Set only while unset, so the first entry seen fixes the id, and it always equals the
            // map key.
            if (TextUtils.isEmpty(redPackInfoEntity.getId())) {
                redPackInfoEntity.setId(chatRedPackEntity.getHid());
            }
        }
        return maps;
    }

    /**
     * Copies each cl entry into a NewComment, field by field and in list order; a null or empty cl
     * returns an empty list, never null. A logo path p that is not empty and lacks an http start
     * becomes lg_prex + p + lg_sufx, taken from the fields; a null, empty or http-prefixed logo is
     * passed through unchanged.
     */
    public List<NewComment> getNewComments() {
        List<NewComment> comments = new ArrayList<>();
        if (cl != null && cl.size() != 0) {
            NewComment newComment;
            for (ChatCommentEntity item : cl) {
                newComment = new NewComment();
                newComment.setName(item.getNm());
                newComment.setNickname(item.getNk());
                newComment.setNoble_level(item.getNl());
                String url = item.getLg();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    newComment.setLogourl(lg_prex + url + lg_sufx);
                } else {
                    newComment.setLogourl(url);
                }
                newComment.setContent(item.getCt());
                newComment.setReply_name(item.getRnm());
                newComment.setReply_nickname(item.getRnk());
                newComment.setId(item.getId());
                newComment.setVip(item.getV());
                newComment.setLevel(item.getLvl());
                newComment.setVip_level(item.getVlvl());
                newComment.setAnchor_level(item.getAlvl());
                newComment.setFl(item.getFl());
                newComment.setGt(item.getGt());
                newComment.setUiid(item.getUiid());
                newComment.setNoble_level(item.getNl());
                newComment.setTn(item.getTn());
                newComment.setTc(item.getTc());
                newComment.setMsgType(item.getTp());
                newComment.setFgt(item.getFgt());
                newComment.uui = item.uui;
                newComment.agt = item.agt;
                comments.add(newComment);
            }

        }
        return comments;
    }

    //查询普通频道粉丝团频道评论
    public List<NewComment> getFansGroupChannelNewComments() {
        // Same conversion as getNewComments, but reads fgcl and does not copy agt, so agt stays
        // unset on these results.
        List<NewComment> comments = new ArrayList<>();
        if (fgcl != null && fgcl.size() != 0) {
            NewComment newComment;
            for (ChatCommentEntity item : fgcl) {
                newComment = new NewComment();
                newComment.setName(item.getNm());
                newComment.setNickname(item.getNk());
                newComment.setNoble_level(item.getNl());
                String url = item.getLg();
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    newComment.setLogourl(lg_prex + url + lg_sufx);
                } else {
                    newComment.setLogourl(url);
                }
                newComment.setContent(item.getCt());
                newComment.setReply_name(item.getRnm());
                newComment.setReply_nickname(item.getRnk());
                newComment.setId(item.getId());
                newComment.setVip(item.getV());
                newComment.setLevel(item.getLvl());
                newComment.setVip_level(item.getVlvl());
                newComment.setAnchor_level(item.getAlvl());
                newComment.setFl(item.getFl());
                newComment.setGt(item.getGt());
                newComment.setUiid(item.getUiid());
                newComment.setNoble_level(item.getNl());
                newComment.setTn(item.getTn());
                newComment.setTc(item.getTc());
                newComment.setMsgType(item.getTp());
                newComment.setFgt(item.getFgt());
                newComment.uui = item.uui;
                comments.add(newComment);
            }

        }
        return comments;
    }

    /**
     * Chooses wl, jl or ll by userListType and converts each user to a WatchingUserEntity, keeping
     * list order; an unknown type, a null list or an empty list all return an empty list. Logo
     * paths are wrapped with the parameters, not the fields.
     */
    public List<WatchingUserEntity> getWatchingUser(String lg_prex, String lg_sufx, int userListType) {
        List<WatchingUserEntity> watching_list = new ArrayList<>();
        List<ChatUserEntity> userList = null;
        switch (userListType) {
            case USER_WATCHING_LIST:
                userList = wl;
                break;
            case USER_JOIN_LIST:
                userList = jl;
                break;
            case USER_LEAVE_LIST:
                userList = ll;
                break;
            // Any other type leaves userList null, which leads to the early empty return.
            default:
                break;
        }
        if (userList == null || userList.size() == 0) {
            return watching_list;
        }
        WatchingUserEntity item;
        for (ChatUserEntity user : userList) {
            item = new WatchingUserEntity();
            item.setUiid(user.getUiid());
            item.setName(user.getNm());
            item.setNickname(user.getNk());
            String logo = user.getLg();
            if (!TextUtils.isEmpty(logo) && !logo.startsWith("http")) {
                item.setLogourl(lg_prex + logo + lg_sufx);
            } else {
                item.setLogourl(logo);
            }
            item.setVip(user.getV());
            item.setLevel(user.getLvl());
            item.setVip_level(user.getVlvl());
            item.setAnchor_level(user.getAlvl());
            item.setGt(user.getGt());
            item.setNoble_level(user.getNl());
            // ils from the level base class becomes liveStealth.
            item.setLiveStealth(user.isIls());
            item.setFgt(user.getFgt());
            // Assigns the same uui list reference, so the source user and the result share one
            // list object.
            item.uui = user.uui;
            // Only join-list conversions carry agt; the watching and leave lists leave it unset.
            if (userListType == USER_JOIN_LIST) {
                item.agt = user.agt;
            }
            watching_list.add(item);
        }
        return watching_list;
    }

    /**
     * Always returns a new TopicUpdate; when ti is null none of its setters are called, so callers
     * never receive null.
     */
    public TopicUpdate getTopicUpdate() {
        TopicUpdate update = new TopicUpdate();
        if (ti != null) {
            update.setIcon(ti.getIc());
            update.setId(ti.getId());
            update.setTitle(ti.getTl());
        }
        return update;
    }

    /**
     * city is set whether or not vi is present, so an update without vi still carries the city.
     * alp is read directly because VideoInfo has no getter for it.
     */
    public InfoUpdate getInfoUpdate() {
        InfoUpdate update = new InfoUpdate();
        if (vi != null) {
            update.setWatch_count(vi.getWc());
            update.setWatching_count(vi.getWic());
            update.setLike_count(vi.getLc());
            update.setRiceRoll_count(vi.getRr());
            update.setRoom_riceRoll_count(vi.getArr());
            update.setAnchor_exp_progress(vi.alp);//进度
        }
        update.setCity(city);
        return update;
    }

    /**
     * Reached through getSi and setSi; vs is public and has no accessors.
     */
    public class LiveStatus {
        public static final int ST_NORMAL = 0;
        public static final int ST_NO_ACTIVE = 1;
        public static final int ST_SHARING = 2;

        public static final int LV_LVING = 1;
        public static final int LV_PLAYBACK = 0;
        private int st;
        private int lv;
        public int vs;

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }
    }

    /**
     * Supplies the counters for getInfoUpdate; its private constructor stops code outside
     * ChatStatusEntity from creating it with new.
     */
    public class VideoInfo {
        private int wc;
        private int wic;
        private int lc;
        private long rr;
        private long arr;
        /**
         * Has no accessor; getInfoUpdate reads it directly, which the enclosing class is allowed
         * to do.
         */
        private int alp;

        private VideoInfo() {
        }

        public int getWc() {
            return wc;
        }

        public void setWc(int wc) {
            this.wc = wc;
        }

        public int getWic() {
            return wic;
        }

        public void setWic(int wic) {
            this.wic = wic;
        }

        public int getLc() {
            return lc;
        }

        public void setLc(int lc) {
            this.lc = lc;
        }

        public long getRr() {
            return rr;
        }

        public void setRr(long rr) {
            this.rr = rr;
        }

        public long getArr() {
            return arr;
        }

        public void setArr(long arr) {
            this.arr = arr;
        }
    }

    /**
     * getTopicUpdate copies ic, id and tl into icon, id and title; like VideoInfo, its constructor
     * is private.
     */
    public class Topic {
        private String id;
        private String tl;
        private String ic;

        private Topic() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTl() {
            return tl;
        }

        public void setTl(String tl) {
            this.tl = tl;
        }

        public String getIc() {
            return ic;
        }

        public void setIc(String ic) {
            this.ic = ic;
        }
    }

    /**
     * Two boolean flags, stored in ui and exposed through getUi.
     */
    public class PermissionInfoUpdate {
        private boolean mng;
        private boolean shut;

        public boolean isMng() {
            return mng;
        }

        public void setMng(boolean mng) {
            this.mng = mng;
        }

        public boolean isShut() {
            return shut;
        }

        public void setShut(boolean shut) {
            this.shut = shut;
        }
    }
}
