package com.valvivio.video.adapter.item;

/**
 * Differs from the other UserAdapterItem subclasses only in the constant passed up, here 4.
 */
public class UserInterestAdapterItem extends UserAdapterItem {

    public UserInterestAdapterItem() {
        super(4);
    }
}
