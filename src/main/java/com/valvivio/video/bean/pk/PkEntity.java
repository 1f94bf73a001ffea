/*
 * Serializable snapshot of one PK match for two sides, "your" and "otherSide": ids, status, names,
 * vids, logos and scores, several phase timestamps, the result, punishment scores, win counts,
 * per-side rank lists and per-side guess data. Timestamps other than pkGuessEndTime are boxed
 * Longs and pkResult is an Integer, so these read null until set, while the primitive fields read
 * 0 or false. Setters keep references as given and getters return them directly, so lists and
 * guess objects are shared with whoever set them.
 */
package com.valvivio.video.bean.pk;

import com.lorvedor.evlivemodule.parser.pk.PkGuessScoreEntity;

import java.io.Serializable;
import java.util.List;

/**
 * PK基本数据实体类
 */
public class PkEntity implements Serializable {

    /**
     * Primitive flag, false unless set.
     */
    private boolean hidePk;


    /**
     * Held as text and returned exactly as set.
     */
    private String pkId;                //pk的id


    /**
     * A bare int with no constants here, so any value, including the default 0, is stored as
     * given.
     */
    private int pkStatus;               //PK的状态
    /**
     * 盒子名称
     */

    private String yourName;
    private String yourVid;             //盒子id
    private int yourScore;              //盒子当前点赞数（积分数）

    /**
     * The otherSide* and your* groups hold the same kinds of values for the two sides: name,
     * nickname, logo URL and vid.
     */
    private String otherSideName;
    private String otherSideNickname;
    private String otherSideLogourl;
    private String yourNickname;
    private String yourLogourl;
    private String otherSideVid;
    /**
     * Mirrors yourScore for the opposing side; both are plain ints that default to 0.
     */
    private int otherSideScore;

    /**
     * Nullable Long timestamps: unboxing any of them into a long while unset throws
     * NullPointerException, so callers must null-check first.
     */
    private Long pkStartTime;           //PK开始时间
    private Long pkMainEndTime;             //PK主持结束时间
    private Long pkEndTime;             //PK结束时间

    /**
     * Integer rather than int, so a missing result (null) can be told apart from a result of 0.
     */
    private Integer pkResult;           //PK结果

    private Long punishEndTime;        //惩罚截止时间

    /**
     * Both rank lists use the nested User type of PkScoreEntity and are stored by reference, null
     * until set.
     */
    private List<PkScoreEntity.User> otherSideRank;
    private List<PkScoreEntity.User> yourRank;


    /**PK加时的结束时间*/
    private Long pkDelayEndTime;
    /**PK加时的主持结束时间*/
    private Long pkDelayMainEndTime;


    /**PK猜测结束时间*/
    private long pkGuessEndTime;


    /**当前惩罚积分*/
    private int punishCurrentScore;
    /**最大惩罚积分*/
    private int punishMaxScore;


    /**我方赢的总场数*/
    private int yourWinNum;

    /**对方赢的总场数*/
    private int otherSideWinNum;



    /**我方的投票*/
    private PkGuessScoreEntity yourGuess;

    /**对方的投票*/
    private PkGuessScoreEntity otherSideGuess;

    /**
     * None of the setters and getters below validate, copy or convert, so the object holds exactly
     * what was last set.
     */
    public void setHidePk(boolean hidePk) {
        this.hidePk = hidePk;
    }

    public boolean isHidePk() {
        return hidePk;
    }

    public void setYourGuess(PkGuessScoreEntity yourGuess) {
        this.yourGuess = yourGuess;
    }

    public PkGuessScoreEntity getYourGuess() {
        return yourGuess;
    }

    public void setOtherSideGuess(PkGuessScoreEntity otherSideGuess) {
        this.otherSideGuess = otherSideGuess;
    }

    public PkGuessScoreEntity getOtherSideGuess() {
        return otherSideGuess;
    }

    /**
     * Takes a primitive long, unlike the Long-typed end-time setters, so this value is never null
     * and defaults to 0.
     */
    public void setPkGuessEndTime(long pkGuessEndTime) {
        this.pkGuessEndTime = pkGuessEndTime;
    }

    public long getPkGuessEndTime() {
        return pkGuessEndTime;
    }

    public void setYourWinNum(int yourWinNum) {
        this.yourWinNum = yourWinNum;
    }

    public int getYourWinNum() {
        return yourWinNum;
    }

    public void setOtherSideWinNum(int otherSideWinNum) {
        this.otherSideWinNum = otherSideWinNum;
    }

    public int getOtherSideWinNum() {
        return otherSideWinNum;
    }

    /**
     * Nothing here ties punishCurrentScore to punishMaxScore; a current value above the maximum is
     * stored as is.
     */
    public void setPunishCurrentScore(int punishCurrentScore) {
        this.punishCurrentScore = punishCurrentScore;
    }

    public int getPunishCurrentScore() {
        return punishCurrentScore;
    }

    public void setPunishMaxScore(int punishMaxScore) {
        this.punishMaxScore = punishMaxScore;
    }

    public int getPunishMaxScore() {
        return punishMaxScore;
    }

    /**
     * Accepts null and keeps it, so the getter then returns null.
     */
    public void setPkDelayMainEndTime(Long pkDelayMainEndTime) {
        this.pkDelayMainEndTime = pkDelayMainEndTime;
    }

    public Long getPkDelayMainEndTime() {
        return pkDelayMainEndTime;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getYourName() {
        return yourName;
    }

    public void setYourVid(String yourVid) {
        this.yourVid = yourVid;
    }

    public String getYourVid() {
        return yourVid;
    }

    /**
     * No clamping: negative or very large scores are stored as given.
     */
    public void setYourScore(int yourScore) {
        this.yourScore = yourScore;
    }

    public int getYourScore() {
        return yourScore;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public void setOtherSideNickname(String otherSideNickname) {
        this.otherSideNickname = otherSideNickname;
    }

    public String getOtherSideNickname() {
        return otherSideNickname;
    }

    public void setOtherSideLogourl(String otherSideLogourl) {
        this.otherSideLogourl = otherSideLogourl;
    }

    public String getOtherSideLogourl() {
        return otherSideLogourl;
    }

    public void setYourNickname(String yourNickname) {
        this.yourNickname = yourNickname;
    }

    public String getYourNickname() {
        return yourNickname;
    }

    public void setYourLogourl(String yourLogourl) {
        this.yourLogourl = yourLogourl;
    }

    public String getYourLogourl() {
        return yourLogourl;
    }

    public void setOtherSideVid(String otherSideVid) {
        this.otherSideVid = otherSideVid;
    }

    public String getOtherSideVid() {
        return otherSideVid;
    }

    public void setOtherSideScore(int otherSideScore) {
        this.otherSideScore = otherSideScore;
    }

    public int getOtherSideScore() {
        return otherSideScore;
    }

    /**
     * Passing null clears the start time; the getter returns the boxed value without any default.
     */
    public void setPkStartTime(Long pkStartTime) {
        this.pkStartTime = pkStartTime;
    }

    public Long getPkStartTime() {
        return pkStartTime;
    }

    public void setPkMainEndTime(Long pkMainEndTime) {
        this.pkMainEndTime = pkMainEndTime;
    }

    public Long getPkMainEndTime() {
        return pkMainEndTime;
    }

    public void setPkEndTime(Long pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public Long getPkEndTime() {
        return pkEndTime;
    }

    public void setPkResult(Integer pkResult) {
        this.pkResult = pkResult;
    }

    public Integer getPkResult() {
        return pkResult;
    }

    public void setPunishEndTime(Long punishEndTime) {
        this.punishEndTime = punishEndTime;
    }

    public Long getPunishEndTime() {
        return punishEndTime;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getOtherSideRank.
     */
    public void setOtherSideRank(List<PkScoreEntity.User> otherSideRank) {
        this.otherSideRank = otherSideRank;
    }

    public List<PkScoreEntity.User> getOtherSideRank() {
        return otherSideRank;
    }

    /**
     * Same reference handling as setOtherSideRank.
     */
    public void setYourRank(List<PkScoreEntity.User> yourRank) {
        this.yourRank = yourRank;
    }

    public List<PkScoreEntity.User> getYourRank() {
        return yourRank;
    }

    /**
     * Prints every field, including the nested lists and guess objects through their own toString.
     * Null values print as null, and null strings inside quotes print as 'null'.
     */
    @Override
    public String toString() {
        return "PkEntity{" +
                "hidePk=" + hidePk +
                ", pkId='" + pkId + '\'' +
                ", pkStatus=" + pkStatus +
                ", yourName='" + yourName + '\'' +
                ", yourVid='" + yourVid + '\'' +
                ", yourScore=" + yourScore +
                ", otherSideName='" + otherSideName + '\'' +
                ", otherSideNickname='" + otherSideNickname + '\'' +
                ", otherSideLogourl='" + otherSideLogourl + '\'' +
                ", yourNickname='" + yourNickname + '\'' +
                ", yourLogourl='" + yourLogourl + '\'' +
                ", otherSideVid='" + otherSideVid + '\'' +
                ", otherSideScore=" + otherSideScore +
                ", pkStartTime=" + pkStartTime +
                ", pkMainEndTime=" + pkMainEndTime +
                ", pkEndTime=" + pkEndTime +
                ", pkResult=" + pkResult +
                ", punishEndTime=" + punishEndTime +
                ", otherSideRank=" + otherSideRank +
                ", yourRank=" + yourRank +
                ", pkDelayEndTime=" + pkDelayEndTime +
                ", pkDelayMainEndTime=" + pkDelayMainEndTime +
                ", pkGuessEndTime=" + pkGuessEndTime +
                ", punishCurrentScore=" + punishCurrentScore +
                ", punishMaxScore=" + punishMaxScore +
                ", yourWinNum=" + yourWinNum +
                ", otherSideWinNum=" + otherSideWinNum +
                ", yourGuess=" + yourGuess +
                ", otherSideGuess=" + otherSideGuess +
                '}';
    }

    /**
     * Accepts null like the other boxed end times, which leaves the delayed end unset.
     */
    public void setPkDelayEndTime(Long pkDelayEndTime) {
        this.pkDelayEndTime = pkDelayEndTime;
    }

    public Long getPkDelayEndTime() {
        return pkDelayEndTime;
    }
}
