/*
 * Collects the outcome of one pk: each side's name, score, win count and rank list, a result code,
 * the end and punishment end times, revenge eligibility and timeouts, and punishment score
 * progress. Every field is plain mutable state behind paired accessors, with no derived values or
 * checks, so whoever fills it must keep the scores and pkResult consistent. The rank lists reuse
 * PkScoreEntity.User, so a result and a score update share one user shape.
 */
package com.valvivio.video.bean.pk;

import java.util.List;

/**
 * pk结果
 */

public class PkResultEntity {
    /**
     * This is a boxed Long, unlike the primitive time fields in other pk entities, so it is null
     * until set and unboxing it to a long then throws a NullPointerException.
     */
    private Long pkEndTime;
    /**
     * This is a String, while PkMatchEntity and PkToggleMode keep the pk id as an int.
     */
    private String pkId;//pkid
    private boolean isRevenge;//是否是复仇
    private String yourName;//您的name
    private int yourScore;//您的得分
    private int yourWinNum;
    private String otherSideName;//对方的name
    private int otherSideScore;//对方得分
    private int otherSideWinNum;
    private boolean canRevenge;//是否能够复仇
    /**
     * This is also boxed, so null means no end time was set, and callers must check for it before
     * unboxing.
     */
    private Long punishEndTime;//惩罚结束时间
    /**
     * Because it is a boxed Integer, null stays distinct from every result code, and the class
     * gives its values no meaning.
     */
    private Integer pkResult;//pk结果
    /**
     * The setter keeps the caller's list and the getter returns that same list, so a change made
     * through either reference shows in both.
     */
    private List<PkScoreEntity.User> yourRank;
    private List<PkScoreEntity.User> otherSideRank;
    /**
     * The current and maximum punishment scores are separate ints, and nothing keeps the current
     * score within the maximum.
     */
    private int punishCurrentScore;//惩罚当前分数
    private int punishMaxScore;//惩罚分数上限

    /**
     * These are two separate timeout values, and the class fixes no unit for them.
     */
    private int revengeApplyTimeout;//发起复仇再次复仇时间限制
    private int revengeConfirmTimeout;//复仇再次复仇确认时间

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

    public void setPkEndTime(Long pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public Long getPkEndTime() {
        return pkEndTime;
    }

    public void setOtherSideRank(List<PkScoreEntity.User> otherSideRank) {
        this.otherSideRank = otherSideRank;
    }

    public List<PkScoreEntity.User> getOtherSideRank() {
        return otherSideRank;
    }

    public void setYourRank(List<PkScoreEntity.User> yourRank) {
        this.yourRank = yourRank;
    }

    public List<PkScoreEntity.User> getYourRank() {
        return yourRank;
    }

    public void setRevengeApplyTimeout(int revengeApplyTimeout) {
        this.revengeApplyTimeout = revengeApplyTimeout;
    }

    public int getRevengeApplyTimeout() {
        return revengeApplyTimeout;
    }

    public void setRevengeConfirmTimeout(int revengeConfirmTimeout) {
        this.revengeConfirmTimeout = revengeConfirmTimeout;
    }

    public int getRevengeConfirmTimeout() {
        return revengeConfirmTimeout;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getYourName() {
        return yourName;
    }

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

    public void setOtherSideScore(int otherSideScore) {
        this.otherSideScore = otherSideScore;
    }

    public int getOtherSideScore() {
        return otherSideScore;
    }

    public void setCanRevenge(boolean canRevenge) {
        this.canRevenge = canRevenge;
    }

    public boolean isCanRevenge() {
        return canRevenge;
    }

    public void setPunishEndTime(Long punishEndTime) {
        this.punishEndTime = punishEndTime;
    }

    /**
     * The string covers only pkId, the revenge flag, names, scores, canRevenge, punishEndTime and
     * pkResult, so win counts, ranks, end time, punishment scores and timeouts never appear in it.
     */
    @Override
    public String toString() {
        return "PkResultEntity{" +
                "pkId='" + pkId + '\'' +
                ", isRevenge=" + isRevenge +
                ", yourName='" + yourName + '\'' +
                ", yourScore=" + yourScore +
                ", otherSideName='" + otherSideName + '\'' +
                ", otherSideScore=" + otherSideScore +
                ", canRevenge=" + canRevenge +
                ", punishEndTime=" + punishEndTime +
                ", pkResult=" + pkResult +
                '}';
    }

    public Long getPunishEndTime() {
        return punishEndTime;
    }

    public void setPkResult(Integer pkResult) {
        this.pkResult = pkResult;
    }

    public Integer getPkResult() {
        return pkResult;
    }
}
