/*
 * Holds one String, sortLetter, with a getter and setter; nothing is checked, so it is null until
 * set.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class CountryCodeEntity implements Serializable {
    private String sortLetter;

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
