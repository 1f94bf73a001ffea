/*
 * Carries a single status message string through one getter and one setter, and it stays null
 * until set.
 */
package com.valvivio.video.bean;

public class LiveNoticeTipEntity {
    private String status_message;

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }

    public String getStatus_message() {
        return status_message;
    }
}
