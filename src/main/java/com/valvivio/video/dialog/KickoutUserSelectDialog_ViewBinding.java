/*
 * Binds KickoutUserSelectDialog's time checkbox and minutes field. It puts a debouncing click
 * listener on seven views, each forwarding to target.onClick, which branches on the clicked view's
 * id. unbind nulls both fields, detaches every listener and drops every stored view. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * root the caller passes in.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class KickoutUserSelectDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses it to detect a second call.
   */
  private KickoutUserSelectDialog target;

  /**
   * Each stored view exists only so unbind can remove the listener set on it; none is read
   * anywhere else.
   */
  private View view7f090e26;

  private View view7f090875;

  private View view7f090876;

  private View view7f090877;

  private View view7f090878;

  private View view7f090724;

  private View view7f090723;

  @UiThread
  public KickoutUserSelectDialog_ViewBinding(KickoutUserSelectDialog target) {
    // Using the decor view means every id must be somewhere in the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KickoutUserSelectDialog_ViewBinding(final KickoutUserSelectDialog target, View source) {
    this.target = target;

    View view;
    // select_kick_time is both a field and a click target. It is found once as a plain View, then
    // castView checks that it is a CheckedTextView. The description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.select_kick_time, "field 'mCtvSelectTime' and method 'onClick'");
    target.mCtvSelectTime = Utils.castView(view, R.id.select_kick_time, "field 'mCtvSelectTime'", CheckedTextView.class);
    view7f090e26 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, which limits repeated sends
    // from fast taps on the kick buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The minutes field is bound as a field only and gets no click listener.
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.text_input_time, "field 'mEtTime'", EditText.class);
    // Cancel only dismisses, and no request is sent.
    view = Utils.findRequiredView(source, R.id.kick_btn_cancel, "method 'onClick'");
    view7f090875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm sends a request only when the time option is checked and the minutes are positive.
    view = Utils.findRequiredView(source, R.id.kick_btn_confirm, "method 'onClick'");
    view7f090876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Forever and this-live send their request straight from the click, with no confirm step.
    view = Utils.findRequiredView(source, R.id.kick_forever, "method 'onClick'");
    view7f090877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kick_this_live, "method 'onClick'");
    view7f090878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The minus and plus views only edit the minutes text and send nothing.
    view = Utils.findRequiredView(source, R.id.iv_kick_time_reduce, "method 'onClick'");
    view7f090724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kick_time_add, "method 'onClick'");
    view7f090723 = view;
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
    KickoutUserSelectDialog target = this.target;
    // Dismissing the dialog clears its binder after the first unbind, so this guard is reached
    // only through another caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvSelectTime = null;
    target.mEtTime = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the dialog.
    view7f090e26.setOnClickListener(null);
    view7f090e26 = null;
    view7f090875.setOnClickListener(null);
    view7f090875 = null;
    view7f090876.setOnClickListener(null);
    view7f090876 = null;
    view7f090877.setOnClickListener(null);
    view7f090877 = null;
    view7f090878.setOnClickListener(null);
    view7f090878 = null;
    view7f090724.setOnClickListener(null);
    view7f090724 = null;
    view7f090723.setOnClickListener(null);
    view7f090723 = null;
  }
}
