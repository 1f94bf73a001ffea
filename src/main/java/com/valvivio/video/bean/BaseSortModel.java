/*
 * Holds a pinyin string and a sort letter; nothing here derives one from the other, so callers
 * must set both.
 */
package com.valvivio.video.bean;

public class BaseSortModel {
    private String pinyin;
    private String sortLetter;

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setSortLetter(String sortLetters) {
        this.sortLetter = sortLetters;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
