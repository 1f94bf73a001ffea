/*
 * Describes one user's share of a red pack as public fields.
 */
package com.valvivio.video.bean;

public class RedPackUser {
    public String logourl;
    public String name;
    public String nickname;
    public int value;
    public boolean best;
    public String time;
    public boolean liveStealth;
}
