/*
 * A bottom-right dialog that sends gifts from the user's package one batch at a time. Each send
 * releases bubbles, restarts the continuous-send button animation and posts a use request for the
 * tool. Callers configure it through the with... methods, and the holder must be set before it is
 * shown. onCreate reads the available total from the holder, wires the button and performs the
 * first send at once. localTotalCount counts what has been sent against remoteTotalCount, and
 * every dismiss, whatever its cause, notifies the callback.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.ContinuousSendButton;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.popwindow.PropSendManager;

public class PropSendDialog extends Dialog {

    private BubbleFigureView bubbleFigureView;
    private ContinuousSendButton viewContinuousSendBtn;
    private ContinuousDeliveryDialog.MarginParams marginParams;

    private PropSendManager.OnPropSendCallback callback;
    private PropSendManager.ParamsHolder holder;

    private int localTotalCount;    //本地的总礼物数目
    private int remoteTotalCount;   //服务器端提供的礼物数目

    /**
     * Equivalent to calling the constructor; it gives no caching or reuse.
     */
    public static PropSendDialog getInstance(Context context) {
        return new PropSendDialog(context);
    }

    public PropSendDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
    }

    public PropSendDialog withPropSendCallback(PropSendManager.OnPropSendCallback callback) {
        this.callback = callback;
        return this;
    }

    public PropSendDialog withMarginParams(ContinuousDeliveryDialog.MarginParams marginParams) {
        this.marginParams = marginParams;
        return this;
    }

    /**
     * Sets the holder that onCreate requires; without it, showing the dialog throws.
     */
    public PropSendDialog widthParamsHolder(PropSendManager.ParamsHolder holder) {
        this.holder = holder;
        return this;
    }

    private void postCallback() {
        // State becomes 1 once the local count reaches the remote total; it is computed before
        // this send adds to the count.
        int state = localTotalCount >= remoteTotalCount ? 1 : 0;
        if (state == 1) {
            //表示送出去的礼物数量已经超过了用户口袋里的数量
            SingleToast.show(YZBApplication.getApp(), R.string.gift_send_number_out_of_bounds_hint);
            dismiss();
        }

        // selectedNumber must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        int selected = Integer.parseInt(holder.selectedNumber);
        // The batch is capped by what remains. With remote 10, local 8 and selected 5, min(2, 5)
        // sends 2 and local becomes 13; the next press then hits state 1, shows the toast,
        // dismisses and returns here.
        int number = Math.min(remoteTotalCount - localTotalCount, selected);
        // Nothing remains to send, for example when the remote total is 0, so no bubbles appear
        // and no request is made.
        if (number < 1) {
            return;
        } else {
            localTotalCount += selected;
        }

        bubbleFigureView.releaseBubbles(number, 2000);
        // The animation restarts only when this press began below the total.
        if (state != 1) {
            viewContinuousSendBtn.restartAnimator();
        }
        // The count is sent as a string; the empty observer leaves response handling to
        // AbstractRxJavaObserver.
        IApi.INSTANCE.usePackageTool(holder.toolId, holder.anchorNumber, String.valueOf(number),
                holder.vid, holder.pkId, holder.fansId).subscribe(new AbstractRxJavaObserver<JsonApi<Object>>() {
        });
    }

    @Override
    public void dismiss() {
        // The callback runs after the window is gone, and it covers outside touches and the
        // button's animation callback as well.
        super.dismiss();
        if (callback != null) {
            callback.onViewDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (holder == null) {
            throw new IllegalArgumentException("ParamsHolder can't be null");
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.windowAnimations = R.style.Dialog_Anim_Slide;
            window.setAttributes(lp);
            // Android requires requestFeature to come before setContentView, so the layout is set
            // after it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.layout_yzb_prop_send);

        // The remote total is read once, at creation, so later changes to the holder do not affect
        // this dialog.
        remoteTotalCount = holder.totalNumber;

        bubbleFigureView = (BubbleFigureView) findViewById(R.id.bfv);
        viewContinuousSendBtn = (ContinuousSendButton) findViewById(R.id.btn_continuous_send_gift);
        viewContinuousSendBtn.setAnimationCallback(this::dismiss);
        viewContinuousSendBtn.setOnClickListener(v -> postCallback());
        // The first batch is sent as soon as the dialog is created, without waiting for a tap.
        postCallback();
    }


}
