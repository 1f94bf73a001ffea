/*
 * Wires a CustomContentDialog to its views. The constructor finds the required content text view
 * and the cancel and confirm views under the given root. Clicks on both buttons go through
 * debounced listeners to the dialog's single onClick, and unbind later detaches them.
 */
package com.valvivio.video.activity_new.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class CustomContentDialog_ViewBinding implements Unbinder {
  private CustomContentDialog target;

  private View tvCancel;

  private View tvConfirm;

  /**
   * Searches from the window's decor view, so the dialog's content view must already be set when
   * this runs.
   */
  public CustomContentDialog_ViewBinding(CustomContentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomContentDialog_ViewBinding(final CustomContentDialog target, View source) {
    this.target = target;

    target.TvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'TvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomContentDialog target = this.target;
    // A second call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvContent = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
