/*
 * Wires the activity's four view fields to their layout ids and routes clicks on the back and
 * clear-up views to onViewClick through debouncing listeners. unbind reverses all of this and can
 * run only once.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.EmptyView;

public class NotificationTrendActivity_ViewBinding implements Unbinder {
  private NotificationTrendActivity target;

  private View ivCommonBackView;

  private View tvClearUpView;

  public NotificationTrendActivity_ViewBinding(NotificationTrendActivity target) {
    // Uses the window's decor view as the root from which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationTrendActivity_ViewBinding(final NotificationTrendActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the string names
    // the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    ivCommonBackView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_up, "method 'onViewClick'");
    tvClearUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationTrendActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mTitleTv = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
    tvClearUpView.setOnClickListener(null);
    tvClearUpView = null;
  }
}
