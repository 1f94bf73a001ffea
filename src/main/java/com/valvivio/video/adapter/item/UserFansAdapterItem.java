/*
 * A UserAdapterItem variant that passes 1 to its parent constructor.
 */
package com.valvivio.video.adapter.item;

public class UserFansAdapterItem extends UserAdapterItem {

    public UserFansAdapterItem() {
        super(1);
    }
}
