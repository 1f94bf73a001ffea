/*
 * Holds one live or recorded video record as mostly snake_case fields with plain accessors, plus
 * int and string constants that callers compare against those fields. Apart from toString,
 * getVideoEntity2 is the only method that does more than read or write a field. It copies a chosen
 * subset of the fields into a new VideoEntity2, merges the current and next live activities into
 * one list, and turns the followed and vip ints into booleans. The class and its nested
 * AnchorHelperEntity implement Serializable, and toString prints most of the fields for logging.
 */
package com.valvivio.video.bean.video;

import com.talteren.network.bean.studio.SuperLotteryEntity;

import com.talteren.network.bean.studio.LiveActivityEntity;

import com.talteren.network.response.AdListEntity;
import com.talteren.network.response.BannerInfoEntity;
import com.talteren.network.response.TopicEntity;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video2.VideoEntity2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization will write every non-transient
 * field. Each object those fields refer to at runtime must therefore also be serializable,
 * including the nested AnchorHelperEntity.
 */
public class VideoEntity implements Serializable {
    /**
     * IS_PINNED, IS_RECOMMEND, IS_LIVING and SUN_KTV all equal 1, and IS_RECORDING is 0. They are
     * bare ints, so nothing ties a constant to its field, and comparing the wrong field against
     * one still compiles.
     */
    public static final int IS_PINNED = 1;
    public static final int IS_RECOMMEND = 1;
    public static final int IS_LIVING = 1;
    public static final int IS_RECORDING = 0;
    /**
     * Values for mode, which getVideoEntity2 copies through unchanged. The named set is 0, 1, 2
     * and 4. Any other value, such as 3, is stored exactly as given, because setMode does no range
     * check.
     */
    public static final int MODE_VIDEO = 0;
    public static final int MODE_LETV_VIDEO = 4;
    public static final int MODE_PANORAMIC_VIDEO = 2;
    public static final int MODE_AUDIO = 1;
    public static final int SUN_KTV = 1;

    /**
     * Strings for the protocol field. setProtocol stores any string, and getVideoEntity2 does not
     * pass protocol on, so code that holds only the VideoEntity2 cannot tell which of these
     * applies.
     */
    public static final String PROTOCOL_RTMP = "rtmp";
    public static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_AMQP = "amqp";

    public static final int STATUS_GENERATING = 2;         //录像结束，视频正在生成

    /**
     * IS_ACCOMPANY is the value meant for accompany, which getVideoEntity2 does not copy.
     * IS_HORIZONTAL, below, matches horizontal, which it does copy as an int.
     */
    public static final int IS_ACCOMPANY = 1;

    public static final int IS_HORIZONTAL = 1;

    /**
     * The hex item-type values in this group (0x6E through 0x410) are all different from one
     * another. The small values further down are not: IS_PINNED_HEADER and the discover constants
     * reuse 1 to 6, which collide with each other and with IS_PINNED.
     */
    public static final int IS_PINNED_LIST_FIRST_ITEM = 0x9B;
    public static final int IS_PINNED_HOME_CLASSIFY = 0x410;


    //广告条
    public static final int IS_PINNED_ADVERTISEMENT_BAR = 0x9D;
    public static final int IS_PINNED_NO_LIST_FIRST_ITEM = 0x9C;
    public static final int IS_PINNED_LIST_CATEGORY = 0x6E;
    public static final int IS_PINNED_LIST_SORT = 0x78;
    public static final int IS_PINNED_LIST_GIRL = 0x82;
    public static final int IS_PINNED_LIST_SLIDER_BAR = 0x96;
    public static final int IS_PINNED_LIST_SLIDER_BAR2 = 0x97;
    public static final int IS_PINNED_LIST_TITLE_BAR = 0x8C;
    public static final int IS_PINNED_LIST_HOT_VIDEO = 0x401;
    public static final int IS_PINNED_LIST_VIDEO_CATEGIRY = 0x402;
    public static final int IS_PINNED_CHANGE_HEIGHT_ITEM = 0x400;
    public static final int IS_PINNED_LIST_SELECTIVE_PLAYBACK = 0x404;

    /**
     * IS_PINNED_HEADER is 2, the same value as IS_PINNED_DISCOVER_TOPIC. A single int field cannot
     * tell them apart unless the caller knows which list it is in.
     */
    public static final int IS_PINNED_HEADER = 2;

    /**
     * The discover constants run from 1 to 6 in order. IS_PINNED_DISCOVER_ACTIVITY equals
     * IS_PINNED (1), and IS_PINNED_DISCOVER_TOPIC equals IS_PINNED_HEADER (2).
     */
    public final static int IS_PINNED_DISCOVER_ACTIVITY = 1;
    public final static int IS_PINNED_DISCOVER_TOPIC = 2;
    public final static int IS_PINNED_DISCOVER_CHANNEL_HEAD = 3;
    public final static int IS_PINNED_DISCOVER_CHANNEL = 4;
    public final static int IS_PINNED_DISCOVER_RECOMMEND_HEAD = 5;
    public final static int IS_PINNED_DISCOVER_RECOMMEND = 6;

    /**
     * localType and categoryType are public and have no accessors, so other code reads and writes
     * them directly. Neither appears in toString or in getVideoEntity2.
     */
    public int localType;
    public int categoryType;
    /**
     * Unlike the other numeric fields, this is a boxed Long, so it is null until assigned.
     * Unboxing it to a long while it is null throws a NullPointerException.
     */
    public Long rp_etime;
    private String channel_id;

    /**
     * is_sunktv and liveIconType stay on this entity only. allowMic is the one of the three that
     * getVideoEntity2 copies across.
     */
    private int is_sunktv;
    private int liveIconType;
    private boolean allowMic;

    private String anchor_mall;

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    /**
     * 是否是推荐数据
     */
    private int recommend;
    /**
     * Starts as true, so a freshly built entity reports that it has data until setHasData(false)
     * is called.
     */
    private boolean hasData = true;

    private boolean payment;

    private int tad;

    private int like;

    private int dislike;

    private int accompany;

    /**
     * Null until setAnchor_helper is called. getVideoEntity2 does not copy it, so the helper's
     * name, logourl and nickname live only on this object.
     */
    private AnchorHelperEntity anchor_helper;

    /**
     * Backs setImuser and getImuser despite the different name. toString prints it under the key
     * imuser.
     */
    private String new_imuser;

    private int duration;

    private int topic_id;
    private int permission;
    private int port;
    private float gps_latitude;
    private int watch_count;
    private int comment_count;
    private int watching_count;
    private String live_stop_time;
    private String protocol;
    private String play_url;
    private String location;
    private String nickname;
    private float gps_longitude;
    private long live_stop_time_span;
    private String live_start_time;
    /**
     * Null until setWatching_list is called, and the getter returns that same list object. It is
     * printed through the list's own toString and is not copied by getVideoEntity2.
     */
    private List<WatchingUserEntity> watching_list;
    private int living;
    private int followed;
    private long live_start_time_span;
    /**
     * Defaults to -1, so an entity whose distance is never set reports -1 rather than 0.
     */
    private int distance = -1;
    private String title;
    private String logourl;
    private int watchid;
    private int like_count;
    private String name;
    private int gps;
    private int living_status;

    private String chat_server_ip;
    private String chat_server_port;
    private String hcs_ip;
    private String hcs_port;
    private String vid;
    private String thumb;
    private String logo_thumb;
    private int pinned;
    private String share_url;
    private String share_thumb_url;
    private TopicEntity topic;
    private int vip;
    private String living_device;
    private String network_type;
    private int horizontal;
    private int mode;
    private String bgpic;
    private String remarks;
    private String recommend_type;
    private String recommend_name;
    private int status;
    /**
     * is_solo_waiting stays on this entity, while is_robot_video is copied through setRobotVideo
     * in getVideoEntity2.
     */
    private boolean is_solo_waiting;
    private boolean is_robot_video;

    private NobleExpireInformEntity noble_expire_inform;

    public LiveActivityEntity getLive_activity_next() {
        return live_activity_next;
    }

    /**
     * Builds a new VideoEntity2 on every call, so later changes to this entity do not reach
     * earlier results. Only the fields passed below are carried over. Protocol, gps, distance,
     * pinned, status, watching_list, anchor_helper, charitable_donation, password and the others
     * not listed here are left out.
     */
    public VideoEntity2 getVideoEntity2() {
        VideoEntity2 videoEntity2 = new VideoEntity2();

        videoEntity2.setVid(vid);
        videoEntity2.setTopicId(topic_id);
        videoEntity2.setAnchor_mall(anchor_mall);
        videoEntity2.setDislike(dislike);
        videoEntity2.setLike(like);
        videoEntity2.setImuser(new_imuser);
        videoEntity2.setHorizontal(horizontal);
        videoEntity2.setSentTimeLength(sentTimeLength);
        videoEntity2.setRobotVideo(is_robot_video);

        // Collects at most two activities, current first and then next, and skips any that are
        // null. With both set the list holds 2 entries. With only live_activity_next set it holds
        // 1, and that entry sits at index 0. The list holds the same objects this entity refers
        // to.
        List<LiveActivityEntity> liveActivityList = new ArrayList<LiveActivityEntity>();
        if (live_activity != null) {
            liveActivityList.add(live_activity);
        }

        if (live_activity_next != null) {
            liveActivityList.add(live_activity_next);
        }

        videoEntity2.setLiveActivity(liveActivityList);


        videoEntity2.setNobleExpireInform(noble_expire_inform);
        videoEntity2.setAllowMic(allowMic);
        videoEntity2.setSuperExplosionInfo(super_lottery_info);
        videoEntity2.setLuckPoolInfo(luck_pool_info);
        videoEntity2.setHcsIp(hcs_ip);
        videoEntity2.setHcsPort(hcs_port);
        videoEntity2.setShareUrl(share_url);
        videoEntity2.setShareThumbUrl(share_thumb_url);
        videoEntity2.setLiveStartTimeSpan(live_start_time_span);
        videoEntity2.setLiveStopTimeSpan(live_stop_time_span);

        // The start and stop times are passed both as strings and as long spans. The two forms are
        // kept in separate fields, and nothing here checks that they agree.
        videoEntity2.setLiveStartTime(live_start_time);//直播开始时间
        videoEntity2.setLiveStopTime(live_stop_time);//直播结束时间
        videoEntity2.setWatchId(watchid);//观看ID
        videoEntity2.setWatchingCount(watching_count);//直播实时观看数
        videoEntity2.setCommentCount(comment_count);//评论数
        videoEntity2.setLikeCount(like_count);//点赞数
        videoEntity2.setWatchCount(watch_count);//直播总观看人数
        videoEntity2.setLiving(living);//是否正在直播

        videoEntity2.setPlayUrl(play_url);//播放地址
        videoEntity2.setMode(mode);//直播模式

        videoEntity2.setLogourl(logourl);//图片地址
        videoEntity2.setNickname(nickname);//昵称
        videoEntity2.setName(name);//这是主播编号
        videoEntity2.setThumb(thumb);//封面
        videoEntity2.setLocation(location);//位置
        videoEntity2.setPermission(permission);//权限

        videoEntity2.setTitle(title);
        videoEntity2.setHorizontal(horizontal);
        // followed is an int, and only the value 1 becomes true. For example 0, 2 or -1 all become
        // false.
        videoEntity2.setFollow(followed == 1);////判断是否关注
        videoEntity2.setLike(like);////点赞
        videoEntity2.setDislike(dislike);////踩
        videoEntity2.setImuser(new_imuser);
        videoEntity2.setAnchor_mall(anchor_mall);
        videoEntity2.setChat_server_ip(chat_server_ip);
        videoEntity2.setChat_server_port(chat_server_port);
        videoEntity2.setExtra(extra);

        // vip follows the same rule as followed: 1 becomes true, and every other value becomes
        // false.
        videoEntity2.setVip(vip == 1);//是否是VIP用户

        return videoEntity2;
    }

    /**
     * These fields are declared after getVideoEntity2 reads them. Java fields are visible
     * throughout the class body, so their position does not matter.
     */
    private LiveActivityEntity live_activity;

    private LiveActivityEntity live_activity_next;

    private PlayerBenefitActivityEntity charitable_donation;
    private LuckyGiftPoolEntity luck_pool_info;
    private SuperLotteryEntity super_lottery_info;

    private String extra;

    /**
     * A primitive long that defaults to 0. getVideoEntity2 copies it through setSentTimeLength.
     */
    private long sentTimeLength;

    /**
     * Starts as an empty list, so getAdList returns non-null until setAdList(null) is called.
     */
    private List<AdListEntity> adList = new ArrayList<>();
    /**
     * Public and starting empty like adList. It has no accessors, and neither toString nor
     * getVideoEntity2 includes it.
     */
    public List<BannerInfoEntity> banners = new ArrayList<>();

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Named after the field rather than with the usual is or get prefix. setIs_robot_video is its
     * matching setter.
     */
    public boolean is_robot_video() {
        return is_robot_video;
    }

    /**
     * Whatever this stores becomes the second entry, or the only one, in the activity list that
     * getVideoEntity2 builds.
     */
    public void setLive_activity_next(LiveActivityEntity next_activity) {
        this.live_activity_next = next_activity;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setIs_robot_video(boolean is_robot_video) {
        this.is_robot_video = is_robot_video;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public void setNoble_expire_inform(NobleExpireInformEntity noble_expire_inform) {
        this.noble_expire_inform = noble_expire_inform;
    }

    public NobleExpireInformEntity getNoble_expire_inform() {
        return noble_expire_inform;
    }

    public void setIs_solo_waiting(boolean is_solo_waiting) {
        this.is_solo_waiting = is_solo_waiting;
    }

    public boolean isIs_solo_waiting() {
        return is_solo_waiting;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setIs_sunktv(int is_sunktv) {
        this.is_sunktv = is_sunktv;
    }

    public int getIs_sunktv() {
        return is_sunktv;
    }

    public void setLiveIconType(int liveIconType) {
        this.liveIconType = liveIconType;
    }

    public int getLiveIconType() {
        return liveIconType;
    }

    public void setLive_activity(LiveActivityEntity live_activity) {
        this.live_activity = live_activity;
    }

    public LiveActivityEntity getLive_activity() {
        return live_activity;
    }

    public void setAnchor_mall(String anchor_mall) {
        this.anchor_mall = anchor_mall;
    }

    public String getAnchor_mall() {
        return anchor_mall;
    }

    public AnchorHelperEntity getAnchor_helper() {
        return anchor_helper;
    }

    public void setAnchor_helper(AnchorHelperEntity anchor_helper) {
        this.anchor_helper = anchor_helper;
    }

    public int getTad() {
        return tad;
    }

    public void setTad(int tad) {
        this.tad = tad;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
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

    public void setSentTimeLength(long sentTimeLength) {
        this.sentTimeLength = sentTimeLength;
    }

    public long getSentTimeLength() {
        return sentTimeLength;
    }

    public void setAccompany(int accompany) {
        this.accompany = accompany;
    }

    public int getAccompany() {
        return accompany;
    }

    public void setImuser(String imuser) {
        this.new_imuser = imuser;
    }

    public String getImuser() {
        return new_imuser;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_thumb_url(String share_thumb_url) {
        this.share_thumb_url = share_thumb_url;
    }

    public String getShare_thumb_url() {
        return share_thumb_url;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setGps_latitude(float gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public void setLive_stop_time(String live_stop_time) {
        this.live_stop_time = live_stop_time;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setChat_server_ip(String chat_server_ip) {
        this.chat_server_ip = chat_server_ip;
    }

    public void setGps_longitude(float gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setLive_stop_time_span(long live_stop_time_span) {
        this.live_stop_time_span = live_stop_time_span;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setWatching_list(List<WatchingUserEntity> watching_list) {
        this.watching_list = watching_list;
    }

    public void setLive_start_time_span(long live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setWatchid(int watchid) {
        this.watchid = watchid;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLiving_status(int living_status) {
        this.living_status = living_status;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setChat_server_port(String chat_server_port) {
        this.chat_server_port = chat_server_port;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public float getGps_latitude() {
        return gps_latitude;
    }

    public int getPort() {
        return port;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public String getLive_stop_time() {
        return live_stop_time;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLocation() {
        return location;
    }

    public String getChat_server_ip() {
        return chat_server_ip;
    }

    public float getGps_longitude() {
        return gps_longitude;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public long getLive_stop_time_span() {
        return live_stop_time_span;
    }

    public int getLiving() {
        return living;
    }

    public List<WatchingUserEntity> getWatching_list() {
        return watching_list;
    }

    public long getLive_start_time_span() {
        return live_start_time_span;
    }

    /**
     * Returns the raw int despite the is prefix. getVideoEntity2 counts only 1 as followed.
     */
    public int isFollowed() {
        return followed;
    }

    public String getTitle() {
        return title;
    }

    public int getDistance() {
        return distance;
    }

    public int getWatchid() {
        return watchid;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getLiving_status() {
        return living_status;
    }

    public int getGps() {
        return gps;
    }

    public String getVid() {
        return vid;
    }

    public String getChat_server_port() {
        return chat_server_port;
    }

    public int getVip() {
        return vip;
    }

    public String getThumb() {
        return thumb;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setLiving_device(String living_device) {
        this.living_device = living_device;
    }

    public String getLiving_device() {
        return living_device;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setPassword(String pass) {
        this.password = pass;
    }

    public String getPassword() {
        return this.password;
    }

    private String password;

    /**
     * 是否允许连麦
     *
     * @return
     */
    public boolean isAllowMic() {
        return allowMic;
    }

    public void setAllowMic(boolean allowMic) {
        this.allowMic = allowMic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    public TopicEntity getTopic() {
        return topic;
    }

    public void setHcs_ip(String hcs_ip) {
        this.hcs_ip = hcs_ip;
    }

    public String getHcs_ip() {
        return hcs_ip;
    }

    public void setHcs_port(String hcs_port) {
        this.hcs_port = hcs_port;
    }

    public String getHcs_port() {
        return hcs_port;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setLogo_thumb(String logo_thumb) {
        this.logo_thumb = logo_thumb;
    }

    public String getLogo_thumb() {
        return logo_thumb;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }


    /**
     * Neither copied by getVideoEntity2 nor printed by toString. It is reached only through these
     * accessors.
     */
    private int vc_enabled;

    public void setVc_enabled(int vc_enabled) {
        this.vc_enabled = vc_enabled;
    }

    public int getVc_enabled() {
        return vc_enabled;
    }

    public void setCharitable_donation(PlayerBenefitActivityEntity charitable_donation) {
        this.charitable_donation = charitable_donation;
    }

    public PlayerBenefitActivityEntity getCharitable_donation() {
        return charitable_donation;
    }

    public LuckyGiftPoolEntity getLuck_pool_info() {
        return luck_pool_info;
    }

    public void setLuck_pool_info(LuckyGiftPoolEntity luck_pool_info) {
        this.luck_pool_info = luck_pool_info;
    }

    public void setSuper_lottery_info(SuperLotteryEntity super_lottery_info) {
        this.super_lottery_info = super_lottery_info;
    }

    public SuperLotteryEntity getSuper_lottery_info() {
        return super_lottery_info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * entity.
     */
    public List<AdListEntity> getAdList() {
        return adList;
    }

    /**
     * Covers most fields but not all of them: channel_id, is_pk, adList, banners, live_activity,
     * live_activity_next and vc_enabled are among those left out.
     */
    @Override
    public String toString() {
        return "VideoEntity{" +
                "accompany=" + accompany +
                ", topic_id=" + topic_id +
                ", permission=" + permission +
                ", port=" + port +
                ", gps_latitude=" + gps_latitude +
                ", watch_count=" + watch_count +
                ", comment_count=" + comment_count +
                ", watching_count=" + watching_count +
                ", live_stop_time='" + live_stop_time + '\'' +
                ", protocol='" + protocol + '\'' +
                ", play_url='" + play_url + '\'' +
                ", location='" + location + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remarks='" + remarks + '\'' +
                ", gps_longitude=" + gps_longitude +
                ", live_stop_time_span=" + live_stop_time_span +
                ", live_start_time='" + live_start_time + '\'' +
                ", watching_list=" + watching_list +
                ", living=" + living +
                ", followed=" + followed +
                ", live_start_time_span=" + live_start_time_span +
                ", distance=" + distance +
                ", title='" + title + '\'' +
                ", logourl='" + logourl + '\'' +
                ", watchid=" + watchid +
                ", like_count=" + like_count +
                ", name='" + name + '\'' +
                ", gps=" + gps +
                ", living_status=" + living_status +
                ", status=" + status +
                ", chat_server_ip='" + chat_server_ip + '\'' +
                ", chat_server_port='" + chat_server_port + '\'' +
                ", hcs_ip='" + hcs_ip + '\'' +
                ", hcs_port='" + hcs_port + '\'' +
                ", vid='" + vid + '\'' +
                ", thumb='" + thumb + '\'' +
                ", logo_thumb='" + logo_thumb + '\'' +
                ", pinned=" + pinned +
                ", share_url='" + share_url + '\'' +
                ", share_thumb_url='" + share_thumb_url + '\'' +
                ", topic=" + topic +
                ", vip=" + vip +
                ", living_device='" + living_device + '\'' +
                ", network_type='" + network_type + '\'' +
                ", duration=" + duration +
                ", imuser='" + new_imuser + '\'' +
                ", horizontal=" + horizontal +
                ", mode=" + mode +
                ", bgpic='" + bgpic + '\'' +
                ", password='" + password + '\'' +
                ", recommend=" + recommend +
                ", extra='" + extra + '\'' +
                ", sentTimeLength=" + sentTimeLength +
                ", like=" + like +
                ", dislike=" + dislike +
                ", payment=" + payment +
                ", luck_pool_info=" + luck_pool_info +
                ", super_lottery_info=" + super_lottery_info +
                ", allowMic = " + allowMic +
                '}';
    }

    /**
     * Named getIs_pk even though it returns a boolean. setIs_pk is its matching setter.
     */
    public boolean getIs_pk() {
        return is_pk;
    }

    public void setAdList(List<AdListEntity> adList) {
        this.adList = adList;
    }

    public void setIs_pk(boolean is_pk) {
        this.is_pk = is_pk;
    }

    /**
     * 是否PK
     */
    private boolean is_pk;

    /**
     * Static, so an instance keeps no reference to an enclosing VideoEntity. It implements
     * Serializable on its own, so it can be written as part of the outer entity.
     */
    public static class AnchorHelperEntity implements Serializable {
        private String name;
        private String logourl;
        private String nickname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
