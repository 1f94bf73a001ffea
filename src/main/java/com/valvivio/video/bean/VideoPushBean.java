/*
 * Public-field holder with no accessors; its ints default to 0 and its strings to null.
 */
package com.valvivio.video.bean;

public class VideoPushBean {
    public String desc;//标签
    public String playUrl;
    public int price;//收费价格
    public String location;//定位
    public int freeTime;//试看时间
    public String thumb;
    public int duration;
}
