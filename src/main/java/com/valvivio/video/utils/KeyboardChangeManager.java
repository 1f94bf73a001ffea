/*
 * Detects the soft keyboard opening or closing in an Activity by watching its decor view's layout
 * passes and comparing the window's visible height with a stored baseline. The constructor
 * registers a global layout listener that measures each pass, updates the baseline on large jumps,
 * and reports the size of the jump to whatever listener setChangedListener installed.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeManager {
    private View decorView;
    /**
     * Visible height accepted as the current baseline; 0 means no layout pass has been measured
     * yet.
     */
    private int decorViewVisibleHeight;
    /**
     * May be null; jumps are still detected and the baseline still moves when no listener is set.
     */
    private OnKeyboradChangedListener mChangedListener;

    public KeyboardChangeManager(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.height();
                        // The first pass only records the baseline, so no event fires for the
                        // starting height.
                        if (decorViewVisibleHeight == 0) {
                            decorViewVisibleHeight = visibleHeight;
                            return;
                        }
                        if (decorViewVisibleHeight == visibleHeight) {
                            return;
                        }
                        // a change of more than 200 px in visible height counts as the keyboard showing or hiding
                        if (decorViewVisibleHeight - visibleHeight > 200) {
                            // Example: baseline 1920 and visible 1100 call onShow(820), and 1100
                            // becomes the new baseline.
                            if (null != mChangedListener)
                                mChangedListener.onShow(decorViewVisibleHeight
                                        - visibleHeight);
                            decorViewVisibleHeight = visibleHeight;
                            return;
                        }
                        // Example: baseline 1100 and visible 1920 call onHide(820); changes of 200
                        // px or less fall through without touching the baseline, so later passes
                        // still compare against the older height.
                        if (visibleHeight - decorViewVisibleHeight > 200) {
                            if (null != mChangedListener)
                                mChangedListener.onHide(visibleHeight
                                        - decorViewVisibleHeight);
                            decorViewVisibleHeight = visibleHeight;
                            return;
                        }
                    }
                });
    }

    /**
     * Can be set at any time after construction; jumps seen before then move the baseline but
     * notify no one.
     */
    public void setChangedListener(OnKeyboradChangedListener mChangedListener) {
        this.mChangedListener = mChangedListener;
    }

    /**
     * Each callback receives the positive change in visible height, in pixels.
     */
    public interface OnKeyboradChangedListener {
        public void onHide(int distant);

        public void onShow(int distant);
    }
}
