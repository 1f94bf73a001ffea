/*
 * Serializable pair of an integer tag id and a tag name. It can be built empty and filled through
 * setters, or filled at once through the two-argument constructor.
 */
package com.talteren.network.bean;

import java.io.Serializable;

public class TagEntity implements Serializable {
    private int tagid;         // 标签id
    private String tagname;

    /**
     * Leaves tagid at 0 and tagname null until the setters run.
     */
    public TagEntity() {
    }

    /**
     * @param tagid   标签id
     * @param tagname 标签名称
     */
    public TagEntity(int tagid, String tagname) {
        this.tagid = tagid;
        this.tagname = tagname;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public int getTagid() {
        return this.tagid;
    }

    public String getTagname() {
        return this.tagname;
    }

}
