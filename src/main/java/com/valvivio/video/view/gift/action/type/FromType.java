package com.valvivio.video.view.gift.action.type;

/** Where an animation's frames come from: the app's assets or a downloaded zip. */
public enum FromType {
    LOCAL,
    REMOTE
}
