/*
 * Full-screen translucent dialog with four items whose taps are forwarded to a
 * BottomLiveDialogCallback. The constructor inflates the layout, stretches the window to match its
 * parent and then runs init, which wires the clicks. The fourth item is shown only while
 * YZBApplication's isSoloActive returns true.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;

import java.util.Objects;

public class BottomLiveDialog extends Dialog {

    public interface BottomLiveDialogCallback {
        void liveIconClicked();

        void dynamicIconClicked();

        void videoIconClicked();

        void matchIconClicked();
    }

    private void init(BottomLiveDialogCallback callback) {
        // A tap on the root outside the items dismisses; item taps call the callback, a null
        // callback is ignored, and they do not dismiss here.
        findViewById(R.id.dialog_bottom_root).setOnClickListener(v -> dismiss());

        findViewById(R.id.bottom_live_item).setOnClickListener(v -> {
            if (callback != null) {
                callback.liveIconClicked();
            }
        });

        findViewById(R.id.bottom_dynamic_item).setOnClickListener(v -> {
            if (callback != null) {
                callback.dynamicIconClicked();
            }
        });

        findViewById(R.id.bottom_video_item).setOnClickListener(v -> {
            if (callback != null) {
                callback.videoIconClicked();
            }
        });

        View matchItem = findViewById(R.id.bottom_match_item);
        // Visibility is decided once at construction and not refreshed if the flag later changes.
        matchItem.setVisibility(YZBApplication.getApp().isSoloActive() ? View.VISIBLE : View.GONE);
        matchItem.setOnClickListener(v -> {
            if (callback != null) {
                callback.matchIconClicked();
            }
        });
    }

    public BottomLiveDialog(Context context, BottomLiveDialogCallback callback) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_bottom_live);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // requireNonNull throws NullPointerException if the dialog has no window.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        init(callback);
    }

}
