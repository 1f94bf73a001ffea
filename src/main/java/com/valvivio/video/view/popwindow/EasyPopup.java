/*
 * Lets a popup be built without subclassing: its views are set up by an optional OnViewListener
 * rather than an override. Both create factories and the setter return the popup itself, so calls
 * can be chained.
 */
package com.valvivio.video.view.popwindow;

import android.content.Context;
import android.view.View;

public class EasyPopup extends BasePopup<EasyPopup> {

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * Stores the context through the base class's setContext. The no-argument form leaves it
     * unset.
     */
    public EasyPopup(Context context) {
        setContext(context);
    }

    public EasyPopup() {
    }

    @Override
    protected void initAttributes() {

    }

    @Override
    protected void initViews(View view, EasyPopup popup) {
        if (mOnViewListener != null) {
            mOnViewListener.initViews(view, popup);
        }
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.mOnViewListener = listener;
        return this;
    }

    private OnViewListener mOnViewListener;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
