/*
 * A Dialog whose window, once created, takes the full display width and wraps its content in
 * height, with padding from one dimension resource on the left and right of the decor view.
 */
package com.valvivio.video.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.qzsoup.R;

/**
 * 宽度占满全屏的Dialog
 */
public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService("window");
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only width and height change when they
        // are set back.
        p.copyFrom(getWindow().getAttributes());

        // Older releases read the deprecated display width; later ones fill a Point through
        // getSize and use its x.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            p.width = windowManager.getDefaultDisplay().getWidth();
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            p.width = point.x;
        }
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(
                getContext().getResources().getDimensionPixelOffset(R.dimen.full_screen_dialog_margin), 0, getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.full_screen_dialog_margin), 0);
        getWindow().setAttributes(p);
    }

}
