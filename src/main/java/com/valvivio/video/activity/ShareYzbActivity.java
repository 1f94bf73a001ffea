/*
 * Lets the user type any message and share it as plain text through the system share chooser. The
 * entered text becomes EXTRA_TEXT and a fixed string resource becomes EXTRA_TITLE.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

/**
 * 分享一直播APP至第三方
 */
public class ShareYzbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invite_friend);
        setContentView(R.layout.activity_share_yzb);

        final EditText shareContentEt = findViewById(R.id.share_yzb_et);
        Button shareContentBtn = findViewById(R.id.share_yzb_btn);
        shareContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareStr = shareContentEt.getText().toString();
                // An empty field does nothing and shows no message.
                if (!TextUtils.isEmpty(shareStr)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.common_share_message));
                    intent.putExtra(Intent.EXTRA_TEXT, shareStr);
                    intent.setType("text/plain");
                    // The chooser is shown on every share instead of reusing a default app.
                    startActivity(Intent.createChooser(intent, getString(R.string.share_yzb_by_app)));
                }
            }
        });
    }
}
