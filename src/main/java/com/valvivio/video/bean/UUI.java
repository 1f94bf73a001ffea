/*
 * Holds two public ints, t and l, and prints both in toString in the form UUI{t=..., l=...}.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class UUI implements Serializable {

    /**
     * t : 1
     * l : 10
     */

    public int t;
    public int l;

    @Override
    public String toString() {
        return "UUI{" +
                "t=" + t +
                ", l=" + l +
                '}';
    }
}
