/*
 * Serializable holder of a status code and a message, with plain getters and setters and no
 * checks; an unset status reads 0 and the message null.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class CashStatusEntity implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
