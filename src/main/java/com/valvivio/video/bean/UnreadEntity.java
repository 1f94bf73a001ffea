/*
 * Holds four separate unread counters, new messages, general unread, follow unread and secretary
 * unread, each with a getter and setter. None is computed from the others, so no counter here is
 * kept equal to the sum of the rest.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class UnreadEntity implements Serializable {

    /**
     * newMessageCount : 0
     * unread : 0
     * follow_unread : 0
     * secretary_unread : 0
     */

    private int newMessageCount;
    /**
     * Set independently of newMessageCount; changing one leaves the other as it was.
     */
    private int unread;
    private int follow_unread;
    private int secretary_unread;


    public UnreadEntity() {
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }

    public void setFollow_unread(int follow_unread) {
        this.follow_unread = follow_unread;
    }

    public int getFollow_unread() {
        return follow_unread;
    }

    public void setSecretary_unread(int secretary_unread) {
        this.secretary_unread = secretary_unread;
    }

    public int getSecretary_unread() {
        return secretary_unread;
    }
}
