/*
 * Describes one tool item: an integer type code, an id, counts, an icon url, a name, a
 * description, an end time and some UI flags. The TYPE_ constants name the type codes.
 * getTypeTextRes turns the type into a string resource id, falling back to a default label for any
 * code it does not know. The other members are independent fields with plain accessors, and no
 * method here keeps them in step with each other.
 */
package com.valvivio.video.bean.gift;

import com.qzsoup.R;

public class PackageToolEntity {

    /**
     * These are the codes getTypeTextRes compares type against. Codes 11, 12, 15 and 16 have no
     * constant and get the default label.
     */
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_LIANGHAO = 2;
    public static final int TYPE_ZUOQI = 3;
    public static final int TYPE_OFFICIAL = 4;
    public static final int TYPE_FILM_TICKET = 5;
    public static final int TYPE_TOP_TICKET = 6;
    public static final int TYPE_FRAGMENT = 7;
    public static final int TYPE_BEAN = 8;
    public static final int TYPE_BROADCAST_TICKET = 9;
    public static final int TYPE_HELP_TOP = 10;
    public static final int TYPE_CHANGE_NAME = 13;
    public static final int TYPE_TREASURE_CHEST = 14;
    public static final int TYPE_RUN_WAY_HORN = 17;//跑车广播


    private BinaryValueEntity binary_value;


    private String desc;
    private String limit_end_time;
    /**
     * checked and isCheck are two separate flags with their own accessors (isChecked/setChecked
     * and isCheck/setCheck). Setting one leaves the other unchanged, and both start as false.
     */
    private boolean checked = false;
    private boolean transfer;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getUse_number() {
        return use_number;
    }

    /**
     * Defaults to 0. Nothing here ties it to number or selectedNumber.
     */
    private int use_number;


    public void setUse_number(int use_number) {
        this.use_number = use_number;
    }

    /**
     * tool_id : 1
     * number : 2
     * icon_url : icon_url
     * type : 4
     * desc : desc
     */
    private String icon_url;
    private String tool_name;
    private String target_value;

    public BinaryValueEntity getBinary_value() {
        return binary_value;
    }

    public void setBinary_value(BinaryValueEntity binary_value) {
        this.binary_value = binary_value;
    }

    public String getTarget_value() {
        return target_value;
    }

    public void setTarget_value(String target_value) {
        this.target_value = target_value;
    }

    /**
     * type only drives getTypeTextRes. number is stored as given and is not compared with
     * selectedNumber anywhere in this class.
     */
    private int type;
    private int tool_id;
    private int number;

    private int selectedNumber = 1;//新增一个伪属性，用于记录选中值，让用户感觉可以选择数目


    public String getTool_name() {
        return tool_name;
    }

    public void setTool_name(String tool_name) {
        this.tool_name = tool_name;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    /**
     * Stores the value as given, with no check against number or a lower bound. Any range has to
     * be enforced by the caller.
     */
    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public void setTool_id(int tool_id) {
        this.tool_id = tool_id;
    }

    public int getTool_id() {
        return tool_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setLimit_end_time(String limit_end_time) {
        this.limit_end_time = limit_end_time;
    }

    public String getLimit_end_time() {
        return limit_end_time;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Checks type against each constant in turn and returns the matching string resource id. For
     * example, type 9 matches TYPE_BROADCAST_TICKET and returns R.string.tool_boardcast, while
     * type 11 matches no branch and falls to R.string.txt_tool_type0.
     */
    public int getTypeTextRes() {
        if (type == TYPE_GIFT) {
            return R.string.txt_tool_type1;
        } else if (type == TYPE_LIANGHAO) {
            return R.string.txt_tool_type2;
        } else if (type == TYPE_ZUOQI) {
            return R.string.txt_tool_type3;
        } else if (type == TYPE_OFFICIAL) {
            return R.string.txt_tool_type4;
        } else if (type == TYPE_FILM_TICKET) {
            return R.string.txt_tool_type5;
        } else if (type == TYPE_TOP_TICKET) {
            return R.string.txt_tool_type6;
        } else if (type == TYPE_FRAGMENT) {
            return R.string.txt_tool_type7;
        } else if (type == TYPE_BEAN) {
            return R.string.tool_bean;
        } else if (type == TYPE_BROADCAST_TICKET) {
            return R.string.tool_boardcast;
        } else if (type == TYPE_HELP_TOP) {
            return R.string.help_top_ticket;
        } else if (type == TYPE_CHANGE_NAME) {
            return R.string.rename_card;
        } else if (type == TYPE_TREASURE_CHEST) {
            return R.string.treasure_chest;
        } else if (type == TYPE_RUN_WAY_HORN) {
            return R.string.run_way_horn;//跑车广播
        } else {
            return R.string.txt_tool_type0;
        }

    }

}
