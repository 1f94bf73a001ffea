/*
 * Binds ConvenientBannerActivity's banner, status spacer, counter and the like and comment labels
 * from a root view. Clicks on the like label, the comment label and the close icon go through
 * debounced listeners to the activity's onViewClick. unbind nulls those fields, detaches the three
 * listeners and drops the target; calling it a second time throws.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qzsoup.R;

public class ConvenientBannerActivity_ViewBinding implements Unbinder {
  private ConvenientBannerActivity target;

  /**
   * Copies of the clickable views, kept so unbind can detach listeners even after the activity
   * fields are nulled. The close icon has no activity field at all.
   */
  private View tvLikesView;

  private View tvCommentView;

  private View closeView;

  public ConvenientBannerActivity_ViewBinding(ConvenientBannerActivity target) {
    // The decor view is the search root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConvenientBannerActivity_ViewBinding(final ConvenientBannerActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.picture_banner, "field 'banner'", ConvenientBanner.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", AppCompatTextView.class);
    // The like label is bound both as tvLikes and as a click source. If it is missing, the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.tv_trend_like, "field 'tvLikes' and method 'onViewClick'");
    target.tvLikes = Utils.castView(view, R.id.tv_trend_like, "field 'tvLikes'", AppCompatTextView.class);
    tvLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_comment, "field 'tvComment' and method 'onViewClick'");
    target.tvComment = Utils.castView(view, R.id.tv_trend_comment, "field 'tvComment'", AppCompatTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvenientBannerActivity target = this.target;
    // The target is cleared before anything else, so any repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.vStatusSpace = null;
    target.currentNum = null;
    target.tvLikes = null;
    target.tvComment = null;

    // Each listener captures the activity, so removing them keeps the views from holding it after
    // unbind.
    tvLikesView.setOnClickListener(null);
    tvLikesView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
