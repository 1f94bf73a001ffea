package com.valvivio.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brivatix.common.util.AppNameAutoTransfer;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

public class CopyrightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.common_custom_title_tv);
        title.setText(R.string.copyright);
        TextView content = findViewById(R.id.content_tv);
        content.setText(AppNameAutoTransfer.transfer("com.qzsoup", getString(R.string.app_name), getString(R.string.yihzibo_copyright)));
    }
}
