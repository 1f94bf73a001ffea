package com.valvivio.video.bean;

import java.io.Serializable;

public class SearchKeywordsEntity implements Serializable {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
