/*
 * Binds ComfirmBlankActivity's annotated fields and its four clickable views, wiring every click
 * to onViewClick, and clears them again in unbind. Views that are both a field and a click target
 * are looked up once, cast to their field type and kept for unbinding. Views used only for clicks
 * are kept in fields of this class alone. A missing view or a wrong type makes the constructor
 * fail.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

public class ComfirmBlankActivity_ViewBinding implements Unbinder {
  private ComfirmBlankActivity target;

  /**
   * There is one field per clickable view, each holding the view whose listener unbind must
   * remove.
   */
  private View view7f090b37;

  private View view7f0902ec;

  private View view7f0906b2;

  private View view7f090274;

  public ComfirmBlankActivity_ViewBinding(ComfirmBlankActivity target) {
    // The activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ComfirmBlankActivity_ViewBinding(final ComfirmBlankActivity target, View source) {
    this.target = target;

    View view;
    // The send-code button is found as a plain view first, so the same instance is cast for the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    view7f090b37 = view;
    // Each listener forwards to the single onViewClick, which tells the clicked views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.blankNumTv = Utils.findRequiredViewAsType(source, R.id.blank_number_tv, "field 'blankNumTv'", TextView.class);
    target.blankNameTv = Utils.findRequiredViewAsType(source, R.id.blank_name_tv, "field 'blankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'comfirmBtn' and method 'onViewClick'");
    target.comfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'comfirmBtn'", Button.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ErrorTv = Utils.findRequiredViewAsType(source, R.id.toast_error_tv, "field 'ErrorTv'", TextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.cashAmount = Utils.findRequiredViewAsType(source, R.id.cash_out_tv, "field 'cashAmount'", TextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The card-picker row is only clickable, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.changeBlank_rl, "method 'onViewClick'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComfirmBlankActivity target = this.target;
    // Calling unbind twice throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyBtn = null;
    target.verifyEt = null;
    target.commonTitle = null;
    target.blankNumTv = null;
    target.blankNameTv = null;
    target.comfirmBtn = null;
    target.ErrorTv = null;
    target.vStatusSpace = null;
    target.cashAmount = null;
    target.successTv = null;

    // All four listeners are removed, so none of these views keeps the activity reachable through
    // a listener after unbinding.
    view7f090b37.setOnClickListener(null);
    view7f090b37 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
