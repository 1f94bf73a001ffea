package com.valvivio.video.live.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The PK score bar: a horizontal bar whose split shows the two sides' scores. */
public class PbView extends ProgressBar {

    public PbView(Context context) {
        this(context, null);
    }

    public PbView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
