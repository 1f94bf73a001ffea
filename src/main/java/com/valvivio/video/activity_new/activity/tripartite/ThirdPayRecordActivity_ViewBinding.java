/*
 * Looks up each view ThirdPayRecordActivity needs by id and stores it in the matching activity
 * field, failing at once if a view is missing or of the wrong type. It also routes clicks on the
 * back button to onViewClick. unbind clears those fields and the click listener and may run only
 * once.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.EmptyView;

public class ThirdPayRecordActivity_ViewBinding implements Unbinder {
  private ThirdPayRecordActivity target;

  private View ivCommonBackView;

  public ThirdPayRecordActivity_ViewBinding(ThirdPayRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPayRecordActivity_ViewBinding(final ThirdPayRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type, and the error message names
    // the field.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    // Kept so unbind can detach the listener later.
    ivCommonBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPayRecordActivity target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.vStatusSpace = null;
    target.mRecyclerView = null;

    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
