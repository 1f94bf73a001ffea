/*
 * Full-screen viewer for one image whose path or URL arrives in the KEY_PATH extra. onCreate reads
 * mPath after super.onCreate, so getIntentExtra must have run by then. Glide loads the image into
 * mIvContent, and FlavorUtils.isSupportYouShouFunction decides which error image is shown. The
 * back icon closes the screen.
 */
package com.valvivio.video.chat_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.FlavorUtils;

public class ChatDisplayImageActivity extends BaseActivity {
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.status_view)
    View mStatusView;

    private String mPath = "";

    public static final String KEY_PATH = "key_path";

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        Intent intent = getIntent();
        // mPath becomes null when the extra is missing; TextUtils.isEmpty in onCreate handles both
        // null and "".
        mPath = intent.getStringExtra(KEY_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_image_layout);

        setStatusHeight(mStatusView);

        // The isDestroyed check matters because Glide.with throws for a destroyed activity.
        if (!TextUtils.isEmpty(mPath) && !isDestroyed()) {
            // The two branches differ only in the error drawable. With no path, nothing is loaded
            // at all.
            if (FlavorUtils.isSupportYouShouFunction()) {
                Glide
                        .with(this)
                        .load(mPath)
                        .error(R.mipmap.ys_default_profile)
                        .into(mIvContent);
            } else {
                Glide
                        .with(this)
                        .load(mPath)
                        .error(R.mipmap.zj_head_n_img)
                        .into(mIvContent);
            }
        }
    }

    @Override
    @OnClick({R.id.icon_back})
    public void onViewClick(View view) {
        // Only icon_back is routed here by @OnClick, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }
}
