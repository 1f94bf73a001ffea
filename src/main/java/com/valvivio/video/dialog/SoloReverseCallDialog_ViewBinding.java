/*
 * Links SoloReverseCallDialog's five view fields and its two button clicks to the views found
 * under a root view, and undoes those links in unbind. Each lookup uses ButterKnife's
 * required-view helpers, which throw when an id is missing from the layout or the view has the
 * wrong type.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class SoloReverseCallDialog_ViewBinding implements Unbinder {
  private SoloReverseCallDialog target;

  private View viewTvSayDelay;

  private View viewTvOk;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set.
   */
  public SoloReverseCallDialog_ViewBinding(SoloReverseCallDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoloReverseCallDialog_ViewBinding(final SoloReverseCallDialog target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvLogo'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickname'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'mTvTemp'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    // Both buttons feed onViewClicked, which tells them apart by id; the debouncing listener drops
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_sayDelay, "method 'onViewClicked'");
    viewTvSayDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoloReverseCallDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvNickname = null;
    target.mTvCountDown = null;
    target.mTvTemp = null;
    target.mTvPrice = null;

    // The click views are kept in fields so their listeners can be removed here.
    viewTvSayDelay.setOnClickListener(null);
    viewTvSayDelay = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
