/*
 * Describes one user in a rolling pk list (names, avatar URL, levels, score, guardian values and
 * two stealth flags) as serializable plain fields with accessors and no logic.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

/**
 * 滚动pk信息实体类
 */

public class PkRollListEntity implements Serializable {
    /**
     * The two stealth flags are independent, each is stored as set, and the class enforces no
     * combination of them.
     */
    private boolean liveStealth;//true 不可以查看直播间 false可以查看
    private boolean listStealth;//true 隐身在列表中，不可查看资料卡 false 不隐身
    private String name;//用户名
    private String nickname;//用户昵称
    private String logoUrl;//用户头像
    private int vipLevel;//等级
    /**
     * The field and its accessors use the spelling "nobel", and renaming the field would change
     * the getter and setter names that callers use.
     */
    private int nobelLevel;//贵族等级
    /**
     * The score is held as a String, not a number, so sorting or comparing scores needs parsing
     * first, and no format is checked here.
     */
    private String score;//分数
    /**
     * Guardian type and level are plain ints with no constants or range defined in this class, and
     * they stay 0 when unset.
     */
    private int guardianType;
    private int guardianLevel;

    public void setLiveStealth(boolean liveStealth) {
        this.liveStealth = liveStealth;
    }

    public boolean isLiveStealth() {
        return liveStealth;
    }

    public void setListStealth(boolean listStealth) {
        this.listStealth = listStealth;
    }

    public boolean isListStealth() {
        return listStealth;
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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setNobelLevel(int nobelLevel) {
        this.nobelLevel = nobelLevel;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    public int getGuardianLevel() {
        return guardianLevel;
    }
}
