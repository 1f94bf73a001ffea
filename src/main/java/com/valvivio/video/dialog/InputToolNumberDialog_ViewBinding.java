/*
 * Connects InputToolNumberDialog's number field and click handler to views in its layout, and
 * undoes this on unbind. The constructor finds the field and both buttons, and gives each button a
 * debouncing listener that forwards to target.onClick. unbind clears the target, the field and
 * both listeners.
 */
package com.valvivio.video.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class InputToolNumberDialog_ViewBinding implements Unbinder {
  private InputToolNumberDialog target;

  private View view7f0901cf;

  private View view7f09020d;

  @UiThread
  public InputToolNumberDialog_ViewBinding(InputToolNumberDialog target) {
    // The window's decor view serves as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputToolNumberDialog_ViewBinding(final InputToolNumberDialog target, View source) {
    this.target = target;

    // If the id is missing or has another type, this throws, and the message names the field.
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suxbmit, "method 'onClick'");
    view7f09020d = view;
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
    InputToolNumberDialog target = this.target;
    // The target is nulled first, so any second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNumber = null;

    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
  }
}
