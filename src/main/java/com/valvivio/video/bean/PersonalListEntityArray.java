/*
 * Pairs a list of PersonalListEntity entries with an unread count, each behind a getter and
 * setter.
 */
package com.valvivio.video.bean;

import java.util.List;

public class PersonalListEntityArray {
    private List<PersonalListEntity> personal_info;
    /**
     * Stored apart from the list and never derived from its size, so the two can disagree.
     */
    private int unread;
    public PersonalListEntityArray() {
    }

    public void setPersonal_info(List<PersonalListEntity> personal_info) {
        this.personal_info = personal_info;
    }

    public List<PersonalListEntity> getPersonal_info() {
        return personal_info;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }
}
