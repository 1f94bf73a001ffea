/*
 * Binds DonateToolDialog's three views by id and stores them in the dialog's fields. It routes
 * clicks on the submit and cancel buttons to the dialog's onClick through
 * DebouncingOnClickListener. The binding keeps the two clickable views so that unbind can clear
 * their listeners. unbind can succeed only once; a second call throws IllegalStateException.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class DonateToolDialog_ViewBinding implements Unbinder {
  private DonateToolDialog target;

  private View view7f09020b;

  private View view7f0901cf;

  @UiThread
  public DonateToolDialog_ViewBinding(DonateToolDialog target) {
    // This constructor looks the views up in the decor view, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonateToolDialog_ViewBinding(final DonateToolDialog target, View source) {
    this.target = target;

    View view;
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.btn_submit, "field 'mTvSubmit'", TextView.class);
    // The view is kept only so unbind can detach its listener later.
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSendTxt = Utils.findRequiredViewAsType(source, R.id.send_txt, "field 'mSendTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateToolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.mEtNumber = null;
    target.mTvSubmit = null;
    target.mSendTxt = null;

    // Removing the listeners drops the anonymous classes that reference the dialog, so the views
    // no longer keep it alive.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
