/*
 * Serializable result of three strings, code, token and msg, each mutable and null until set.
 */
package com.valvivio.video.bean.login;

import java.io.Serializable;

public class AliAuthEntity implements Serializable {
    /**
     * code is a String, so callers compare it as text, not as a number.
     */
    private String code;
    private String token;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
