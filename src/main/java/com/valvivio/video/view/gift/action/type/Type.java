package com.valvivio.video.view.gift.action.type;

/** The kind of an action in the gift queue. */
public enum Type {
    ANIMATION
}
