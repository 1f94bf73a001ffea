/*
 * Butter Knife view binding for NewUserInfoSecondActivity. The constructor looks up each annotated
 * view under a root view, casts it into the activity's field, and attaches debouncing click
 * listeners that forward to onViewClick for the five clickable views. unbind reverses this by
 * clearing the fields and detaching the listeners. It can only be called once.
 */
package com.valvivio.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class NewUserInfoSecondActivity_ViewBinding implements Unbinder {
  private NewUserInfoSecondActivity target;

  /**
   * Kept for the five views that have click listeners, so unbind can detach them.
   */
  private View finishBtnView;
  private View tvUploadView;
  private View tvSkipView;
  private View tvModifyView;
  private View commonBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public NewUserInfoSecondActivity_ViewBinding(NewUserInfoSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUserInfoSecondActivity_ViewBinding(final NewUserInfoSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onViewClick'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", AppCompatButton.class);
    finishBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread.
    // A double tap on finish therefore triggers only one registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step with findRequiredViewAsType.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.upload_layout, "field 'headLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'tvSkip' and method 'onViewClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_title_fun, "field 'tvSkip'", AppCompatTextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredView(source, R.id.v_status_space, "field 'vStatusSpace'");
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onViewClick'");
    target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", AppCompatTextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.user_info_second_layout, "field 'rootLayout'");
    target.commonTitleLayout = Utils.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hintLabel = Utils.findRequiredViewAsType(source, R.id.user_info_second_hint, "field 'hintLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewUserInfoSecondActivity target = this.target;
    // A second call fails, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishBtn = null;
    target.headLayout = null;
    target.tvUpload = null;
    target.tvSkip = null;
    target.vStatusSpace = null;
    target.tv_modify = null;
    target.rootLayout = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.hintLabel = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable through them.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
