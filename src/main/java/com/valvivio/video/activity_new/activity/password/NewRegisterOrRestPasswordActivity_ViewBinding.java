/*
 * Connects the register or reset-password activity to its layout by filling its view fields and
 * sending clicks on seven views to its onViewClick. The constructor looks up each view by id in a
 * source view and casts it when the field has a narrower type. For each clickable view it also
 * keeps a reference, so that unbind can remove the listener later. Each lookup is required: with
 * ButterKnife's Utils, a missing id or a view of the wrong class throws instead of leaving a field
 * null. unbind reverses all of this and can run only once per instance.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

public class NewRegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private NewRegisterOrRestPasswordActivity target;

    /**
     * These clicked* fields hold the views that got a click listener, kept only so unbind can
     * detach each one.
     */
    private View clickedCountryCode;
    private View clickedClearNumber;
    private View clickedNext;
    private View clickedSeePassword;
    private View clickedSendCode;
    private View clickedCountryCodeRl;
    private View clickedCommonBack;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set; otherwise the required lookups fail and throw.
     */
    public NewRegisterOrRestPasswordActivity_ViewBinding(NewRegisterOrRestPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it and calls onViewClick on
     * it.
     */
    public NewRegisterOrRestPasswordActivity_ViewBinding(final NewRegisterOrRestPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
        // The description names both the field and the method, so a failed lookup's error message
        // says which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
        target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
        clickedCountryCode = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // re-enables clicks, so a fast double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", AppCompatTextView.class);
        target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
        target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
        clickedClearNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
        clickedNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field name differs from the layout id: ic_show_psd is bound to iv_seePassword, so
        // search the layout by the id, not the field name.
        view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
        target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
        clickedSeePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        // sendSms is bound to the id sendCode and must be a TimeButton; a different view class
        // there makes castView throw.
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
        target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
        clickedSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // More field and id names differ from here down: tv_title is leftTitle, mIsAgree is check,
        // verifyCode is code, passwordLabel is password, inviteCodeLabel is inviteCode.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
        target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
        target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
        target.mIsAgree = Utils.findRequiredViewAsType(source, R.id.check, "field 'mIsAgree'", AppCompatCheckBox.class);
        target.mTvbottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'mTvbottomTip'", AppCompatTextView.class);
        // Both tv_countryCode and country_code_rl send clicks to the same onViewClick, so the
        // activity must handle both ids.
        view = Utils.findRequiredView(source, R.id.country_code_rl, "field 'countryLayout' and method 'onViewClick'");
        target.countryLayout = Utils.castView(view, R.id.country_code_rl, "field 'countryLayout'", RelativeLayout.class);
        clickedCountryCodeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // parentLayout, the line fields and the layout* fields are plain View with no cast, so any
        // view class in the layout satisfies them.
        target.parentLayout = Utils.findRequiredView(source, R.id.register_rest_psd_new_footheels, "field 'parentLayout'");
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
        target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        clickedCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", AppCompatTextView.class);
        target.line = Utils.findRequiredView(source, R.id.register_rest_psd_new_line, "field 'line'");
        target.line1 = Utils.findRequiredView(source, R.id.register_rest_psd_new_line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.register_rest_psd_new_line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.register_rest_psd_new_line3, "field 'line3'");
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'verifyCode'", AppCompatTextView.class);
        target.passwordLabel = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordLabel'", AppCompatTextView.class);
        target.inviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCodeLabel'", AppCompatTextView.class);
        target.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutVerifyCode = Utils.findRequiredView(source, R.id.layout_verify_code, "field 'layoutVerifyCode'");
        target.layoutPsd = Utils.findRequiredView(source, R.id.layout_psd, "field 'layoutPsd'");
        target.commonLayout = Utils.findRequiredView(source, R.id.common_title_layout, "field 'commonLayout'");

    }

    /**
     * Clears target before anything else, so a repeated call throws IllegalStateException instead
     * of touching a released activity.
     */
    @Override
    public void unbind() {
        NewRegisterOrRestPasswordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views, so view lookups after
        // unbind see null.
        target.vStatusSpace = null;
        target.tv_countryCode = null;
        target.tv_country_name = null;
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
        target.mIsAgree = null;
        target.mTvbottomTip = null;
        target.countryLayout = null;
        target.parentLayout = null;
        target.commonBackBtn = null;
        target.tv_country = null;
        target.line = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.verifyCode = null;
        target.passwordLabel = null;
        target.inviteCodeLabel = null;
        target.layoutPhone = null;
        target.layoutVerifyCode = null;
        target.layoutPsd = null;
        target.commonLayout = null;

        // The clicked* fields are all non-null here because the constructor assigned all seven;
        // removing each listener drops the anonymous class that still holds target.
        clickedCountryCode.setOnClickListener(null);
        clickedCountryCode = null;
        clickedClearNumber.setOnClickListener(null);
        clickedClearNumber = null;
        clickedNext.setOnClickListener(null);
        clickedNext = null;
        clickedSeePassword.setOnClickListener(null);
        clickedSeePassword = null;
        clickedSendCode.setOnClickListener(null);
        clickedSendCode = null;
        clickedCountryCodeRl.setOnClickListener(null);
        clickedCountryCodeRl = null;
        clickedCommonBack.setOnClickListener(null);
        clickedCommonBack = null;
    }
}
