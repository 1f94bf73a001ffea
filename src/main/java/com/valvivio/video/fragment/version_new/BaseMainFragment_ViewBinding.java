/*
 * Binds the fragment's annotated fields to views in the inflated layout and routes taps on the
 * search and logo views to onClickView. Each lookup requires the view to exist with the right type
 * and fails otherwise, naming the field in its message. unbind clears every bound field and both
 * click listeners, and may run only once.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.NoSlideViewPager;
import com.valvivio.video.view.indicator.MagicIndicator;

public class BaseMainFragment_ViewBinding implements Unbinder {
  private BaseMainFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f09070a;

  private View view7f090757;

  public BaseMainFragment_ViewBinding(final BaseMainFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", NoSlideViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mHomePageTitleBkgRl = Utils.findRequiredView(source, R.id.home_page_title_bkg_rl, "field 'mHomePageTitleBkgRl'");
    target.mTvTItle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTItle'", TextView.class);
    target.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'mSearchView' and method 'onClickView'");
    target.mSearchView = Utils.castView(view, R.id.iv_home_search, "field 'mSearchView'", AppCompatImageView.class);
    view7f09070a = view;
    // The debouncing listener filters rapid repeat taps before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClickView'");
    target.mIvLogo = Utils.castView(view, R.id.iv_logo, "field 'mIvLogo'", MyUserPhoto.class);
    view7f090757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'notice'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BaseMainFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mHomePageTitleBkgRl = null;
    target.mTvTItle = null;
    target.mMagicLayout = null;
    target.mSearchView = null;
    target.mIvLogo = null;
    target.notice = null;

    // Clearing the listeners removes their references to the fragment.
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
    view7f090757.setOnClickListener(null);
    view7f090757 = null;
  }
}
