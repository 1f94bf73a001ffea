/*
 * Opens a prop-sending dialog positioned next to an anchor view on the current screen. The anchor
 * is chosen by activity type: the bubble view in PlayerActivity, or the gift icon in
 * LiveSoloActivity. The measuring work is posted to the anchor, the anchor's distance from the
 * screen's bottom and right edges is computed, and those values go to PropSendDialog as margins,
 * together with the parameters and the optional dismiss callback.
 */
package com.valvivio.video.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.dialog.ContinuousDeliveryDialog;
import com.valvivio.video.dialog.PropSendDialog;
import com.valvivio.video.utils.Utils;

public final class PropSendManager {

    private PropSendManager() {
    }

    /**
     * Same as the three-argument form, but with no dismiss callback.
     */
    public static void showPropSendView(Context context, ParamsHolder paramsHolder) {
        showPropSendView(context, paramsHolder, null);
    }

    public static void showPropSendView(Context context, ParamsHolder paramsHolder, OnPropSendCallback

            onPropSendCallback) {
        // Returns early when no context is given.
        if (context == null && !(context instanceof Activity)) {
            return;
        }

        if (paramsHolder == null) {
            return;
        }

        View parentView = null;
        boolean isLiveSolo = false;
        if (context instanceof PlayerActivity) {
            parentView = ((Activity) context).findViewById(R.id.bubble_view);
        } else if (context instanceof LiveSoloActivity) {
            parentView = ((Activity) context).findViewById(R.id.live_room_gift_iv);
            isLiveSolo = true;
        }


        // Any other activity type finds no anchor, so nothing is shown.
        if (parentView == null) {
            return;
        }
        final View finalParentView = parentView;
        final boolean finalIsLiveSolo = isLiveSolo;
        // Posting defers the measuring until the view's queued work has run. The position and
        // height are then read after the view has been laid out.
        finalParentView.post(() -> {
            int[] location = new int[2];
            finalParentView.getLocationOnScreen(location);
            int measuredHeight = finalParentView.getMeasuredHeight();
            // This is the gap from the anchor's bottom edge to the screen bottom. For example,
            // screen height 1920 minus (top 1700 + height 100) gives 120.
            int bottom = finalParentView.getResources().getDisplayMetrics().heightPixels -
                    (location[1] + measuredHeight);
            // This is the distance from the anchor's left edge to the screen's right edge. For
            // example, width 1080 minus x 1000 gives 80.
            int right = finalParentView.getResources().getDisplayMetrics().widthPixels - location[0];

            PropSendDialog.getInstance(context)
                    .widthParamsHolder(paramsHolder)
                    .withPropSendCallback(onPropSendCallback)
                    .withMarginParams(new ContinuousDeliveryDialog.MarginParams(0, 0,
                            finalIsLiveSolo ?
                                    right + Utils.Dp2Px(context, 4.0F) : Utils.Dp2Px(context, 8.0F),
                            bottom))
                    .show();
        });
    }

    public interface OnPropSendCallback {
        void onViewDismiss();
    }

    public static class ParamsHolder {
        public final String toolId;
        public final String anchorNumber;
        public final String selectedNumber;
        public final String vid;
        public final String pkId;
        public final String fansId;
        public final int totalNumber;

        public ParamsHolder(String toolId, String anchorNumber, String selectedNumber, String vid, String pkId, String fansId, int totalNumber) {
            this.toolId = toolId;
            this.anchorNumber = anchorNumber;
            this.selectedNumber = selectedNumber;
            this.vid = vid;
            this.pkId = pkId;
            this.fansId = fansId;
            this.totalNumber = totalNumber;
        }
    }
}
