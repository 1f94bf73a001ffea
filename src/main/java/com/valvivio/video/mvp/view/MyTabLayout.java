package com.valvivio.video.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valvivio.video.view.indicator.MagicIndicator;

/** The tab row of the MVP tab screens. */
public class MyTabLayout extends MagicIndicator {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
