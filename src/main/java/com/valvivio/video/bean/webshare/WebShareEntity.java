/*
 * Serializable holder that pairs an integer platform code with a WebShareContent payload, which
 * are set and read through plain getters and setters.
 */
package com.valvivio.video.bean.webshare;

import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent;

import java.io.Serializable;

public class WebShareEntity implements Serializable {

    private int platform;
    private WebShareContent data;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setData(WebShareContent data) {
        this.data = data;
    }

    public WebShareContent getData() {
        return this.data;
    }

}
