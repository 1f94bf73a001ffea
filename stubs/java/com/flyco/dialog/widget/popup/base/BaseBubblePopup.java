/* Stand-in for FlycoDialog (com.flyco.dialog), not served here: written from the app's calls. */
package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A bubble shown just above an anchor view, centred on it. Subclasses make the bubble's view and
 * fill it in setUiBeforShow, which runs each time before it shows. A touch outside closes it.
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends Dialog {

    protected Context mContext;
    private View mAnchor;
    private View mBubble;
    private BaseAnimatorSet mShowAnim;
    private float mTriangleHeight;

    public BaseBubblePopup(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateBubbleView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T anchorView(View anchor) {
        mAnchor = anchor;
        return (T) this;
    }

    /** The entrance animation played on the bubble; null shows it without one. */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet animation) {
        mShowAnim = animation;
        return (T) this;
    }

    /** This stand-in closes the bubble at once, so an exit animation is not played. */
    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet animation) {
        return (T) this;
    }

    /** The pointer's height, in dp: the bubble stands that far above the anchor. */
    @SuppressWarnings("unchecked")
    public T triangleHeight(float dp) {
        mTriangleHeight = dp;
        return (T) this;
    }

    /** The pointer is not drawn by this stand-in, so its width changes nothing. */
    @SuppressWarnings("unchecked")
    public T triangleWidth(float dp) {
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBubble = onCreateBubbleView();
        setContentView(mBubble);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window == null || mAnchor == null) {
            return;
        }
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = Math.max(0, location[0] + mAnchor.getWidth() / 2 - mBubble.getMeasuredWidth() / 2);
        float triangle = mTriangleHeight * getContext().getResources().getDisplayMetrics().density;
        lp.y = Math.max(0, location[1] - mBubble.getMeasuredHeight() - (int) triangle);
        window.setAttributes(lp);
        if (mShowAnim != null) {
            mShowAnim.playOn(mBubble);
        }
    }
}
