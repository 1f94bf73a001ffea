/*
 * Connects DisplayPersonalImageActivity to its layout: it assigns four view fields and routes
 * clicks on the back, delete and set views to onViewClick. unbind reverses all of this so the
 * views no longer point back to the activity.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view_new.media2.IjkVideoView;

/**
 * target is non-null from construction until unbind, which uses it to detect a second call.
 */
public class DisplayPersonalImageActivity_ViewBinding implements Unbinder {
  private DisplayPersonalImageActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewImageDelete;

  private View viewImageSet;

  /**
   * With no root view given, views are looked up from the window's decor view.
   */
  public DisplayPersonalImageActivity_ViewBinding(DisplayPersonalImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayPersonalImageActivity_ViewBinding(final DisplayPersonalImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or has the wrong type, so the layout
    // must contain all of these views.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate_layout, "field 'mLlOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClick'");
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is bound to onViewClick like the other two, but onViewClick has no branch for its
    // id.
    view = Utils.findRequiredView(source, R.id.image_set, "method 'onViewClick'");
    viewImageSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayPersonalImageActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mViewStatus = null;
    target.mProgressBar = null;
    target.mLlOperate = null;

    // Detaching the listeners drops the anonymous classes that capture target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
    viewImageSet.setOnClickListener(null);
    viewImageSet = null;
  }
}
