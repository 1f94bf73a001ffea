/*
 * Connects SucCashOutActivity's title, back arrow and status spacer fields to its layout, and
 * routes confirm-button clicks to onViewClick through a DebouncingOnClickListener. unbind clears
 * these fields and the listener, and a second call throws.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class SucCashOutActivity_ViewBinding implements Unbinder {
  private SucCashOutActivity target;

  /**
   * The confirm view, kept so unbind can remove its listener.
   */
  private View view7f0902ec;

  public SucCashOutActivity_ViewBinding(SucCashOutActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SucCashOutActivity_ViewBinding(final SucCashOutActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivBack'", ImageView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // The confirm button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "method 'onViewClick'");
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SucCashOutActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.ivBack = null;
    target.vStatusSpace = null;

    view7f0902ec.setOnClickListener(null);
    // Removing the listener stops the view from keeping the activity referenced.
    view7f0902ec = null;
  }
}
