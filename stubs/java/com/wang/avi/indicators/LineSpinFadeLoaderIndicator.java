/* Stand-in for AVLoadingIndicatorView (com.wang.avi), not served here: written from the app's calls. */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wang.avi.Indicator;

/** Eight short bars in a ring; the brightest bar walks round the ring and the others fade behind it. */
public class LineSpinFadeLoaderIndicator extends Indicator {

    private static final int BARS = 8;
    private final RectF mBar = new RectF();

    public LineSpinFadeLoaderIndicator() {
    }

    @Override
    protected void draw(Canvas canvas, Paint paint, float phase) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float barLength = size / 4f;
        float barWidth = size / 12f;
        int alpha = paint.getAlpha();
        int lead = (int) (phase * BARS) % BARS;
        for (int i = 0; i < BARS; i++) {
            int age = (lead - i + BARS) % BARS;
            paint.setAlpha(alpha * (BARS - age) / BARS);
            canvas.save();
            canvas.rotate(i * 360f / BARS, cx, cy);
            mBar.set(cx - barWidth / 2, cy - size / 2, cx + barWidth / 2, cy - size / 2 + barLength);
            canvas.drawRoundRect(mBar, barWidth / 2, barWidth / 2, paint);
            canvas.restore();
        }
        paint.setAlpha(alpha);
    }
}
