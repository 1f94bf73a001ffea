/*
 * Carries a message, a nickname and a name as public strings.
 */
package com.valvivio.video.bean;

public class RetrieveIdResultBean {
    public String msg;
    public String nickname;
    public String name;
}
