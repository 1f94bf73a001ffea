/*
 * Connects LoadFragmentActivity to its layout: the constructor assigns vStatusSpace and
 * tvCommonTitle from the source view and sends iv_common_back clicks to target.onClick through a
 * debouncing listener, which ignores rapid repeat taps, while unbind clears both fields and the
 * listener.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class LoadFragmentActivity_ViewBinding implements Unbinder {
  private LoadFragmentActivity target;

  private View ivCommonBack;

  @UiThread
  public LoadFragmentActivity_ViewBinding(LoadFragmentActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadFragmentActivity_ViewBinding(final LoadFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view is missing or of another type, so both ids must exist
    // in the layout with these types.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    ivCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadFragmentActivity target = this.target;
    // Guards against a second unbind; target is nulled first, then the activity fields and the
    // click listener are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusSpace = null;
    target.tvCommonTitle = null;

    ivCommonBack.setOnClickListener(null);
    ivCommonBack = null;
  }
}
