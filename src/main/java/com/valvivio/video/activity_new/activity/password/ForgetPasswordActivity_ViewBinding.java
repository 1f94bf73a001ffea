/*
 * Connects ForgetPasswordActivity's annotated fields to views found by id under its window's decor
 * view. It also routes clicks on five of those views to onViewClick through debouncing listeners.
 * The constructor fills the fields and keeps each clickable view, so unbind can later null the
 * activity's fields and detach every listener. unbind works once and throws if called again.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private ForgetPasswordActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners. view7f0f03e2 is the back
     * button, which has no field on the activity.
     */
    private View view7f0f03e6;
    private View view7f0f03b2;
    private View view7f0f0557;
    private View view7f0f0389;
    private View view7f0f03e2;

    /**
     * Looks views up under the window's decor view, so the activity's layout must already be set.
     */
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing or the view has
        // the wrong type, so layout ids and field types must stay in step.
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", TextView.class);
        target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_contacts_tv, "field 'phoneTv'", TextView.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyCode'", EditText.class);
        target.inputET = Utils.findRequiredViewAsType(source, R.id.et_input_new, "field 'inputET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.show_password_iv, "field 'ic_show_psd' and method 'onViewClick'");
        target.ic_show_psd = Utils.castView(view, R.id.show_password_iv, "field 'ic_show_psd'", ImageView.class);
        view7f0f03e6 = view;
        // Debounced so a rapid double tap reaches onViewClick only once and does not send
        // duplicate requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.inputETAgain = Utils.findRequiredViewAsType(source, R.id.et_input_agagin, "field 'inputETAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.show_confirm_password_iv, "field 'ic_show_psd_agagin' and method 'onViewClick'");
        target.ic_show_psd_agagin = Utils.castView(view, R.id.show_confirm_password_iv, "field 'ic_show_psd_agagin'", ImageView.class);
        view7f0f03b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
        target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
        view7f0f0557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        view7f0f0389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back button is looked up only for its click listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        view7f0f03e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any second unbind call fail the check above.
        this.target = null;

        target.vStatusSpace = null;
        target.commonTitle = null;
        target.countryCodeTv = null;
        target.phoneTv = null;
        target.verifyCode = null;
        target.inputET = null;
        target.ic_show_psd = null;
        target.inputETAgain = null;
        target.ic_show_psd_agagin = null;
        target.verifyBtn = null;
        target.confirmBtn = null;

        // Removing each listener releases the anonymous listener that refers to the activity
        // through target.
        view7f0f03e6.setOnClickListener(null);
        view7f0f03e6 = null;

        view7f0f03b2.setOnClickListener(null);
        view7f0f03b2 = null;

        view7f0f0557.setOnClickListener(null);
        view7f0f0557 = null;

        view7f0f0389.setOnClickListener(null);
        view7f0f0389 = null;

        view7f0f03e2.setOnClickListener(null);
        view7f0f03e2 = null;
    }
}
