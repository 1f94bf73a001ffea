/*
 * Holds one message as a flat record: an int type plus many optional payload fields. Most payload
 * fields are private with getters only, and a few are public and can be assigned directly. The
 * nested static classes define payload shapes, and RunwayEntity and TopRunway nest further types
 * of their own. Reference payloads that were never assigned stay null and primitives stay zero or
 * false, so a reader calls the getter it needs and checks the result for null. Every nested class
 * implements Serializable, and WishInfo is also Android Parcelable, with a write order that its
 * Parcel constructor must mirror.
 */
package com.valvivio.video.bean.socket;

import android.os.Parcel;
import android.os.Parcelable;
import com.valvivio.video.bean.chat.ShutupMsgEntity;
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;

import com.talteren.network.bean.AnchorTaskEntity;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.TaskMessageEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.link_mic.MicApplyEntity;
import com.valvivio.video.bean.link_mic.MicAssistConfirmEntity;
import com.valvivio.video.bean.link_mic.MicChannelEntity;
import com.valvivio.video.bean.link_mic.MicStartEntity;
import com.valvivio.video.bean.link_mic.MicStopEntity;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;
import com.lorvedor.evlivemodule.parser.pk.PkAssignConfirmTimeout;
import com.valvivio.video.bean.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.pk.PkRefuseEntity;
import com.valvivio.video.bean.pk.PkRevengeAcceptEntity;
import com.valvivio.video.bean.pk.PkRevengeApplyEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity;
import com.valvivio.video.bean.pk.PkToggleMode;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.video.VideoSwitchEntity;
import com.lorvedor.module.livestudio.bean.message.KickUserMessage;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.valvivio.video.bean.serverparam.GrabBenchList;
import com.valvivio.video.mvp.bean.ContributorListBean;
import java.io.Serializable;
import java.util.List;

public class ChatMessageEntity implements Serializable {
    /**
     * Kept only as a raw int with no setter. This class holds no mapping from its value to which
     * payload field is filled.
     */
    private int type;
    /**
     * These five public fields and video_modify_price skip the getter pattern, so any code holding
     * the message can read or replace them directly.
     */
    public RedEnvelop popularRedPack;
    public RedEnvelop giftRedPack;
    public PkChipReward pk_guess_reward;
    public RecorderSeatChange livingShowSeat;
    public GrabSeatChanged seatOrderChanged;
    private MicApplyEntity micApplyEntity;
    private MicAssistConfirmEntity micAssistConfirmEntity;
    private MicChannelEntity micChannelEntity;
    private MicStartEntity micStartEntity;
    private MicStopEntity micStopEntity;
    private BarrageEntity barrage;
    private AuthorMsg authormsg;
    private RunwayEntity runway;
    private TopRunway top_runway;
    private OneToOneEntity solo_inform;
    private ChatMessageEntity.GuardInfo guardInfo;
    private ChatMessageEntity.GiftAwardEntity giftAward;
    private ExplosionlotteryEntity explosionlottery;
    private NobleOpenMessageEntity buy_noble_msg;
    private GuardianUpgradeEntity guardian_upgrade;
    private VideoSwitchEntity videoswitch;
    private KickUserMessage kicked_out_room;
    private ShutupMsgEntity shutup;
    private ChatMessageEntity.LevelMessageEntity level_msg;
    private PkMatchEntity pk_match;
    private PkRefuseEntity pk_reject;
    private PkChannelEntity pk_channel;
    private PkInfoEntity pk_info;
    private PkScoreEntity pk_score;
    private PkCanncelPulishEntity cancel_punish;
    private PkTimeoutEntity pk_match_timeout;
    private PkExeceptionEntity pk_end_exception;
    private PkEndEntity pk_end;
    private PkRevengeAcceptEntity pk_revenge_accept;
    private PkRevengeApplyEntity pk_revenge_apply;
    /**
     * Uses PkMatchEntity, the same type as pk_match, so the two payloads differ only by field
     * name; code telling them apart must use the getter, not the object's class.
     */
    private PkMatchEntity pk_assign_invite;
    private PkAssignReject pk_assign_reject;
    private PkAssignConfirmTimeout pk_assign_confirm_timeout;
    private PkToggleMode pk_toggle_mode;
    private PunishScoreEntity pk_punish_score;
    private PkGuessPushEntity pk_guess_push;
    private PkGuessEndEntity pk_guess_end;
    private PkResultEntity pk_result;
    private FansGroupTask fans_group_task;
    private ChatMessageEntity.FansGroupJoin fans_group_join;
    /**
     * bench_start, bench_info and bench_result all hold GrabBench, so only the field a value sits
     * in tells them apart.
     */
    private GrabBench bench_start;
    private GrabBench bench_info;
    private GrabBench bench_result;
    private ChatMessageEntity.WishReward wish_reward;
    public VideoModifyPrice video_modify_price;
    /**
     * sys_msg, name and content are top-level strings, separate from the fields with the same
     * names inside payloads such as TopRunway.
     */
    private String sys_msg;
    private String name;
    private String content;
    /**
     * These counts are ints that read 0 when never assigned, so a real 0 cannot be told apart from
     * an absent value; an int tops out at 2,147,483,647.
     */
    private int watchCount;
    private int likeCount;
    private int commentCount;
    /**
     * Reads false when never assigned.
     */
    private boolean allowSaveAsPay;
    private TaskMessageEntity task_complete;
    /**
     * The imports bring in an AnchorTaskEntity and a SoloQuestionEntity from other packages.
     * Inside this class, though, the simple names resolve to the nested classes declared below,
     * and the ChatMessageEntity. prefix states that choice explicitly.
     */
    private ChatMessageEntity.AnchorTaskEntity anchor_task;
    private ChatMessageEntity.RefreshAnchorTaskEntity refresh_anchor_task;
    private ChatMessageEntity.SoloQuestionEntity soloquestion;

    public int getType() {
        return type;
    }

    public MicApplyEntity getMicApplyEntity() {
        return micApplyEntity;
    }

    public MicAssistConfirmEntity getMicAssistConfirmEntity() {
        return micAssistConfirmEntity;
    }

    public MicChannelEntity getMicChannelEntity() {
        return micChannelEntity;
    }

    public MicStartEntity getMicStartEntity() {
        return micStartEntity;
    }

    public MicStopEntity getMicStopEntity() {
        return micStopEntity;
    }

    public BarrageEntity getBarrage() {
        return barrage;
    }

    public AuthorMsg getAuthormsg() {
        return authormsg;
    }

    public RunwayEntity getRunway() {
        return runway;
    }

    public TopRunway getTop_runway() {
        return top_runway;
    }

    public OneToOneEntity getSolo_inform() {
        return solo_inform;
    }

    public ChatMessageEntity.GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public ChatMessageEntity.GiftAwardEntity getGiftAward() {
        return giftAward;
    }

    public ExplosionlotteryEntity getExplosionlottery() {
        return explosionlottery;
    }

    public NobleOpenMessageEntity getBuy_noble_msg() {
        return buy_noble_msg;
    }

    public GuardianUpgradeEntity getGuardian_upgrade() {
        return guardian_upgrade;
    }

    public VideoSwitchEntity getVideoswitch() {
        return videoswitch;
    }

    public KickUserMessage getKicked_out_room() {
        return kicked_out_room;
    }

    public ShutupMsgEntity getShutup() {
        return shutup;
    }

    public ChatMessageEntity.LevelMessageEntity getLevel_msg() {
        return level_msg;
    }

    public PkMatchEntity getPk_match() {
        return pk_match;
    }

    public PkRefuseEntity getPk_reject() {
        return pk_reject;
    }

    public PkChannelEntity getPk_channel() {
        return pk_channel;
    }

    public PkInfoEntity getPk_info() {
        return pk_info;
    }

    public PkScoreEntity getPk_score() {
        return pk_score;
    }

    public PkCanncelPulishEntity getCancel_punish() {
        return cancel_punish;
    }

    public PkTimeoutEntity getPk_match_timeout() {
        return pk_match_timeout;
    }

    public PkExeceptionEntity getPk_end_exception() {
        return pk_end_exception;
    }

    public PkEndEntity getPk_end() {
        return pk_end;
    }

    public PkRevengeAcceptEntity getPk_revenge_accept() {
        return pk_revenge_accept;
    }

    public PkRevengeApplyEntity getPk_revenge_apply() {
        return pk_revenge_apply;
    }

    public PkMatchEntity getPk_assign_invite() {
        return pk_assign_invite;
    }

    public PkAssignReject getPk_assign_reject() {
        return pk_assign_reject;
    }

    public PkAssignConfirmTimeout getPk_assign_confirm_timeout() {
        return pk_assign_confirm_timeout;
    }

    public PkToggleMode getPk_toggle_mode() {
        return pk_toggle_mode;
    }

    public PunishScoreEntity getPk_punish_score() {
        return pk_punish_score;
    }

    public PkGuessPushEntity getPk_guess_push() {
        return pk_guess_push;
    }

    public PkGuessEndEntity getPk_guess_end() {
        return pk_guess_end;
    }

    public PkResultEntity getPk_result() {
        return pk_result;
    }

    public FansGroupTask getFans_group_task() {
        return fans_group_task;
    }

    public ChatMessageEntity.FansGroupJoin getFans_group_join() {
        return fans_group_join;
    }

    public GrabBench getBench_start() {
        return bench_start;
    }

    public GrabBench getBench_info() {
        return bench_info;
    }

    public GrabBench getBench_result() {
        return bench_result;
    }

    public ChatMessageEntity.WishReward getWish_reward() {
        return wish_reward;
    }

    public String getSys_msg() {
        return sys_msg;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public TaskMessageEntity getTask_complete() {
        return task_complete;
    }

    /**
     * Returns the nested AnchorTaskEntity, which carries only a name, not the imported type with
     * the same simple name.
     */
    public ChatMessageEntity.AnchorTaskEntity getAnchor_task() {
        return anchor_task;
    }

    public ChatMessageEntity.RefreshAnchorTaskEntity getRefresh_anchor_task() {
        return refresh_anchor_task;
    }

    public ChatMessageEntity.SoloQuestionEntity getSoloquestion() {
        return soloquestion;
    }

    /**
     * A single-string payload with no setter.
     */
    public static class AuthorMsg implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    public static class AnchorTaskEntity implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Holds the sender's profile plus the text for one barrage payload. Its int level and type
     * fields read 0 when absent, and only nickname has a setter.
     */
    public static class BarrageEntity implements Serializable {
        private String name;
        /**
         * Stored as an int, so code testing it compares numbers rather than reading a boolean
         * flag.
         */
        private int only_barrage;
        private String nickname;
        private String content;
        private String logo;
        private int level;
        private int vip_level;
        private int anchor_level;
        private int noble_level;
        private int guardian_type;
        private boolean live_stealth;

        public String getNickname() {
            return nickname;
        }

        /**
         * The only setter in BarrageEntity. It replaces the nickname in place, so every holder of
         * this same object sees the new value.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public int getLevel() {
            return level;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getAnchor_level() {
            return anchor_level;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public int getGuardian_type() {
            return guardian_type;
        }

        public boolean isLive_stealth() {
            return live_stealth;
        }

        public String getName() {
            return name;
        }

        public int getOnly_barrage() {
            return only_barrage;
        }
    }

    /**
     * Its type field is separate from, and unrelated in code to, the outer message's type.
     */
    public static class FansGroupJoin implements Serializable {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class GiftAwardEntity implements Serializable {
        private String name;
        /**
         * ecoin is a String, so arithmetic on it needs a parse such as Long.parseLong first, which
         * throws NumberFormatException on empty or non-numeric text.
         */
        private String ecoin;
        private boolean explosion;
        /**
         * A plain int; nothing in this class limits it to the range 0 to 100.
         */
        private int percentage;

        public String getName() {
            return name;
        }

        public String getEcoin() {
            return ecoin;
        }

        public boolean isExplosion() {
            return explosion;
        }

        public int getPercentage() {
            return percentage;
        }
    }

    public static class GuardInfo implements Serializable {
        private String user_name;
        private int guardian_type;
        private String nickname;
        private String guardian_title;

        public String getUser_name() {
            return user_name;
        }

        public int getGuardian_type() {
            return guardian_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGuardian_title() {
            return guardian_title;
        }
    }

    public static class LevelMessageEntity implements Serializable {
        private String name;
        private int level_type;
        private int level;
        private boolean whole_room;
        private boolean animation;
        /**
         * A list of HtmlStyleEntity that is null, not empty, when never assigned. The getter
         * returns this same list, so changes made through it show up in this object.
         */
        private List<HtmlStyleEntity> msg_html;
        /**
         * color is an int here, while TopRunway.Detail stores color as a String.
         */
        private int color;
        private String string;

        public String getName() {
            return name;
        }

        public int getLevel_type() {
            return level_type;
        }

        public int getLevel() {
            return level;
        }

        public boolean isWhole_room() {
            return whole_room;
        }

        public boolean isAnimation() {
            return animation;
        }

        public List<HtmlStyleEntity> getMsg_html() {
            return msg_html;
        }

        public int getColor() {
            return color;
        }

        public String getString() {
            return string;
        }
    }

    /**
     * All fields are public and mutable. Comparable lets sorted collections and Collections.sort
     * order envelopes through compareTo.
     */
    public static class RedEnvelop implements Serializable, Comparable<RedEnvelop> {
        public int type;
        public long time;
        public long endTime;
        public int multiple;
        public int duration;
        public String code;
        public String title;
        public int coin;
        public String logoUrl;

        /** The one that ends first comes first. */
        @Override
        public int compareTo(RedEnvelop other) {
            // Compares only the time field, in ascending order. With times 5 and 9, Long.compare
            // returns a negative value, so 5 sorts first, and equal times give 0. Long.compare
            // avoids the overflow that subtracting two longs and casting to int could cause. A
            // null argument throws NullPointerException.
            return Long.compare(time, other.time);
        }
    }

    /**
     * balance is a String, so any numeric comparison needs parsing first.
     */
    public static class RefreshAnchorTaskEntity implements Serializable {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }

    /**
     * Mixes public fields (hide_app_list, level, number) with private fields that have getters
     * only. data nests a SurpassEntity that also has from, to, vid and run_msg_format, and nothing
     * here keeps the two copies equal.
     */
    public static class RunwayEntity implements Serializable {
        public String hide_app_list;
        private String from;
        private String to;
        private String run_msg_format;
        public int level;
        private int goodsid;
        public String number;
        private ChatMessageEntity.SurpassEntity data;
        private String vid;
        private int video_permission;
        private int run_type;
        /**
         * isroom is a String, not a boolean, so callers compare it as text.
         */
        private String isroom;
        private String run_msg;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getRun_msg_format() {
            return run_msg_format;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public ChatMessageEntity.SurpassEntity getData() {
            return data;
        }

        public String getVid() {
            return vid;
        }

        public int getVideo_permission() {
            return video_permission;
        }

        public int getRun_type() {
            return run_type;
        }

        public String getIsroom() {
            return isroom;
        }

        public String getRun_msg() {
            return run_msg;
        }
    }

    /**
     * The nested type that the soloquestion field uses. price is an int and reads 0 when absent.
     */
    public static class SoloQuestionEntity implements Serializable {
        private int price;
        private String title;
        private String content;

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class SurpassEntity implements Serializable {
        private String vid;
        private String run_msg_format;
        private String from;
        private String to;
        public String number;
        public int level;
        public String tool_logo;
        private boolean stealth;
        private String fromLogourl;
        private String rankTypeText;
        private int rank;

        public String getVid() {
            return vid;
        }

        public String getRun_msg_format() {
            return run_msg_format;
        }

        public String getFrom() {
            return from;
        }

        /**
         * The only setter in SurpassEntity, so from is the one field a receiver can rewrite after
         * the object is filled.
         */
        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        /**
         * Named getStealth rather than isStealth, unlike the other boolean getters in this file.
         */
        public boolean getStealth() {
            return stealth;
        }

        public String getFromLogourl() {
            return fromLogourl;
        }

        public String getRankTypeText() {
            return rankTypeText;
        }

        public int getRank() {
            return rank;
        }
    }

    /**
     * Carries text both as the plain detail string and as detail_html, a list of color and string
     * pairs. The two are independent fields, and nothing keeps them in step.
     */
    public static class TopRunway implements Serializable {
        private int type;
        private String sys_msg;
        private String name;
        private String content;
        private String nick_name;
        private String detail;
        private List<Detail> detail_html;
        private String game_name;
        private String behavior;
        /**
         * win_game_coin is a String, so numeric use needs parsing first.
         */
        private String win_game_coin;

        public int getType() {
            return type;
        }

        public String getSys_msg() {
            return sys_msg;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getDetail() {
            return detail;
        }

        public List<Detail> getDetail_html() {
            return detail_html;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getBehavior() {
            return behavior;
        }

        public String getWin_game_coin() {
            return win_game_coin;
        }

        /**
         * Here color is a String, unlike the int color in LevelMessageEntity.
         */
        public static class Detail implements Serializable {
            private String color;
            private String string;

            public String getColor() {
                return color;
            }

            public String getString() {
                return string;
            }
        }
    }

    /**
     * The only class in this file that is Parcelable as well as Serializable, so it can travel in
     * an Android Bundle or Intent as Parcel data.
     */
    public static class WishInfo implements Serializable, Parcelable {
        private String giftPic;
        private String giftName;
        /**
         * totalNum is a long while currentNum is an int. boostPeople is a separate count and is
         * not derived from the size of boostPeopleList.
         */
        private long totalNum;
        private int currentNum;
        private List<String> boostPeopleList;
        private int boostPeople;
        private int wishId;
        private boolean active;
        private long expireAt;

        /**
         * A no-argument constructor, so instances can be made without a Parcel; the fields then
         * stay null, zero or false.
         */
        public WishInfo() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel data has no field
         * names, so reordering or adding a field on only one side shifts every later value.
         */
        protected WishInfo(Parcel in) {
            giftPic = in.readString();
            giftName = in.readString();
            totalNum = in.readLong();
            currentNum = in.readInt();
            // createStringArrayList pairs with writeStringList and gives back null when a null
            // list was written.
            boostPeopleList = in.createStringArrayList();
            boostPeople = in.readInt();
            wishId = in.readInt();
            // A boolean crosses the Parcel as one byte, 1 for true and 0 for false; any nonzero
            // byte reads back as true.
            active = in.readByte() != 0;
            expireAt = in.readLong();
        }

        /**
         * The write order is the contract for the Parcel constructor: giftPic, giftName, totalNum,
         * currentNum, boostPeopleList, boostPeople, wishId, active, expireAt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(giftPic);
            dest.writeString(giftName);
            dest.writeLong(totalNum);
            dest.writeInt(currentNum);
            dest.writeStringList(boostPeopleList);
            dest.writeInt(boostPeople);
            dest.writeInt(wishId);
            dest.writeByte((byte) (active ? 1 : 0));
            dest.writeLong(expireAt);
        }

        /**
         * Returning 0 declares that the Parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR by name to rebuild WishInfo objects and arrays.
         * newArray only allocates the array, leaving every slot null.
         */
        public static final Creator<WishInfo> CREATOR = new Creator<WishInfo>() {
            @Override
            public WishInfo createFromParcel(Parcel in) {
                return new WishInfo(in);
            }

            @Override
            public WishInfo[] newArray(int size) {
                return new WishInfo[size];
            }
        };

        public String getGiftPic() {
            return giftPic;
        }

        public String getGiftName() {
            return giftName;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public List<String> getBoostPeopleList() {
            return boostPeopleList;
        }

        public int getBoostPeople() {
            return boostPeople;
        }

        public int getWishId() {
            return wishId;
        }

        public boolean isActive() {
            return active;
        }

        public long getExpireAt() {
            return expireAt;
        }
    }

    /**
     * Has no fields, so a wish_reward payload tells a reader only whether it is null or not.
     */
    public static class WishReward implements Serializable {

    }

    /**
     * expireAt is a long that reads 0 when never assigned; this class fixes no unit for it.
     */
    public static class FansGroupTask implements Serializable {
        private long expireAt;

        public long getExpireAt() {
            return expireAt;
        }
    }

    /**
     * All fields are public and mutable, and this class does not check that startTime comes before
     * endTime.
     */
    public static class GrabBench implements Serializable {
        public int benchId;
        public long startTime;
        public long endTime;
        public List<GrabBenchList> benchNoList;
    }

    /**
     * showSeat reads false when never assigned.
     */
    public static class RecorderSeatChange implements Serializable {
        public boolean showSeat;
    }

    /**
     * userRanks is null, not empty, when never assigned.
     */
    public static class GrabSeatChanged implements Serializable {
        public List<ContributorListBean> userRanks;
    }
}
