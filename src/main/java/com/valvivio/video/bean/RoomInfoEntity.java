/*
 * Collects room settings: a default image, seat state, one-to-one data, a pk flag, a
 * bullet-comment display flag with its description, and guardian options. Each field is a plain
 * property with no checks or derived values, so objects and the list stay null and flags false
 * until set.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;

import java.util.List;

public class RoomInfoEntity {

    private String default_image_pic;
    /**
     * 座位状态
     */
    private SeatInfoEntity seat_info;
    /**
     * solo 信息
     */
    private OneToOneEntity solo_data;
    /**
     * Independent of the other fields; nothing here links it to solo_data or seat_info.
     */
    private boolean pk;
    private boolean show_bullet;
    private String bullet_desc;   //弹幕介绍
    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through the getter.
     */
    private List<GuardOptionsEntity.GuardOption> guardian_options;

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isPk() {
        return pk;
    }

    public void setDefault_image_pic(String default_image_pic) {
        this.default_image_pic = default_image_pic;
    }

    public String getDefault_image_pic() {
        return default_image_pic;
    }

    public void setSeat_info(SeatInfoEntity seat_info) {
        this.seat_info = seat_info;
    }

    public SeatInfoEntity getSeat_info() {
        return seat_info;
    }

    public void setSolo_data(OneToOneEntity solo_data) {
        this.solo_data = solo_data;
    }

    public OneToOneEntity getSolo_data() {
        return solo_data;
    }

    public void setShow_bullet(boolean show_bullet) {
        this.show_bullet = show_bullet;
    }

    public boolean isShow_bullet() {
        return show_bullet;
    }

    public void setBullet_desc(String bullet_desc) {
        this.bullet_desc = bullet_desc;
    }

    public String getBullet_desc() {
        return bullet_desc;
    }

    public void setGuardian_options(List<GuardOptionsEntity.GuardOption> guardian_options) {
        this.guardian_options = guardian_options;
    }

    public List<GuardOptionsEntity.GuardOption> getGuardian_options() {
        return guardian_options;
    }
}
