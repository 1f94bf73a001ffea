/*
 * Binds KickUserResultDialog's icon and message fields, and routes clicks on the confirm view to
 * its onClick through a debouncing listener. unbind nulls both fields and removes that listener.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class KickUserResultDialog_ViewBinding implements Unbinder {
  private KickUserResultDialog target;

  private View view7f091026;

  @UiThread
  public KickUserResultDialog_ViewBinding(KickUserResultDialog target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KickUserResultDialog_ViewBinding(final KickUserResultDialog target, View source) {
    this.target = target;

    // The description strings appear only in the exception thrown when a required view is missing
    // or of the wrong type.
    target.mIvSadness = Utils.findRequiredViewAsType(source, R.id.iv_sadness, "field 'mIvSadness'", ImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_kicked_reason, "field 'mTvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The view is kept only so unbind can detach its listener later.
    view7f091026 = view;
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
    KickUserResultDialog target = this.target;
    // Because the target is cleared at once, a repeated unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSadness = null;
    target.mTvMessage = null;

    view7f091026.setOnClickListener(null);
    view7f091026 = null;
  }
}
