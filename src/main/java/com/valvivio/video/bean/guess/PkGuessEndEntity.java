/*
 * Serializable notice that a guess has ended, carrying an end type, a pk id and a message.
 */
package com.valvivio.video.bean.guess;

import java.io.Serializable;

public class PkGuessEndEntity implements Serializable {

    private int endType;
    /**
     * Held as an int, unlike the String pk ids in GuessCacheEntity, so comparing the two needs a
     * conversion.
     */
    private int pkId;
    private String message;

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public int getEndType() {
        return endType;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
