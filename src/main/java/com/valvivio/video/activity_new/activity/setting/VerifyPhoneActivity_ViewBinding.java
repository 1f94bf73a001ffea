/*
 * Butter Knife binding for VerifyPhoneActivity: the constructor finds each annotated view under a
 * root view, assigns it to the activity's fields, and wires the four clickable ids to onViewClick
 * through DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the
 * listeners. The view2131… fields keep the clickable views so unbind can reach them, and unbind
 * may run only once.
 */
package com.valvivio.video.activity_new.activity.setting;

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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private VerifyPhoneActivity target;

  /**
   * Keeps the time_btn view so its listener can be removed in unbind.
   */
  private View view2131300184;

  private View view2131299513;

  private View view2131299129;

  private View view2131297970;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or of
    // another type, rather than leaving a null field.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNum'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    // This view is both a field and a click target, so it is fetched once, cast, then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'verifyBtn' and method 'onViewClick'");
    target.verifyBtn = Utils.castView(view, R.id.time_btn, "field 'verifyBtn'", TimeButton.class);
    view2131300184 = view;
    // Taps are forwarded to onViewClick; for time_btn the activity's own DELAY check applies on
    // top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_tips, "field 'question' and method 'onViewClick'");
    target.question = Utils.castView(view, R.id.question_tips, "field 'question'", TextView.class);
    view2131299513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextBtn' and method 'onViewClick'");
    target.nextBtn = Utils.castView(view, R.id.next_step, "field 'nextBtn'", Button.class);
    view2131299129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // The back icon has only a click handler and no field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view2131297970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNum = null;
    target.verifyEt = null;
    target.verifyBtn = null;
    target.question = null;
    target.nextBtn = null;
    target.commonTitle = null;
    target.vStatusSpace = null;

    // Listeners are removed so the held views no longer call into the cleared activity.
    view2131300184.setOnClickListener(null);
    view2131300184 = null;
    view2131299513.setOnClickListener(null);
    view2131299513 = null;
    view2131299129.setOnClickListener(null);
    view2131299129 = null;
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
  }
}
