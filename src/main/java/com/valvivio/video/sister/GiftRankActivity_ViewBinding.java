/*
 * Wires GiftRankActivity's back button: the constructor finds iv_common_back in the given view and
 * routes its clicks to target.onClick through a debouncing listener, and unbind detaches that
 * listener and drops both references.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class GiftRankActivity_ViewBinding implements Unbinder {
  private GiftRankActivity target;

  private View ivCommonBack;

  @UiThread
  public GiftRankActivity_ViewBinding(GiftRankActivity target) {
    // Without a source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRankActivity_ViewBinding(final GiftRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    ivCommonBack = view;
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
    GiftRankActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCommonBack.setOnClickListener(null);
    ivCommonBack = null;
  }
}
