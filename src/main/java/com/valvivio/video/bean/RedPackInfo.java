/*
 * Holds three public int counters and prints all of them in toString.
 */
package com.valvivio.video.bean;

public class RedPackInfo {

    public int count;
    /**
     * A field, not a method, despite its getter-style name.
     */
    public int getNumber;
    public int totalValue;

    @Override
    public String toString() {
        return "RedPackInfo{" +
                "count=" + count +
                ", getNumber=" + getNumber +
                ", totalValue=" + totalValue +
                '}';
    }
}
