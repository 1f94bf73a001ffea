/*
 * Fixed float measures for PK layouts, given against a 540 by 960 design size, with the user
 * area's top, height and width.
 */
package com.valvivio.video.live.pk;

public class PkResolution {
    /**
     * 设计尺寸
     */
    public static final float PK_WIDTH = 540.0f;
    public static final float PK_HEIGHT = 960.0f;
    public static final float PK_RATE = 1.3f;

    public static final float PK_USER_TOP = 192.0f;
    public static final float PK_USER_HEIGHT = 351.0f;
    public static final float PK_USER_WIDTH = 270.0f;

}
