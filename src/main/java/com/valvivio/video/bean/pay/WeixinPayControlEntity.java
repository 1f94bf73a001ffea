/*
 * Pairs a boolean switch with a page address. control is false and url is null until they are set.
 */
package com.valvivio.video.bean.pay;

public class WeixinPayControlEntity {


    /**
     * control : true
     * url : test.html
     */

    private boolean control;
    private String url;

    public void setControl(boolean control) {
        this.control = control;
    }

    public boolean isControl() {
        return control;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
