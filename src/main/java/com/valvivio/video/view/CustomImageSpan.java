/*
 * An image span that draws its drawable centred on the text's vertical middle instead of sitting
 * on the baseline. Only drawing changes; the size the span reports is inherited from ImageSpan.
 */
package com.valvivio.video.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image span centred on the text line. */
public class CustomImageSpan extends ImageSpan {

    public CustomImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, and ascent is negative, so (descent + ascent) / 2 is the text's
        // middle relative to the baseline. Example: baseline 100, ascent -30 and descent 10 put
        // the middle at 90, so a 20-pixel-tall drawable starts at 80.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
