/*
 * Describes one privilege entry: a text label, a fixed icon id, a checked flag and an advance
 * marker. The label and checked flag can change after construction; the icon can't.
 */
package com.valvivio.video.bean.guard;

/**
 * 守护特权数据
 */
public class GuardPrivilegeEntity {

    private int  iconRes;
    private boolean isChecked;
    private String  stringRes;
    /**
     * An int rather than a boolean; the two-argument constructor leaves it at 0.
     */
    public int isAdvance = 0;

    public GuardPrivilegeEntity(String stringRes, int iconRes) {
        this.stringRes = stringRes;
        this.iconRes = iconRes;
    }

    public GuardPrivilegeEntity(String stringRes, int iconRes,int isAdvance) {
        this.stringRes = stringRes;
        this.iconRes = iconRes;
        this.isAdvance = isAdvance;
    }

    public String getStringRes() {
        return stringRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setStringRes(String stringRes) {
        this.stringRes = stringRes;
    }
}
