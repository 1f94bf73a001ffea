/*
 * Builds a PopupWindow from a layout resource and shows it at an offset from an anchor view. The
 * setters only store values and return the concrete subclass type, so calls can be chained.
 * apply() inflates the content, creates the window and then calls the subclass hooks
 * initAttributes and initViews, in that order. showAtAnchorView applies on first use, measures the
 * content, and turns the gravity pair into offsets from the anchor's bottom-left corner, where
 * showAsDropDown places the window.
 */
package com.valvivio.video.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A builder-style pop-up: set the content layout and size, apply(), then show it next to an anchor
 * view, placed by {@link YGravity} and {@link XGravity}.
 */
@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup<T>> {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    public T setContext(Context context) {
        mContext = context;
        // The unchecked cast lets a chained call keep the subclass type T.
        return (T) this;
    }

    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        // Clearing the old view makes the next apply inflate the new layout.
        mContentView = null;
        return (T) this;
    }

    public T setWidth(int width) {
        mWidth = width;
        return (T) this;
    }

    public T setHeight(int height) {
        mHeight = height;
        return (T) this;
    }

    /** Builds the window: inflates the content, then lets the subclass set it up. */
    public T apply() {
        // A context and a non-zero layout id must be set before this runs; otherwise the content
        // view stays null.
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // The transparent background, together with outside touches and the focusable flag, lets a
        // tap outside the window dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Runs after the window exists, so the subclass can adjust it, and before initViews sets
        // up the inflated content.
        initAttributes();
        initViews(mContentView, (T) this);
        return (T) this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // WRAP_CONTENT and MATCH_PARENT are negative. Any size not set to a fixed pixel value
        // therefore falls back to the unconstrained measured size.
        int width = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int height = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int offX;
        // Offsets are measured from the anchor's bottom-left corner. For an anchor 100 px wide and
        // a window 60 px wide, the default centres it at offX 20, ALIGN_RIGHT gives 40, LEFT gives
        // -60 and RIGHT gives 100.
        switch (xGravity) {
            case XGravity.LEFT:
                offX = -width;
                break;
            case XGravity.RIGHT:
                offX = anchor.getWidth();
                break;
            case XGravity.ALIGN_RIGHT:
                offX = anchor.getWidth() - width;
                break;
            case XGravity.ALIGN_LEFT:
                offX = 0;
                break;
            default:
                offX = (anchor.getWidth() - width) / 2;
                break;
        }
        int offY;
        // For an anchor 40 px high and a window 100 px high: ABOVE gives -140 (window bottom at
        // anchor top), ALIGN_TOP gives -40, ALIGN_BOTTOM gives -100, and CENTER gives -70 (both
        // centres level). The default 0 leaves the window below the anchor.
        switch (yGravity) {
            case YGravity.ABOVE:
                offY = -(height + anchor.getHeight());
                break;
            case YGravity.ALIGN_TOP:
                offY = -anchor.getHeight();
                break;
            case YGravity.ALIGN_BOTTOM:
                offY = -height;
                break;
            case YGravity.CENTER:
                offY = -(height + anchor.getHeight()) / 2;
                break;
            default:
                offY = 0;
                break;
        }
        // x and y are extra pixel offsets added after the gravity offsets.
        mPopupWindow.showAsDropDown(anchor, offX + x, offY + y);
    }

    public void dismiss() {
        // Does nothing if apply has never run.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
