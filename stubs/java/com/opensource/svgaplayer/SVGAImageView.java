// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that "plays" an animation by reporting it finished
// (no frames are drawn).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Clear
    }

    private FillMode fillMode = FillMode.Clear;
    private SVGACallback callback;
    private int loops;

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * Unlike SVGAPlayer, which plays frames for the set loops, this stub ignores loops and calls
     * onFinished at once.
     */
    public void startAnimation() {
        post(() -> {
            if (fillMode == FillMode.Clear) setImageDrawable(null);
            if (callback != null) callback.onFinished();
        });
    }
}
