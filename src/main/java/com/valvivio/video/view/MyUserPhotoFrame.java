/*
 * A RelativeLayout subclass whose four constructors each pass their arguments to a RelativeLayout
 * constructor.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ccvideo.R;

public class MyUserPhotoFrame extends RelativeLayout {

    public MyUserPhotoFrame(Context context) {
        super(context, null);
    }

    public MyUserPhotoFrame(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public MyUserPhotoFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, -1);
    }

    /**
     * Only this constructor looks up the MyUserPhoto styleable attributes; the shorter
     * constructors call RelativeLayout directly, so they never reach this lookup.
     */
    public MyUserPhotoFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyUserPhoto, 0, 0);
    }

}
