/*
 * Pairs a MultiContentEntity payload with an int type tag. Both are serializable and settable.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class MultiTypeContentEntity implements Serializable {
    private MultiContentEntity content;

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }
    /**
     * type defaults to 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
