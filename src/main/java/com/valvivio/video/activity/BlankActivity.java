package com.valvivio.video.activity;

import android.os.Bundle;

import com.valvivio.video.base.BaseActivity;

/**
 * Opened from a notification tap while broadcasting: it closes at once, so the task comes back
 * to the front with the broadcast screen on top.
 */
public class BlankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
