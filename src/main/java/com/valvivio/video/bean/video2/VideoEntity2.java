/*
 * A serializable data holder for one video or live session, built only from private fields with
 * plain getter/setter pairs plus a few public fields that callers read and write directly. No
 * method computes anything or checks a value. Each setter stores exactly what it is given, so
 * nulls, negative counts and out-of-range ints are all kept as they are. Objects and lists are
 * stored by reference, not copied. The two nested types hold per-item data for the side-menu list
 * and the fan-group join message. toString assembles a one-line dump of the fields by hand.
 */
package com.valvivio.video.bean.video2;

import com.talteren.network.bean.studio.LiveMicEntity;

import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.talteren.network.bean.studio.LiveActivityEntity;
import com.valvivio.video.bean.video.LuckyGiftPoolEntity;
import com.valvivio.video.bean.video.NobleExpireInformEntity;
import com.talteren.network.bean.studio.SuperLotteryEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a member changes that value, and instances serialized before the change
 * then fail to deserialize. Serializing also needs every non-null referenced object, including
 * list elements and nested entities, to be Serializable itself.
 */
public class VideoEntity2 implements Serializable{
    private String vid;
    private String title;
    private int permission;
    private long topicId;
    private String location;
    private String thumb;
    private String name;
    private String nickname;
    private String logourl;
    private int mode;
    private String playUrl;
    private int living;
    private int watchCount;
    private int likeCount;
    private int commentCount;
    private int watchingCount;
    private int watchId;
    /**
     * The start and stop times are held twice, as strings here and as longs in the two Span fields
     * below. Each is set on its own, and nothing in the class keeps a string and its long in
     * agreement.
     */
    private String liveStartTime;
    private String liveStopTime;
    private long liveStartTimeSpan;
    private long liveStopTimeSpan;
    private String shareUrl;
    private String shareThumbUrl;
    private String shareQRCodeUrl;
    private String hcsIp;
    private String hcsPort;
    private LuckyGiftPoolEntity luckPoolInfo;
    private SuperLotteryEntity superExplosionInfo;
    private boolean allowMic;
    private NobleExpireInformEntity nobleExpireInform;
    private List<LiveActivityEntity> liveActivity;
    private List<LiveActivityEntity> liveActivityBottom;
    private boolean isRobotVideo;
    private long sentTimeLength;
    /**
     * This is a public field with no accessor, unlike the private fields around it, so callers
     * read and write it directly.
     */
    public boolean fansGroupChannel;
    private String topicTitle;
    /**
     * Two accessor pairs reach this field: getImuser/setImuser and getImUser/setImUser. A write
     * through either pair is seen by both getters.
     */
    private String imUser;
    private String extra;
    private boolean follow;
    private boolean vip;
    private LiveMicEntity micConnectUser;
    private FansJoinMsg fansGroupJoinMsg;
    private boolean allowSaveAsPay;

    public void setAllowSaveAsPay(boolean allowSaveAsPay) {
        this.allowSaveAsPay = allowSaveAsPay;
    }

    public boolean isAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public void setMicConnectUser(LiveMicEntity micConnectUser) {
        this.micConnectUser = micConnectUser;
    }

    public LiveMicEntity getMicConnectUser() {
        return micConnectUser;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * These snake_case accessors use the fields declared further down. Java allows that order, so
     * moving the declarations changes nothing.
     */
    public void setChat_server_ip(String chat_server_ip) {
        this.chat_server_ip = chat_server_ip;
    }

    public String getChat_server_ip() {
        return chat_server_ip;
    }

    public void setChat_server_port(String chat_server_port) {
        this.chat_server_port = chat_server_port;
    }

    public String getChat_server_port() {
        return chat_server_port;
    }

    public void setAnchor_mall(String anchor_mall) {
        this.anchor_mall = anchor_mall;
    }

    public String getAnchor_mall() {
        return anchor_mall;
    }

    /**
     * This writes the same imUser field as setImUser further down. The pair differs only in letter
     * case.
     */
    public void setImuser(String imuser) {
        this.imUser = imuser;
    }

    public String getImuser() {
        return imUser;
    }

    private String anchor_mall;
    private String chat_server_ip;
    private String chat_server_port;

    /**
     * like and dislike are separate from likeCount. No method here derives one from another, so
     * each must be set on its own.
     */
    private int like;
    private int dislike;

    public void setLike(int like) {
        this.like = like;
    }

    public int getLike() {
        return like;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getDislike() {
        return dislike;
    }


    public void setSentTimeLength(long sentTimeLength) {
        this.sentTimeLength = sentTimeLength;
    }

    public long getSentTimeLength() {
        return sentTimeLength;
    }

    /**
     * No code in this class reads these constants, and setMode accepts any int. Keeping mode
     * within these values is left to whoever calls the setter.
     */
    public static final int MODE_VIDEO = 0;
    public static final int MODE_AUDIO = 1;
    public static final int MODE_LETV_VIDEO = 4;

    /**
     * The field is named isRobotVideo while the accessors drop the "is" prefix from the setter.
     * Both accessors still use that one boolean.
     */
    public void setRobotVideo(boolean robotVideo) {
        isRobotVideo = robotVideo;
    }

    public boolean isRobotVideo() {
        return isRobotVideo;
    }

    private int horizontal;

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getHorizontal() {
        return horizontal;
    }

    /**
     * IS_RECORDING is 0, IS_LIVING and IS_HORIZONTAL are both 1, and STATUS_GENERATING is 2.
     * Nothing in the class ties them to a field, and setLiving and setHorizontal store any int
     * unchecked.
     */
    public static final int IS_RECORDING = 0;
    public static final int STATUS_GENERATING = 2;
    public static final int IS_LIVING = 1;
    public static final int IS_HORIZONTAL = 1;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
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

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getLiving() {
        return living;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setWatchingCount(int watchingCount) {
        this.watchingCount = watchingCount;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStopTime(String liveStopTime) {
        this.liveStopTime = liveStopTime;
    }

    public String getLiveStopTime() {
        return liveStopTime;
    }

    public void setLiveStartTimeSpan(long liveStartTimeSpan) {
        this.liveStartTimeSpan = liveStartTimeSpan;
    }

    public long getLiveStartTimeSpan() {
        return liveStartTimeSpan;
    }

    public void setLiveStopTimeSpan(long liveStopTimeSpan) {
        this.liveStopTimeSpan = liveStopTimeSpan;
    }

    public long getLiveStopTimeSpan() {
        return liveStopTimeSpan;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public void setShareQRCodeUrl(String shareQRCodeUrl) {
        this.shareQRCodeUrl = shareQRCodeUrl;
    }

    public String getShareQRCodeUrl() {
        return shareQRCodeUrl;
    }

    public void setHcsIp(String hcsIp) {
        this.hcsIp = hcsIp;
    }

    public String getHcsIp() {
        return hcsIp;
    }

    public String getHcsPort() {
        return hcsPort;
    }

    public boolean isAllowMic() {
        return allowMic;
    }

    public void setHcsPort(String hcsPort) {
        this.hcsPort = hcsPort;
    }

    public LuckyGiftPoolEntity getLuckPoolInfo() {
        return luckPoolInfo;
    }

    public void setAllowMic(boolean allowMic) {
        this.allowMic = allowMic;
    }

    public SuperLotteryEntity getSuperExplosionInfo() {
        return superExplosionInfo;
    }

    public void setLuckPoolInfo(LuckyGiftPoolEntity luckPoolInfo) {
        this.luckPoolInfo = luckPoolInfo;
    }

    public NobleExpireInformEntity getNobleExpireInform() {
        return nobleExpireInform;
    }

    public void setSuperExplosionInfo(SuperLotteryEntity superExplosionInfo) {
        this.superExplosionInfo = superExplosionInfo;
    }

    public List<LiveActivityEntity> getLiveActivity() {
        return liveActivity;
    }

    public void setNobleExpireInform(NobleExpireInformEntity nobleExpireInform) {
        this.nobleExpireInform = nobleExpireInform;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    /**
     * The caller's list is kept as is. Later changes to that list show through getLiveActivity,
     * and passing null makes the getter return null.
     */
    public void setLiveActivity(List<LiveActivityEntity> liveActivity) {
        this.liveActivity = liveActivity;
    }

    public String getImUser() {
        return imUser;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public FansJoinMsg getFansGroupJoinMsg() {
        return fansGroupJoinMsg;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public List<LiveActivityEntity> getLiveActivityBottom() {
        return liveActivityBottom;
    }

    public void setFansGroupJoinMsg(FansJoinMsg fansGroupJoinMsg) {
        this.fansGroupJoinMsg = fansGroupJoinMsg;
    }

    /**
     * Like setLiveActivity, this keeps the given list reference without copying it. Null is stored
     * as given.
     */
    public void setLiveActivityBottom(List<LiveActivityEntity> liveActivityBottom) {
        this.liveActivityBottom = liveActivityBottom;
    }

    public ChatMessageEntity.WishInfo getWishInfo() {
        return wishInfo;
    }

    public void setWishInfo(ChatMessageEntity.WishInfo wishInfo) {
        this.wishInfo = wishInfo;
    }

    /**
     * This field is declared after its accessors. Like the other ChatMessageEntity types, it is
     * only held here and never inspected.
     */
    private ChatMessageEntity.WishInfo wishInfo;

    @Override
    public String toString() {
        // The string is built by listing fields one by one. A field shows up only if it is added
        // here by hand. shareQRCodeUrl, fansGroupChannel, redPackList, rightMenuList, showSeat and
        // guardianAdvance are not part of it.
        return "VideoEntity2{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", permission=" + permission +
                ", topicId=" + topicId +
                ", location='" + location + '\'' +
                ", thumb='" + thumb + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logourl='" + logourl + '\'' +
                ", mode=" + mode +
                ", playUrl='" + playUrl + '\'' +
                ", living=" + living +
                ", watchCount=" + watchCount +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", watchingCount=" + watchingCount +
                ", watchId=" + watchId +
                ", liveStartTime='" + liveStartTime + '\'' +
                ", liveStopTime='" + liveStopTime + '\'' +
                ", liveStartTimeSpan=" + liveStartTimeSpan +
                ", liveStopTimeSpan=" + liveStopTimeSpan +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareThumbUrl='" + shareThumbUrl + '\'' +
                ", hcsIp='" + hcsIp + '\'' +
                ", hcsPort='" + hcsPort + '\'' +
                ", luckPoolInfo=" + luckPoolInfo +
                ", superExplosionInfo=" + superExplosionInfo +
                ", allowMic=" + allowMic +
                ", nobleExpireInform=" + nobleExpireInform +
                ", liveActivity=" + liveActivity +
                ", liveActivityBottom=" + liveActivityBottom +
                ", isRobotVideo=" + isRobotVideo +
                ", sentTimeLength=" + sentTimeLength +
                ", topicTitle='" + topicTitle + '\'' +
                ", imUser='" + imUser + '\'' +
                ", extra='" + extra + '\'' +
                ", follow=" + follow +
                ", vip=" + vip +
                ", micConnectUser=" + micConnectUser +
                ", fansGroupJoinMsg=" + fansGroupJoinMsg +
                ", allowSaveAsPay=" + allowSaveAsPay +
                ", horizontal=" + horizontal +
                ", like=" + like +
                ", dislike=" + dislike +
                ", anchor_mall='" + anchor_mall + '\'' +
                ", chat_server_ip='" + chat_server_ip + '\'' +
                ", chat_server_port='" + chat_server_port + '\'' +
                ", popularRedPackModel=" + popularRedPackModel +
                ", wishInfo=" + wishInfo +
                '}';
    }

    /**
     * These public fields have no accessors and sit outside the getter/setter pattern. Of them,
     * only popularRedPackModel appears in toString.
     */
    public ChatMessageEntity.RedEnvelop popularRedPackModel;

    public List<ChatMessageEntity.RedEnvelop> redPackList;

    public List<LiveRightMenuEntity> rightMenuList;
    public boolean showSeat;
    public boolean guardianAdvance;

    /**
     * This nested class is static, so it can be created without a VideoEntity2. Its three fields
     * are public with no accessors or checks.
     */
    public static class LiveRightMenuEntity implements Serializable {
        public String url;
        public String icon;
        public int type;
    }

    /**
     * This nested class is not static, so each instance is tied to an enclosing VideoEntity2 and
     * must be made through one, as outer.new FansJoinMsg(). Serializing it also writes that
     * enclosing object.
     */
    public class FansJoinMsg implements Serializable {

        public long getFid() {
            return fid;
        }

        public void setFid(long fid) {
            this.fid = fid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * taskExpireAt is returned exactly as it was set. Nothing here compares it with the clock
         * or checks that it is positive.
         */
        public long getTaskExpireAt() {
            return taskExpireAt;
        }

        public void setTaskExpireAt(long taskExpireAt) {
            this.taskExpireAt = taskExpireAt;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private long fid;
        private String groupName;
        private long taskExpireAt;
        private int level;
        private int type;

        @Override
        public String toString() {
            // This dump covers all five fields of this nested class and nothing from the enclosing
            // entity.
            return "FansJoinMsg{" +
                    "fid=" + fid +
                    ", groupName='" + groupName + '\'' +
                    ", taskExpireAt=" + taskExpireAt +
                    ", level=" + level +
                    ", type=" + type +
                    '}';
        }
    }
}
