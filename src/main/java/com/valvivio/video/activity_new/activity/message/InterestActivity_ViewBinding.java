/*
 * Connects InterestActivity's annotated fields to views found in its layout and wires the back
 * button to its onClick. The one-argument constructor searches the window's decor view, and each
 * lookup fails with an exception if the id is missing or the view has the wrong type. unbind
 * reverses all of this once: it nulls the fields, removes the click listener and rejects a second
 * call.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.indicator.MagicIndicator;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View ivCommonBackView;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    target.mStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'mStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    ivCommonBackView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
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
    InterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvCommonTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mMagicLayout = null;
    target.mStatusSpace = null;

    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
