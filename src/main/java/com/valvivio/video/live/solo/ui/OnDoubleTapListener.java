/*
 * Turns raw touch events into double-tap and single-tap callbacks through a GestureDetector, and
 * subclasses override the two empty hooks. onTouch records the touched view before passing the
 * event on, so the double-tap hook receives that view.
 */
package com.valvivio.video.live.solo.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleTapListener implements View.OnTouchListener {
    private GestureDetector mGestureDetector;
    private View mView;

    public OnDoubleTapListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // The detector calls back synchronously inside onTouchEvent, so the view must be recorded
        // before it.
        mView = v;
        return mGestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Consuming the down event makes onTouch return true, so the view keeps receiving the
            // rest of the gesture and the detector can see the second tap.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            OnDoubleTapListener.this.onDoubleTap(mView, e);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            OnDoubleTapListener.this.onSingleTapUp();
            return super.onSingleTapUp(e);
        }
    }

    public void onDoubleTap(View v, MotionEvent event) {

    }

    public void onSingleTapUp() {

    }
}
