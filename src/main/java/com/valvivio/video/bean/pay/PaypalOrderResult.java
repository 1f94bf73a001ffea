/*
 * Serializable result holding a token string and an orderId string, each mutable and null until
 * set.
 */
package com.valvivio.video.bean.pay;

import java.io.Serializable;

public class PaypalOrderResult implements Serializable {
    private String token;
    private String orderId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
