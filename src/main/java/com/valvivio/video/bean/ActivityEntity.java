/*
 * Plain data holder for one activity entry, with getters and setters over fields whose snake_case
 * names carry into the accessor names. Type, state and pinned are raw ints meant to be compared
 * with the constants declared at the top, and no setter checks their range. Times and URLs stay
 * strings and are not parsed here.
 */
package com.valvivio.video.bean;

public class ActivityEntity extends BaseEntityArray {

    /**
     * 原生
     */
    public static final int TYPE_NATIVE = 0;
    /**
     * H5
     */
    public static final int TYPE_H5 = 1;

    /**
     * Compared with pinned: 1 matches the pinned meaning noted on that field, while 110 is a
     * separate value outside the 0/1 pair.
     */
    public static final int IS_PINNED = 1;
    public static final int IS_PINNED_LIST_HEADER = 110;

    /**
     * 未开始
     */
    public static final int STATE_NOT_STARTED = 0;

    /**
     * 进行中
     */
    public static final int STATE_IN_PROGRESS = 1;

    /**
     * 已结束
     */
    public static final int STATE_END = 2;

    private int id;
    private String title;
    /**
     * start_time, create_time and finish_time are stored as given, with no format check, and state
     * is not derived from them here.
     */
    private String start_time;
    private String create_time;
    private String finish_time;

    /**
     * Holds one of the STATE_ constants; an unset state reads as 0, the same as STATE_NOT_STARTED.
     */
    private int state;
    private String thumb;

    private String h5;
    private String vote_url;

    /**
     * Holds TYPE_NATIVE or TYPE_H5; an unset type reads as 0, which equals TYPE_NATIVE.
     */
    private int type;
    private int pinned;// 0待显示 1置顶

    private int video_count;

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public int getState() {
        return state;
    }

    public int getVideo_count() {
        return video_count;
    }

    public String getH5() {
        return h5;
    }

    public int getType() {
        return type;
    }

    /*预告新增字段*/
    private String introduction;
    private String participation;
    private String award;
    /*专场新增字段*/
    private int person_count;
    private String video_title;

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getParticipation() {
        return participation;
    }

    public void setParticipation(String participation) {
        this.participation = participation;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getAward() {
        return award;
    }

    public void setPerson_count(int person_count) {
        this.person_count = person_count;
    }

    public int getPerson_count() {
        return person_count;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_title() {
        return video_title;
    }

    /**
     * vote_url is declared next to h5 near the top, but its accessors sit here at the end.
     */
    public void setVote_url(String vote_url) {
        this.vote_url = vote_url;
    }

    public String getVote_url() {
        return vote_url;
    }
}
