package com.valvivio.video.adapter.item;

/**
 * Differs from the other UserAdapterItem subclasses only in the constant passed up, here 2.
 */
public class UserNearByAdapterItem extends UserAdapterItem {

    public UserNearByAdapterItem() {
        super(2);
    }
}
