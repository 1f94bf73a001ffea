package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class SearchKeywordsEntity implements Serializable {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
