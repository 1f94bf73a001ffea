/*
 * Wires the register/reset-password screen's views into SisterRegisterOrRestPasswordActivity and
 * sends their clicks to its onViewClick. The two-argument constructor looks up each view under the
 * given root and stores it in the matching activity field. For each clickable view it also keeps a
 * private reference, so unbind can detach the listener later. unbind may run at most once after
 * construction; it clears the activity's view fields and all eight listeners this class set.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.LinearLayout;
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
 * Links one activity instance to its views; a null target marks the binding as already released.
 */
public class SisterRegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
    private SisterRegisterOrRestPasswordActivity target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can remove its listener. The
     * one that holds tv_login is the only reference to that view, since the activity gets no field
     * for it.
     */
    private View view2131297353;
    private View view2131298777;
    private View view2131296736;
    private View view2131297400;
    private View view2131297375;
    private View view2131297294;
    private View view2131298264;
    private View view2131298691;

    public SisterRegisterOrRestPasswordActivity_ViewBinding(SisterRegisterOrRestPasswordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content layout must
        // already be set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public SisterRegisterOrRestPasswordActivity_ViewBinding(final SisterRegisterOrRestPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting the description when the id is
        // absent, so every id used here must exist in the activity's layout. vStatusSpace stays a
        // plain View because no cast is needed.
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
        // castView checks the found view against the given class and fails with the field name if
        // the layout declares a different widget type.
        target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
        view2131298691 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is
        // still pending on the main thread, so a quick double tap reaches onViewClick once. All
        // eight listeners forward to the same onViewClick and pass it the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
        target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
        view2131297400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field ic_show_psd is filled from R.id.iv_seePassword, not from an id of the same
        // name, so renaming either side means changing this lookup to match.
        view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
        target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
        view2131297375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        // Another name mismatch: sendSms comes from R.id.sendCode, and the view there must be a
        // TimeButton or the cast fails.
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
        target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
        view2131297353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_title is read from R.id.leftTitle; loginLayout and bottomLayout below likewise use
        // ids that differ from their field names.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
        target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
        target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_bottom_ll, "field 'loginLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'ic_back' and method 'onViewClick'");
        target.ic_back = Utils.castView(view, R.id.icon_back, "field 'ic_back'", AppCompatImageView.class);
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.login_bottom_tips_ll, "field 'bottomLayout'", LinearLayout.class);
        // tv_registerTips is bound to R.id.tv_bottomTip.
        view = Utils.findRequiredView(source, R.id.tv_bottomTip, "field 'tv_registerTips' and method 'onViewClick'");
        target.tv_registerTips = Utils.castView(view, R.id.tv_bottomTip, "field 'tv_registerTips'", AppCompatTextView.class);
        view2131298777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_login is wired only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
        view2131298264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target locally and nulls the field first, so a second unbind fails fast with
        // IllegalStateException instead of clearing the views twice.
        SisterRegisterOrRestPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields sees null, so the activity must
        // not touch them once unbind has run.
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
        target.loginLayout = null;
        target.ic_back = null;
        target.bottomLayout = null;
        target.tv_registerTips = null;

        // The anonymous listeners capture target, so removing each one breaks the reference from
        // the view back to the activity.
        view2131298691.setOnClickListener(null);
        view2131298691 = null;
        view2131297400.setOnClickListener(null);
        view2131297400 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131297375.setOnClickListener(null);
        view2131297375 = null;
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
        view2131297294.setOnClickListener(null);
        view2131297294 = null;
        view2131298777.setOnClickListener(null);
        view2131298777 = null;
        view2131298264.setOnClickListener(null);
        view2131298264 = null;
    }
}
