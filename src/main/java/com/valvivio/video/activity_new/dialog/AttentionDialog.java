/*
 * Bottom, full-width prompt that shows an anchor's avatar and name, with click hooks for the
 * avatar and the follow text supplied by the caller. Views are looked up right after
 * setContentView in the constructor, so the setters work as soon as the dialog exists. The
 * avatar's default image depends on a flavor check. onStop disposes mDisposable when it is set and
 * not already disposed.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.FlavorUtils;

import io.reactivex.disposables.Disposable;

public class AttentionDialog extends Dialog {

    TextView attentionText;

    ImageView headImage;

    TextView anchorName;

    private Disposable mDisposable;

    private void initView() {
        attentionText = (TextView) findViewById(R.id.attention_text);
        anchorName = (TextView) findViewById(R.id.anchor_name);
        headImage = (ImageView) findViewById(R.id.head_image);
    }

    public AttentionDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.attention_dialog);
        WindowManager.LayoutParams themParams = getWindow().getAttributes();
        themParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        themParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
    }

    public void setAnchorName(String name) {
        anchorName.setText(name);
    }

    public void setHeadImage(String url) {
        if (FlavorUtils.isSupportYouShouFunction()) {
            // Loads the URL as a circular image. The third argument is the flavor-specific default
            // profile drawable.
            GlideUtil.INSTANCE.loadCircle(headImage, url, R.mipmap.ys_default_profile);
        } else {
            GlideUtil.INSTANCE.loadCircle(headImage, url, R.mipmap.zj_head_n_img);
        }
    }

    public void setOnHeadClickListener(View.OnClickListener onClickListener) {
        headImage.setOnClickListener(onClickListener);
    }

    public void setOnAttentionClickListener(View.OnClickListener onClickListener) {
        attentionText.setOnClickListener(onClickListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded so that stopping again, or stopping with nothing to dispose, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void onStartSuccess(String resp) throws Exception {
        dismiss();
    }

    private static void onStartError(Throwable throwable) throws Exception {

    }

    private static void onStartComplete() throws Exception {

    }
}
