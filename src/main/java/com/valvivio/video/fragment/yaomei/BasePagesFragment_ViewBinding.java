/*
 * The constructor does both lookups once against the given root view. unbind drops the two fields
 * and the target, so the fragment holds no views after its view is gone.
 */
package com.valvivio.video.fragment.yaomei;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.qzsoup.R;

/**
 * Binds mViewPager to viewpager and mTabLayout to tablayout; throws if the layout lacks either.
 */
public class BasePagesFragment_ViewBinding implements Unbinder {
  private BasePagesFragment target;

  public BasePagesFragment_ViewBinding(BasePagesFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    BasePagesFragment target = this.target;
    // A second unbind finds target already nulled by the first and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
