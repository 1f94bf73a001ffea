/*
 * Read-only serializable holder of a hideImage flag and a list of Images. With no setters, only
 * direct field writes such as deserialization fill it.
 */
package com.valvivio.video.bean.guard;

import java.io.Serializable;
import java.util.List;

public class GuardImageInfo implements Serializable {
    private boolean hideImage;
    private List<Images> images;

    public boolean isHideImage() {
        return hideImage;
    }

    public List<Images> getImages() {
        return images;
    }
}
