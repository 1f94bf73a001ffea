/*
 * Sign-in reward result: a reward type, an experience count, a month value and a tool name and
 * image, held in public fields with matching accessors.
 */
package com.valvivio.video.bean.live_new;

public class LiveSignResultEntity {
    /**
     * 奖励类型
     */
    public static final int TYPE_EXPERIENCE = 1;
    public static final int TYPE_GIFT_WEEK = 2;
    public static final int TYPE_GIFT_MONTH = 3;


    /**
     * type is expected to match TYPE_EXPERIENCE, TYPE_GIFT_WEEK or TYPE_GIFT_MONTH; being public,
     * these fields can be written directly around the setters, and nothing checks the value.
     */
    public int type;
    public int exp_num;
    public int month;
    public String tool_name;
    public String tool_img;

    public int getType() {
        return type;
    }

    public int getExp_num() {
        return exp_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMonth() {
        return month;
    }

    public void setExp_num(int exp_num) {
        this.exp_num = exp_num;
    }

    public String getTool_name() {
        return tool_name;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setTool_img(String tool_img) {
        this.tool_img = tool_img;
    }

    public String getTool_img() {
        return tool_img;
    }

    public void setTool_name(String tool_name) {
        this.tool_name = tool_name;
    }
}
