/*
 * Wires up the activity's annotated views and clicks, and clears them again in unbind. The three
 * view fields are looked up as required views under the given root. The back and complete views
 * each get a debouncing listener that forwards to onViewClick. Those two views are kept in fields
 * so that unbind can detach their listeners. unbind works once, and a second call finds target
 * null and throws.
 */
package com.valvivio.video.activity.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view_new.EmptyLayout;

public class SelectPersonalImageActivity_ViewBinding implements Unbinder {
  private SelectPersonalImageActivity target;

  private View view7f090694;

  private View view7f090219;

  public SelectPersonalImageActivity_ViewBinding(SelectPersonalImageActivity target) {
    // Uses the activity's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonalImageActivity_ViewBinding(final SelectPersonalImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if an id is missing from the layout or has the wrong type, so the layout must keep
    // all of these ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f090694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_complete, "method 'onViewClick'");
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPersonalImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    view7f090694.setOnClickListener(null);
    view7f090694 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
  }
}
