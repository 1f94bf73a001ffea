/*
 * Describes a refused pk as a pk type, a revenge flag and the text to show, stored with no logic
 * or validation.
 */
package com.valvivio.video.bean.pk;

public class PkRefuseEntity {
    /**
     * This is a plain int with no constants in this class, and any value is kept as set.
     */
    private int pkType;
    private boolean isRevenge;//是否是复仇
    private String content;//提示内容

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public int getPkType() {
        return pkType;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
