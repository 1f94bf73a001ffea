/*
 * Detects the soft keyboard showing or hiding from jumps in the visible window height, but is
 * attached to any given View instead of an Activity's decor view. The view's tree observer
 * triggers the check, and getWindowVisibleDisplayFrame measures the visible part of the window
 * holding that view, so the result reflects the whole window, not the view's own bounds.
 */
package com.valvivio.video.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeManager2 {
    private View decorView;
    /**
     * Baseline visible height in pixels; stays 0 until the first layout pass is seen.
     */
    private int decorViewVisibleHeight;
    /**
     * Optional; the baseline keeps updating even while this is null.
     */
    private OnKeyboradChangedListener mChangedListener;

    public KeyboardChangeManager2(View view) {
        decorView = view;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.height();

                        // The first measured height becomes the baseline without any callback.
                        if (decorViewVisibleHeight == 0) {
                            decorViewVisibleHeight = visibleHeight;
                            return;
                        }

                        if (decorViewVisibleHeight == visibleHeight) {
                            return;
                        }

                        // a change of more than 200 px in visible height counts as the keyboard showing or hiding
                        if (decorViewVisibleHeight - visibleHeight > 200) {
                            // Example: baseline 2000 and visible 1300 call onShow(700), and 1300
                            // becomes the baseline.
                            if (null != mChangedListener)
                                mChangedListener.onShow(decorViewVisibleHeight
                                        - visibleHeight);
                            decorViewVisibleHeight = visibleHeight;
                            return;
                        }

                        // Example: baseline 1300 and visible 2000 call onHide(700); jumps of 200
                        // px or less leave the baseline unchanged, so small shifts add up until
                        // one comparison exceeds the threshold.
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
     * Replaces any earlier listener; only one is notified at a time.
     */
    public void setChangedListener(OnKeyboradChangedListener mChangedListener) {
        this.mChangedListener = mChangedListener;
    }

    /**
     * Both methods get the absolute height change in pixels.
     */
    public interface OnKeyboradChangedListener {
        public void onHide(int distant);

        public void onShow(int distant);
    }
}
