package com.valvivio.video.view.indicator.indicator;

import android.content.Context;

/** The tab bar's full-height selected-tab highlight. */
public class LinePagerIndicatorEx extends LinePagerIndicator {
    public LinePagerIndicatorEx(Context context) {
        super(context);
    }
}
