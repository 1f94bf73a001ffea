/*
 * ButterKnife binding that sends clicks on the cancel and submit buttons of SoloMatchFailedDialog
 * to its onClick, wrapped in DebouncingOnClickListener so quick repeated taps are dropped.
 */
package com.valvivio.video.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class SoloMatchFailedDialog_ViewBinding implements Unbinder {
  private SoloMatchFailedDialog target;

  private View cancelView;
  private View submitView;

  public SoloMatchFailedDialog_ViewBinding(SoloMatchFailedDialog target) {
    // With no root given, views are searched in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SoloMatchFailedDialog_ViewBinding(final SoloMatchFailedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suxbmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one cleared target; removing the listeners
    // stops later taps from reaching the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
