/*
 * A callback for a double tap on a grid cell, given the cell view and its item.
 */
package com.valvivio.video.live.solo.ui;

import android.view.View;

public interface VideoViewEventListener {
    void onItemDoubleClick(View v, Object item);
}
