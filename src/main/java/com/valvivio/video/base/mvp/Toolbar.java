package com.valvivio.video.base.mvp;

/**
 * What the toolbar's right view shows: an image (isPic) or a text in a colour resource.
 */
public class Toolbar {
    private final boolean isPic;
    private String rightText;
    private int textColor;
    private int rightResId;

    public Toolbar(boolean isPic, String rightText, int textColor) {
        this.isPic = isPic;
        this.rightText = rightText;
        this.textColor = textColor;
    }

    public Toolbar(boolean isPic, int rightResId) {
        this.isPic = isPic;
        this.rightResId = rightResId;
    }

    public boolean isPic() {
        return isPic;
    }

    public String getRightText() {
        return rightText;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getRightResId() {
        return rightResId;
    }
}
