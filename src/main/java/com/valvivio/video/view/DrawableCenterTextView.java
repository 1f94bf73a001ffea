/*
 * When a left compound drawable is set, shifts the entire drawing sideways so the drawable, its
 * padding and the text sit centred as one block in the view's width. Without a left drawable it
 * draws normally. The text is measured as one unbroken line, so a multi-line text is centred by
 * its total width.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose left drawable and text are centred together. */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // The shift assumes the content starts at the left padding. Example: width 300, text
            // 100, icon 20, drawable padding 10 and left padding 0 give a 130-wide block and a
            // shift of 85.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
