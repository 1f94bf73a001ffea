/*
 * Bundles a name with an attention flag into one object set at construction.
 */
package com.valvivio.video.mvp.event;

public class TrendsAttention {
    public String name;
    public boolean attention;

    public TrendsAttention(String name, boolean attention) {
        this.name = name;
        this.attention = attention;
    }
}
