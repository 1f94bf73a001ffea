/*
 * Result of a compose attempt: a success flag, two image strings, a name and a failure
 * description. Every field is set on its own through a setter, and nothing links the failure text
 * to the success flag.
 */
package com.valvivio.video.bean.gift;

public class ComposeEntity {


    /**
     * 合成成功
     */
    private boolean isSucess;

    /**
     * 合成的道具图标
     */
    private String toolImg;

    /**
     * 合成显示图标
     */
    private String composeImg;

    /**
     * 合成的名字
     */
    private String composeName;

    /**
     * 合成失败的描述
     */
    private String failReason;

    /**
     * The setter and getter both use the isSucess spelling, and the flag stays false until it is
     * set.
     */
    public void setSucess(boolean success) {
        isSucess = success;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setToolImg(String toolImg) {
        this.toolImg = toolImg;
    }

    public String getToolImg() {
        return toolImg;
    }

    public void setComposeImg(String composeImg) {
        this.composeImg = composeImg;
    }

    public String getComposeImg() {
        return composeImg;
    }

    public void setComposeName(String composeName) {
        this.composeName = composeName;
    }

    public String getComposeName() {
        return composeName;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getFailReason() {
        return failReason;
    }
}
