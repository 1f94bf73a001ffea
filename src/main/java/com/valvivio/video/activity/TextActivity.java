/*
 * Shows one of three fixed text resources under a title passed in the intent, with a close button
 * that finishes the screen.
 */
package com.valvivio.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

/**
 * Shows a fixed text page: extra_type 0 the user agreement, 1 the phone appeal help, 2 the
 * penalty rules; extra_title is the page title.
 */
public class TextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.common_custom_title_tv);
        // With no extra_title the title gets null, which a TextView shows as empty text.
        title.setText(getIntent().getStringExtra("extra_title"));
        TextView content = findViewById(R.id.content_tv);
        // A missing extra_type reads as 0, and any value other than 1 or 2 falls to the default,
        // so an unknown type still shows the user agreement.
        switch (getIntent().getIntExtra("extra_type", 0)) {
            case 1:
                content.setText(R.string.text_appeals_phone_help);
                break;
            case 2:
                content.setText(R.string.text_penalty_rules);
                break;
            default:
                content.setText(R.string.text_user_agreement);
                break;
        }
    }
}
