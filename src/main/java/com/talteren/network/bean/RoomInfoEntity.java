/*
 * Plain holder for room data: whether bullets are shown and their description, a default image,
 * solo and seat sub-objects, guardian options and a pk flag. Each field has a direct getter and
 * setter with no fallback or checks, and toString prints every field.
 */
package com.talteren.network.bean;

import java.util.List;

public class RoomInfoEntity {
    private boolean show_bullet;
    private String bullet_desc;
    private String default_image_pic;
    private OneToOneEntity solo_data;
    private SeatInfoEntity seat_info;
    /**
     * Reuses GuardOption, so the snake/camel fallbacks and id ordering from GuardOptionsEntity
     * apply to these entries.
     */
    private List<GuardOptionsEntity.GuardOption> guardian_options;
    private boolean pk;


    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    
    /**
     * Unlike GuardOptionsEntity, there is no camelCase fallback here; the value is returned
     * exactly as stored.
     */
    public String getDefault_image_pic() {
        return default_image_pic;
    }

    public void setDefault_image_pic(String default_image_pic) {
        this.default_image_pic = default_image_pic;
    }

    public SeatInfoEntity getSeat_info() {
        return seat_info;
    }

    public void setSeat_info(SeatInfoEntity seat_info) {
        this.seat_info = seat_info;
    }

    public OneToOneEntity getSolo_data() {
        return solo_data;
    }

    public void setSolo_data(OneToOneEntity solo_data) {
        this.solo_data = solo_data;
    }

    public boolean isShow_bullet() {
        return show_bullet;
    }

    public void setShow_bullet(boolean show_bullet) {
        this.show_bullet = show_bullet;
    }

    public String getBullet_desc() {
        return bullet_desc;
    }

    public void setBullet_desc(String bullet_desc) {
        this.bullet_desc = bullet_desc;
    }

    public List<GuardOptionsEntity.GuardOption> getGuardian_options() {
        return guardian_options;
    }

    public void setGuardian_options(List<GuardOptionsEntity.GuardOption> guardian_options) {
        this.guardian_options = guardian_options;
    }

    @Override
    public String toString() {
        // Nested objects and the list print through their own toString. GuardOption defines none,
        // so each entry appears in the default Object form.
        return "RoomInfoEntity{" +
                "show_bullet=" + show_bullet +
                ", bullet_desc='" + bullet_desc + '\'' +
                ", default_image_pic='" + default_image_pic + '\'' +
                ", guardian_options=" + guardian_options +
                ", solo_data=" + solo_data +
                ", seat_info=" + seat_info +
                ", pk=" + pk +
                '}';
    }
}
