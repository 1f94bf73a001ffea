/*
 * Serializable holder for one boxed Long timestamp; the getter returns null if it was never set.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkConfig implements Serializable {

    private Long currentTimestamp;

    public void setCurrentTimestamp(Long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public Long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
