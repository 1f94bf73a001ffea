package com.valvivio.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

/**
 * Shows the cash-out agreement; extra_title is the page title.
 */
public class CashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.common_custom_title_tv);
        // A missing extra gives null, which leaves the title blank.
        title.setText(getIntent().getStringExtra("extra_title"));
        TextView content = findViewById(R.id.content_tv);
        content.setText(R.string.text_user_cash);
    }
}
