/*
 * Wraps a list of PersonalImageEntity items in a class that extends BaseEntityArray.
 */
package com.valvivio.video.bean.solo;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class PersonalImageArrayEntity extends BaseEntityArray {
    /**
     * Exposed as images through setImages and getImages. It starts null, unlike the list in
     * OneToOneArrayEntity.
     */
    private List<PersonalImageEntity> list;

    public void setImages(List<PersonalImageEntity> images) {
        this.list = images;
    }

    public List<PersonalImageEntity> getImages() {
        return list;
    }
}
