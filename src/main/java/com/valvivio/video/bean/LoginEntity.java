/*
 * Read-only serializable login result holding a name, a session id and a needNamePassword flag.
 * With no setters, it is filled only by code that writes fields directly, such as deserialization.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class LoginEntity implements Serializable {
    private String name;
    private String sessionId;
    private boolean needNamePassword;

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isNeedNamePassword() {
        return needNamePassword;
    }
}
