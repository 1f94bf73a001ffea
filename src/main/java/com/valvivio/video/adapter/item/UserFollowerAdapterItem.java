/*
 * A UserAdapterItem variant that passes 0 to its parent constructor.
 */
package com.valvivio.video.adapter.item;

public class UserFollowerAdapterItem extends UserAdapterItem {

    public UserFollowerAdapterItem() {
        super(0);
    }
}
