package com.valvivio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The runway banner's text: one line that keeps scrolling. */
public class MarqueeRunWayTextView extends AppCompatTextView {

    public MarqueeRunWayTextView(Context context) {
        this(context, null);
    }

    public MarqueeRunWayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
