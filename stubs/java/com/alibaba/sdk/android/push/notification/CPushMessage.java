/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push.notification;

/** A pushed message. */
public class CPushMessage {
    private String title;

    public String getTitle() {
        return title;
    }
}
