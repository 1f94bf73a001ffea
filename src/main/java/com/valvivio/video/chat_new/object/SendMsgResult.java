/*
 * Serializable wrapper for one long messageId, which reads 0 until the setter runs.
 */
package com.valvivio.video.chat_new.object;

import java.io.Serializable;

public class SendMsgResult implements Serializable {
    private long messageId;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
