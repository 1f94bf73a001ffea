/*
 * Describes a live-room watcher as a set of accessors for avatar, names, badge, contribution,
 * levels, rankings and the manager and stealth flags; only some of these values can also be set.
 */
package com.lorvedor.sdk.viewlibrary.interfaces;

public interface ILiveStudioWatcher {
    /**
     * 入场特效id
     */
    int getAgt();

    /**
     * 标签
     */
    String getBadge();

    /**
     * 贡献值
     */
    int getContribution();


    /**
     * 头像
     */
    String getAvatar();

    String getAvatarFrame();

    /**
     * Only this, FGTTarget, guard level, level, manager status and the two rankings have setters;
     * the other values can't be changed through this interface.
     */
    void setAgt(int agt);

    int getFGTTarget();

    void setFGTTarget(int t);

    /**
     * 守护等级
     */
    int getGuardLevel();

    void setGuardLevel(int value);

    int getLevel();

    void setLevel(int level);

    /**
     * 管理员状态
     */
    int getManagerStatus();

    void setManagerStatus(int value);

    String getName();

    String getNickname();

    int getNobleLevel();

    /**
     * 历史排行榜数据
     */
    int getRankingListForAll();

    void setRankingListForAll(int value);

    /**
     * 今年排行榜数据
     */
    int getRankingListForYear();

    void setRankingListForYear(int value);

    int getVipLevel();

    /**
     * 是否隐身
     */
    boolean isLiveStealth();

    boolean isUv();
}
