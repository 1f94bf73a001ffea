/*
 * Binds the red-envelope activity's views from a layout root into its fields, routes clicks on the
 * submit button and back icon to the activity's onViewClick, and reverses this in unbind. Unbind
 * works once; a second call throws because target is already cleared.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class CreateRedEnvelopActivity_ViewBinding implements Unbinder {
  private CreateRedEnvelopActivity target;

  private View view7f09020b;

  private View view7f0906b2;

  public CreateRedEnvelopActivity_ViewBinding(CreateRedEnvelopActivity target) {
    // Without a given root, views are looked up under the window's decor view, so the activity's
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRedEnvelopActivity_ViewBinding(final CreateRedEnvelopActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    target.mEtEcoinNumber = Utils.findRequiredViewAsType(source, R.id.et_ecoin_amount_edit, "field 'mEtEcoinNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit' and method 'onViewClick'");
    target.mButtonSubmit = Utils.castView(view, R.id.btn_submit, "field 'mButtonSubmit'", Button.class);
    view7f09020b = view;
    // The debouncing listener ignores taps until the main thread re-enables clicks, so quick
    // repeated taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvRedPackTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_title, "field 'mTvRedPackTitle'", TextView.class);
    // The back icon has no field; only its click listener is bound, and the view is kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRedEnvelopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtEcoinNumber = null;
    target.mButtonSubmit = null;
    target.mTvRedPackTitle = null;

    // Listeners are removed so the views stop holding the activity after unbinding.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
  }
}
