/*
 * Binds the views of the phone-binding screen to fields of BindingTelFromLoginActivity and routes
 * three clickable views to its onViewClick, in ButterKnife's style. The constructor looks up each
 * view from a root view and fails if a required one is missing. It keeps the clicked views so that
 * unbind can clear their listeners. Unbind nulls every bound field and may run only once.
 */
package com.valvivio.video.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

/**
 * 绑定手机界面
 */


public class BindingTelFromLoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private BindingTelFromLoginActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View viewCommonBack;
    private View viewConfirmBtn;
    private View viewNewTimeBtn;

    /**
     * Uses the activity window's decor view as the lookup root, so the content view must already
     * be set.
     */
    public BindingTelFromLoginActivity_ViewBinding(BindingTelFromLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindingTelFromLoginActivity_ViewBinding(final BindingTelFromLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong class, and
        // the quoted field name goes into the error message.
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", TextView.class);
        target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeTv'", AppCompatTextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneedt, "field 'phoneTv'", AppCompatEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
        target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
        viewNewTimeBtn = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one is handled, so rapid taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.btinfo = Utils.findRequiredView(source, R.id.btinfo, "field 'btinfo'");
        target.clear_phone_number = Utils.findRequiredViewAsType(source, R.id.clear_phone_number, "field 'clear_phone_number'", AppCompatImageView.class);
        // The back button gets no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindingTelFromLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusSpace = null;
        target.commonTitle = null;
        target.tv_report = null;
        target.countryCodeTv = null;
        target.phoneTv = null;
        target.verifyCode = null;
        target.verifyBtn = null;
        target.confirmBtn = null;
        target.btinfo = null;
        target.clear_phone_number = null;

        // The anonymous listeners capture the activity, so they are removed to stop the views from
        // holding it after unbind.
        viewNewTimeBtn.setOnClickListener(null);
        viewNewTimeBtn = null;
        viewConfirmBtn.setOnClickListener(null);
        viewConfirmBtn = null;
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
    }
}
