/*
 * Holds an item's image and name as int values, a visibility flag and a click position, all set by
 * the single constructor.
 */
package com.valvivio.video.bean;

public class ShowMoreBean {
    /**
     * An int, not a string, despite the Url in its name.
     */
    public int imageUrl;
    public int name;
    public boolean isShow;
    public int clickPosition;

    public ShowMoreBean(int imageUrl, int name, boolean isShow, int clickPosition) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.isShow = isShow;
        this.clickPosition = clickPosition;
    }
}
