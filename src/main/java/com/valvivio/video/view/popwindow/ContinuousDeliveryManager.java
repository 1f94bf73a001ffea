/*
 * Opens the gift combo dialog placed relative to an anchor view and hands it the caller's send
 * listener. Four public entry points feed one private show method. Only the gift-panel entry
 * places the dialog beside the anchor; the others use a fixed right margin.
 */
package com.valvivio.video.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valvivio.video.dialog.ContinuousDeliveryDialog;
import com.valvivio.video.utils.Utils;

/**
 * Opens the combo-send window (gift quantities and the repeat-send button) next to the gift
 * button of each screen that sends gifts, and reports the sends to that screen.
 */
public class ContinuousDeliveryManager {

    public interface OnSendGiftListener {
        void sendGift(String giftId, int number);

        void giftSendDismiss();
    }

    /** From the gift panel: the window's right edge lines up with the anchor's left edge. */
    public static void showSpecialChannelContinuousDeliveryWindowByGiftDialog(View anchor, OnSendGiftListener listener) {
        show(anchor, listener, true);
    }

    public static void showSpecialChannelContinuousDeliveryWindowByTikTokFragment(View anchor, OnSendGiftListener listener) {
        show(anchor, listener, false);
    }

    public static void showSpecialChannelContinuousDeliveryWindowByUserCenter(View anchor, OnSendGiftListener listener) {
        show(anchor, listener, false);
    }

    public static void showSpecialChannelContinuousDeliveryWindowBySingleChat(View anchor, OnSendGiftListener listener) {
        show(anchor, listener, false);
    }

    private static void show(final View anchor, final OnSendGiftListener listener, final boolean besideAnchor) {
        // A null anchor is ignored.
        if (anchor == null) {
            return;
        }
        final Context context = anchor.getContext();
        // Posted to the anchor's queue so its screen position and measured height are read after
        // the pending layout pass, not while they may still be zero.
        anchor.post(() -> {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Distance from the anchor's bottom edge to the screen bottom. On a 2000 px screen,
            // with the anchor at y 1800 and 100 px high, bottom is 100.
            int bottom = anchor.getResources().getDisplayMetrics().heightPixels - (location[1] + anchor.getMeasuredHeight());
            // Beside the anchor, right is the distance from the anchor's left edge to the screen's
            // right edge plus Dp2Px(4). Otherwise it is Dp2Px(8) alone.
            int right = besideAnchor
                    ? anchor.getResources().getDisplayMetrics().widthPixels - location[0] + Utils.Dp2Px(context, 4.0F)
                    : Utils.Dp2Px(context, 8.0F);
            ContinuousDeliveryDialog.getInstance(context)
                    .widthMarginParams(new ContinuousDeliveryDialog.MarginParams(0, 0, right, bottom))
                    .withSendGiftListener(listener)
                    .show();
        });
    }

    /** Pressed quantity labels shrink a little and spring back when let go. */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindOnTouchListener(View view) {
        // Returning false leaves the event to the view, so its own click handling still runs.
        // CANCEL also restores the scale, so a gesture taken over by a parent does not leave the
        // label shrunk.
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
