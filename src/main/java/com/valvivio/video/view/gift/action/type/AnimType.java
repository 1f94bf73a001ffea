package com.valvivio.video.view.gift.action.type;

/** How a gift is animated; a zip gift's kind comes from the name in its animation.json. */
public enum AnimType {
    NONE("none"),
    NORMAL("normal"),
    EMOJI("emoji"),
    NOTIFICATION("notification"),
    AUTOPLAY("autoPlay"),
    NEWAUTOPLAY("newAutoPlay"),
    ISLAND("island"),
    CRUISE_SHIP("cruiseShip");

    public final String type;

    AnimType(String type) {
        this.type = type;
    }

    public static AnimType getType(String type) {
        for (AnimType animType : values()) {
            if (animType.type.equals(type)) {
                return animType;
            }
        }
        return NONE;
    }
}
