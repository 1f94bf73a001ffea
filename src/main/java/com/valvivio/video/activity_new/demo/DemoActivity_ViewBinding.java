/*
 * Binds the activity's injected fields and the back-button click to views found by id, and undoes
 * that wiring in unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument form takes any root view. Clicks go through a debouncing listener before reaching
 * target.onViewClick.
 */
package com.valvivio.video.activity_new.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View view7f0906b2;

  public DemoActivity_ViewBinding(DemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired calls throw when an id is missing or has the wrong type, and name the field
   * in the message, so a layout change fails at bind time.
   */
  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvCommonTitle'", TextView.class);
    target.mTvTitleFunc = Utils.findRequiredViewAsType(source, R.id.tv_title_fun, "field 'mTvTitleFunc'", TextView.class);
    target.mIvTitleFunc = Utils.findRequiredViewAsType(source, R.id.iv_title_fun, "field 'mIvTitleFunc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    // Kept so that unbind can remove the click listener from this same view.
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
    DemoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonTitle = null;
    target.mTvTitleFunc = null;
    target.mIvTitleFunc = null;

    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
  }
}
