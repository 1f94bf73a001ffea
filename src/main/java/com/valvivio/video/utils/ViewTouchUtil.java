package com.valvivio.video.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Larger touch areas for small views.
 */
public class ViewTouchUtil {

    /** Grows the view's touch area by the given dp on each side, through its parent. */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom,
                                               final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.setEnabled(true);
            view.getHitRect(bounds);
            bounds.top -= ViewUtil.dp2Px(view.getContext(), top);
            bounds.bottom += ViewUtil.dp2Px(view.getContext(), bottom);
            bounds.left -= ViewUtil.dp2Px(view.getContext(), left);
            bounds.right += ViewUtil.dp2Px(view.getContext(), right);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
