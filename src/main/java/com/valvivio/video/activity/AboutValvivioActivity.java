/*
 * Shows a scrollable about-us screen with a close button and a title. The body text is the
 * about-content string resource passed through AppNameAutoTransfer.transfer together with the
 * package name and the app name.
 */
package com.valvivio.video.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.brivatix.common.util.AppNameAutoTransfer;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

public class AboutValvivioActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        setWhiteBarColor();
        findViewById(R.id.close_iv).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.about_us);
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        contentTv.setText(AppNameAutoTransfer.transfer("com.qzsoup", getString(R.string.app_name), getString(R.string.about_valvivio_content)));
        // Without a scrolling movement method, text longer than the view would be cut off instead
        // of scrolling by touch.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
