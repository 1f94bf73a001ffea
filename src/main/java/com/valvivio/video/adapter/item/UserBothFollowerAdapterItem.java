/*
 * A UserAdapterItem variant that passes 5 to its parent constructor.
 */
package com.valvivio.video.adapter.item;

public class UserBothFollowerAdapterItem extends UserAdapterItem {

    public UserBothFollowerAdapterItem() {
        super(5);
    }
}
