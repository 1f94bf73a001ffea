/*
 * Three plain values, an availability flag, an identify flag and an integer price, each behind a
 * getter and setter with no checks.
 */
package com.valvivio.video.bean.live_new;

public class IdentifyEntity {

    private boolean available;
    private boolean identify;
    private int price;

    public void setAvailable(boolean available) {this.available = available;}

    public boolean isAvailable() {return available;}

    public void setIdentify(boolean identify) { this.identify = identify;}

    public boolean isIdentify() {
        return identify;
    }

    public void setPrice(int price) { this.price = price;}

    public int getPrice() { return price;}

}
