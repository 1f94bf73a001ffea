package com.lorvedor.module.livestudio.recyclerview.layout_manager;

/**
 * Settings shared by the paged grid and its smooth scroller.
 */
public class PagerConfig {
    private static float sMillisecondsPreInch = 60f;

    private PagerConfig() {
    }

    /** How long a smooth page turn takes per inch scrolled. */
    public static float getMillisecondsPreInch() {
        return sMillisecondsPreInch;
    }
}
