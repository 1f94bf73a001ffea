/*
 * Binds the register or reset-password screen's views to the activity's fields, and routes clicks
 * on six of them to the activity's onViewClick; unbind undoes both. Each lookup finds an id inside
 * the source view and fails at once if the view is missing or, for typed lookups, is of another
 * type. The quoted text is used only in that error message. The six clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners. unbind must run at most
 * once, after construction.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

/**
 * 忘记、更改密码ViewBinding
 */
public class RegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private RegisterOrRestPasswordActivity target;

    /**
     * Holds the country-code view so unbind can remove its click listener; the other five view
     * fields below do the same for their own clickable view.
     */
    private View view7f091044;
    private View view7f0906a6;
    private View view7f0901ef;
    private View view7f0907ea;
    private View view7f090e2c;
    private View view7f0906b2;

    /**
     * Binds against the window's decor view, so the activity's content must already be set or the
     * required lookups fail.
     */
    public RegisterOrRestPasswordActivity_ViewBinding(RegisterOrRestPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    public RegisterOrRestPasswordActivity_ViewBinding(final RegisterOrRestPasswordActivity target, View source) {
        this.target = target;

        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");

        View view;
        // The view is found as a plain View first, so the same reference can be cast into the
        // field and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
        target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
        view7f091044 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every
        // clickable view here shares the single onViewClick handler, which tells them apart by the
        // view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
        target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
        view7f0906a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
        view7f0901ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field name in the message differs from the id; the message text only affects the
        // error raised when the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
        target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
        view7f0907ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        // sendCode is cast to the app's TimeButton, so the layout must declare that class for this
        // id.
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
        target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
        view7f090e2c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);

        target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
        target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);

        // Plain Views are taken here without a type check, since these fields only need View.
        target.rootLayout = Utils.findRequiredView(source, R.id.register_rest_psd_layout, "field 'rootLayout'");

        target.commonTitleLayout = Utils.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
        target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        view7f0906b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.layout1 = Utils.findRequiredView(source, R.id.register_rest_layout_1, "field 'layout1'");
        target.layout2 = Utils.findRequiredView(source, R.id.register_rest_layout_2, "field 'layout2'");
        target.layout3 = Utils.findRequiredView(source, R.id.register_rest_layout_3, "field 'layout3'");
        target.line1 = Utils.findRequiredView(source, R.id.register_rest_psd_line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.register_rest_psd_line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.register_rest_psd_line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.register_rest_psd_line4, "field 'line4'");
        target.verifyCodeLabel = Utils.findRequiredViewAsType(source, R.id.code, "field 'verifyCodeLabel'", AppCompatTextView.class);
        target.psdLabel = Utils.findRequiredViewAsType(source, R.id.password, "field 'psdLabel'", AppCompatTextView.class);
        target.inviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCodeLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method still has
        // it while a repeat call hits the null check and throws.
        RegisterOrRestPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field the constructor assigned leaves the activity holding no views after
        // unbind.
        target.vStatusSpace = null;

        target.tv_countryCode = null;
        target.et_registerPhone = null;
        target.iv_clearNumber = null;
        target.et_verify_code = null;
        target.btn_next = null;
        target.ic_show_psd = null;
        target.et_password = null;
        target.sendSms = null;
        target.tv_title = null;

        target.inviteLayout = null;
        target.et_invite_code = null;
        target.iv_inviteTag = null;

        target.rootLayout = null;

        target.commonTitleLayout = null;
        target.commonBackBtn = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.verifyCodeLabel = null;
        target.psdLabel = null;
        target.inviteCodeLabel = null;

        // Each listener holds target through its captured reference, so removing it stops the view
        // from keeping the activity reachable; the fields are then cleared as well.
        view7f091044.setOnClickListener(null);
        view7f091044 = null;
        view7f0906a6.setOnClickListener(null);
        view7f0906a6 = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
        view7f0907ea.setOnClickListener(null);
        view7f0907ea = null;
        view7f090e2c.setOnClickListener(null);
        view7f090e2c = null;
        view7f0906b2.setOnClickListener(null);
        view7f0906b2 = null;
    }
}
