/*
 * Wires CommonAlertDialog's views in ButterKnife's binding form. It fills mTvMessage from the
 * given root view and sends both button clicks to the dialog's onClick. It keeps the two button
 * views so that unbind can detach their listeners and drop every reference.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {

    private CommonAlertDialog target;

    private View btnCancelView;
    private View btnSubmitView;

    public CommonAlertDialog_ViewBinding(CommonAlertDialog target) {
        // Uses the dialog's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;
        // The findRequired helpers throw when an id is missing, and their messages name the field
        // or method that needed it.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message,
                "field 'mTvMessage'", TextView.class);
        View view = Utils.findRequiredView(source, com.qzsoup.R.id.btn_cancel, "method 'onClick'");
        this.btnCancelView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, com.qzsoup.R.id.btn_suxbmit, "method 'onClick'");
        this.btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CommonAlertDialog target = this.target;
        // A second unbind fails at once, because target is cleared before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
        this.btnSubmitView.setOnClickListener(null);
        this.btnSubmitView = null;

    }
}
