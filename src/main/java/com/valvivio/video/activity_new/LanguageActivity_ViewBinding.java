/*
 * Connects LanguageActivity's status space, title, function text and list fields to its layout.
 * Clicks on the function text and the back icon go to onViewClick through debouncing listeners.
 * unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View viewTvFunc;

  private View viewIvCommonBack;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // The status space is looked up without a type check because the field is a plain View.
    target.mViewStatus = Utils.findRequiredView(source, R.id.v_status_space, "field 'mViewStatus'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'mTvFunc' and method 'onViewClick'");
    target.mTvFunc = Utils.castView(view, R.id.tv_title_fun, "field 'mTvFunc'", TextView.class);
    viewTvFunc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvList'", RecyclerView.class);
    // The back icon is bound only for clicks; it is kept in a field so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvTitle = null;
    target.mTvFunc = null;
    target.mRvList = null;

    // Removing the listeners drops their captured reference to the activity.
    viewTvFunc.setOnClickListener(null);
    viewTvFunc = null;
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
  }
}
