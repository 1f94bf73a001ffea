/*
 * Serializable entry with a code string, an int value and a name string, all mutable.
 */
package com.valvivio.video.bean.pay;

import java.io.Serializable;

public class ChatRedPackEntity implements Serializable {
    private String code;
    /**
     * value is a plain int with no unit fixed here. It defaults to 0 and is not checked for range.
     */
    private int value;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
