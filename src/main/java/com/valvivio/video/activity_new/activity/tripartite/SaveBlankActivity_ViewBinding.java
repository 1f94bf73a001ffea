/*
 * Connects SaveBlankActivity's view fields and clicks to its layout. The constructor looks up each
 * required view under source, assigns it to the activity's field and, for the four clickable
 * views, sets a DebouncingOnClickListener that forwards to onViewClick. Those four views are kept
 * so unbind can detach their listeners. unbind clears every field and listener, and a second call
 * throws.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

public class SaveBlankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used to detect a repeated unbind.
   */
  private SaveBlankActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f090b37;

  private View view7f090df1;

  private View view7f0906b2;

  private View view7f090191;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public SaveBlankActivity_ViewBinding(SaveBlankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveBlankActivity_ViewBinding(final SaveBlankActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown if this view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    // Checks that the found view is a TimeButton before it is assigned.
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    view7f090b37 = view;
    // Rapid repeat taps are suppressed before the click reaches onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    target.blankNumEt = Utils.findRequiredViewAsType(source, R.id.blank_num_et, "field 'blankNumEt'", EditText.class);
    target.blankNameEt = Utils.findRequiredViewAsType(source, R.id.blank_name_et, "field 'blankNameEt'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.save_blank, "field 'saveBtn' and method 'onViewClick'");
    target.saveBtn = Utils.castView(view, R.id.save_blank, "field 'saveBtn'", Button.class);
    view7f090df1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.blankCodeEt = Utils.findRequiredViewAsType(source, R.id.blank_type_code_et, "field 'blankCodeEt'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountTv'", TextView.class);
    target.bankCodeLayout = Utils.findRequiredViewAsType(source, R.id.bank_code_layout, "field 'bankCodeLayout'", LinearLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
    // The back view has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blankLayout, "method 'onViewClick'");
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveBlankActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyBtn = null;
    target.verifyEt = null;
    target.blankNumEt = null;
    target.blankNameEt = null;
    target.commonTitle = null;
    target.saveBtn = null;
    target.vStatusSpace = null;
    target.blankCodeEt = null;
    target.accountTv = null;
    target.bankCodeLayout = null;
    target.successTv = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    view7f090b37.setOnClickListener(null);
    view7f090b37 = null;
    view7f090df1.setOnClickListener(null);
    view7f090df1 = null;
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
