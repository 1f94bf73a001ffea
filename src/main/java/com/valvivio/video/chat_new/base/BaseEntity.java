/*
 * Base class for request and response beans: it holds the result flag retval and the error reason
 * reterr, which subclasses inherit with plain getters and setters.
 */
package com.valvivio.video.chat_new.base;

/**
 *  包含retval和reterr字段的实体基类，方便请求和返回使用
 */

public class BaseEntity {
    /**
     * 返回的结果标识
     */
    protected String retval;
    /**
     * 出错时给出的原因
     */
    protected String reterr;

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public String getRetval() {
        return retval;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public String getReterr() {
        return reterr;
    }
}
