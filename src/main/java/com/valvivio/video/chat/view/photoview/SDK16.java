/*
 * Static helper that passes a Runnable to View.postOnAnimation, so it runs on the next animation
 * frame.
 */
package com.valvivio.video.chat.view.photoview;

import android.view.View;

public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
