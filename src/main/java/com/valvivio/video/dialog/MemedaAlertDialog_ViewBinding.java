/*
 * Wires MemedaAlertDialog's message field and both button clicks to views found under the dialog's
 * decor view, unless another source view is given. Both buttons call the same target onClick
 * through debouncing listeners, which drop repeated clicks that arrive close together. unbind
 * undoes every assignment, and it can succeed only once per binding instance.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.R;

public class MemedaAlertDialog_ViewBinding implements Unbinder {
    private MemedaAlertDialog target;

    /**
     * The button views are kept so that unbind can detach their listeners later.
     */
    private View cancelView;
    private View submitView;

    public MemedaAlertDialog_ViewBinding(MemedaAlertDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemedaAlertDialog_ViewBinding(final MemedaAlertDialog target, View source) {
        this.target = target;

        // Utils.findRequiredView reports a missing id with the given description and does not
        // return null.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, com.qzsoup.R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.qzsoup.R.id.btn_suxbmit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MemedaAlertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind reaches the exception above instead of
        // touching released views.
        this.target = null;

        target.mTvMessage = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
