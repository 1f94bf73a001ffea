/*
 * Holds a withdrawal summary: the total and available amounts as longs, whether withdrawal is open
 * now, and a text reason when it is not. The block comment shows the expected key names with
 * sample values.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class CashOutEntity implements Serializable {

    /**
     * totalAmount : 0
     * availableAmount : 0
     * available : true
     * unavailableReason :
     */

    private static final long serialVersionUID = -2214693283466664411L;

    /**
     * Amounts are stored as whole long values, and this class records no unit or scale for them.
     */
    private long totalAmount;
    private long availableAmount;
    private boolean available;
    private String unavailableReason;

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getAvailableAmount() {
        return availableAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so code that looks for isAvailable
     * will not find it.
     */
    public boolean getAvailable() {
        return available;
    }

    public void setAvailableAmount(long availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getUnavailableReason() {
        return unavailableReason;
    }

    public void setUnavailableReason(String unavailableReason) {
        this.unavailableReason = unavailableReason;
    }

    /**
     * Exposes the fixed serialVersionUID. Changing that constant makes instances serialized
     * earlier fail to deserialize.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
