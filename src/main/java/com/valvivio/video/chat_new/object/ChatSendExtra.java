/*
 * Describes one entry of the chat's send-extras: a title plus a type code. getDrawableRes maps
 * each of the six type constants to its icon and returns 0 for any other code.
 */
package com.valvivio.video.chat_new.object;

import com.qzsoup.R;

public class ChatSendExtra {

    /**
     * Type codes read by getDrawableRes. Each of the six values maps to a distinct icon.
     */
    public static final int DRAWABLE_RED_ENVELOP = 0x01;
    public static final int DRAWABLE_IMAGE = 0x02;
    public static final int DRAWABLE_VIDEO = 0x03;
    public static final int DRAWABLE_ACCOUNT = 0x04;
    public static final int DRAWABLE_GIFT = 0x05;
    public static final int DRAWABLE_REPORT = 0x06;

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /*
     * 填充{@link ChatSendExtra#DRAWABLE_RED_ENVELOP }
     */
    private int type;

    public int getType() {
        return type;
    }

    public ChatSendExtra(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Changing the type changes the icon that getDrawableRes returns afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Example: type DRAWABLE_VIDEO (3) returns the video icon. Type 0 or 7 falls through every
     * branch and returns 0, which Android treats as no resource.
     */
    public int getDrawableRes() {
        if (this.type == DRAWABLE_RED_ENVELOP) {
            return R.drawable.iocn_chat_new_red_envelop;
        } else if (this.type == DRAWABLE_IMAGE) {
            return R.drawable.iocn_chat_new_image;
        } else if (this.type == DRAWABLE_VIDEO) {
            return R.drawable.iocn_chat_new_video;
        } else if (this.type == DRAWABLE_ACCOUNT) {
            return R.drawable.icon_chat_new_transfer_account;
        } else if (this.type == DRAWABLE_GIFT) {
            return R.drawable.icon_chat_new_send_gift;
        } else if (this.type == DRAWABLE_REPORT) {
            return R.drawable.ic_report;
        }
        return 0;
    }
}
