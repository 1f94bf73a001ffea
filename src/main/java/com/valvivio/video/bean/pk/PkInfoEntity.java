/*
 * Timing and identity data for a running PK: pkId, a revenge flag, start, guess-end, host-end,
 * final-end and delayed end times, a heartbeat frequency, both sides' names, vids and win counts,
 * and guess data for the from and to sides. Unlike PkEntity, every time here is a primitive long,
 * so unset times read 0 rather than null. Each field has one setter and one getter, except
 * delayMainEndTime, which has two setter overloads.
 */
package com.valvivio.video.bean.pk;

import com.lorvedor.evlivemodule.parser.pk.PkGuessScoreEntity;

public class PkInfoEntity {

    private boolean hidePk;
    /**
     * The field is named isRevenge, but setRevenge/isRevenge expose a bean property named revenge,
     * so field-based and accessor-based mapping see different names.
     */
    private boolean isRevenge;

    private String pkId;


    /**
     * All time fields are primitive longs, and nothing here enforces an order such as startTime
     * before mainEndTime before endTime.
     */
    private long startTime;

    private long pkGuessEndTime;
    private long mainEndTime;//pk主持倒计时时间

    private long delayMainEndTime;
    private long endTime;   //PK最终结束时间

    private long delayEndTime;
    /**
     * Stored as given, with no unit conversion; it reads 0 until set.
     */
    private long heartBeatFrequency;//上传心跳频率


    /**
     * otherName/otherNickName and nameOtherSide are separate fields with separate accessors, so
     * setting one does not update the other.
     */
    private String otherName;
    private String otherNickName;
    private String nameOtherSide;
    private String nameYou;

    private String yourVid;

    private String otherSideVid;
    private int yourWinNum;
    private int otherSideWinNum;


    private String nickNameYou;

    /**
     * fromGuess and toGuess are stored by reference and may be null; toString prints them through
     * their own toString.
     */
    private PkGuessScoreEntity fromGuess;
    private PkGuessScoreEntity toGuess;

    public void setHidePk(boolean hidePk) {
        this.hidePk = hidePk;
    }

    public boolean isHidePk() {
        return hidePk;
    }


    public void setFromGuess(PkGuessScoreEntity fromGuess) {
        this.fromGuess = fromGuess;
    }

    public PkGuessScoreEntity getFromGuess() {
        return fromGuess;
    }

    public void setToGuess(PkGuessScoreEntity toGuess) {
        this.toGuess = toGuess;
    }

    public PkGuessScoreEntity getToGuess() {
        return toGuess;
    }

    public void setNickNameYou(String nickNameYou) {
        this.nickNameYou = nickNameYou;
    }

    public String getNickNameYou() {
        return nickNameYou;
    }

    public void setYourVid(String yourVid) {
        this.yourVid = yourVid;
    }

    public String getYourVid() {
        return yourVid;
    }


    public void setOtherSideVid(String otherSideVid) {
        this.otherSideVid = otherSideVid;
    }

    public String getOtherSideVid() {
        return otherSideVid;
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

    public void setNameYou(String nameYou) {
        this.nameYou = nameYou;
    }

    public String getNameYou() {
        return nameYou;
    }

    public String getNameOtherSide() {
        return nameOtherSide;
    }

    /**
     * Primitive overload of the setter; the Long overload further down makes the same assignment
     * after unboxing.
     */
    public void setDelayMainEndTime(long delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }

    /**
     * Returns a boxed Long built from the primitive field, so it is never null; an unset value
     * comes back as 0L.
     */
    public Long getDelayMainEndTime() {
        return delayMainEndTime;
    }

    public void setNameOtherSide(String nameOtherSide) {
        this.nameOtherSide = nameOtherSide;
    }

    public long getDelayEndTime() {
        return delayEndTime;
    }

    /**
     * Unboxes its argument into the long field, so passing null throws NullPointerException. A
     * call with a plain long such as 5L binds to the primitive overload instead.
     */
    public void setDelayMainEndTime(Long delayMainEndTime) {
        this.delayMainEndTime = delayMainEndTime;
    }


    public String getOtherName() {
        return otherName;
    }

    public void setDelayEndTime(long delayEndTime) {
        this.delayEndTime = delayEndTime;
    }


    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public long getHeartBeatFrequency() {
        return heartBeatFrequency;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setHeartBeatFrequency(long heartBeatFrequency) {
        this.heartBeatFrequency = heartBeatFrequency;
    }

    public String getPkId() {
        return pkId;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public long getMainEndTime() {
        return mainEndTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setMainEndTime(long mainEndTime) {
        this.mainEndTime = mainEndTime;
    }

    public long getPkGuessEndTime() {
        return pkGuessEndTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Prints all fields in declaration order; strings are quoted, so a null name shows as 'null'.
     */
    @Override
    public String toString() {
        return "PkInfoEntity{" +
                "hidePk=" + hidePk +
                ", isRevenge=" + isRevenge +
                ", pkId='" + pkId + '\'' +
                ", startTime=" + startTime +
                ", pkGuessEndTime=" + pkGuessEndTime +
                ", mainEndTime=" + mainEndTime +
                ", delayMainEndTime=" + delayMainEndTime +
                ", endTime=" + endTime +
                ", delayEndTime=" + delayEndTime +
                ", heartBeatFrequency=" + heartBeatFrequency +
                ", otherName='" + otherName + '\'' +
                ", otherNickName='" + otherNickName + '\'' +
                ", nameOtherSide='" + nameOtherSide + '\'' +
                ", nameYou='" + nameYou + '\'' +
                ", yourVid='" + yourVid + '\'' +
                ", otherSideVid='" + otherSideVid + '\'' +
                ", yourWinNum=" + yourWinNum +
                ", otherSideWinNum=" + otherSideWinNum +
                ", nickNameYou='" + nickNameYou + '\'' +
                ", fromGuess=" + fromGuess +
                ", toGuess=" + toGuess +
                '}';
    }

    /**
     * Setter for pkGuessEndTime; like the other times in this class it is a primitive long.
     */
    public void setPkGuessEndTime(long pkGuessEndTime) {
        this.pkGuessEndTime = pkGuessEndTime;
    }

}
