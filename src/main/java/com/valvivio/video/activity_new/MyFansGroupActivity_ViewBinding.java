/*
 * Binds MyFansGroupActivity's views and clicks for ButterKnife. The constructor finds each
 * required view by id and casts it into the activity's fields. It also gives the back button and
 * both tab labels a debouncing listener that forwards to onViewClick. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.valvivio.video.activity_new;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class MyFansGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MyFansGroupActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View joinGroupsView;

  private View mineGroupView;

  private View commonBackView;

  public MyFansGroupActivity_ViewBinding(MyFansGroupActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MyFansGroupActivity_ViewBinding(final MyFansGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout, so layout ids and these bindings must change together.
    view = Utils.findRequiredView(source, R.id.tv_join_groups, "field 'tvJoinGroup' and method 'onViewClick'");
    target.tvJoinGroup = Utils.castView(view, R.id.tv_join_groups, "field 'tvJoinGroup'", AppCompatTextView.class);
    joinGroupsView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_group, "field 'tvMineGroup' and method 'onViewClick'");
    target.tvMineGroup = Utils.castView(view, R.id.tv_mine_group, "field 'tvMineGroup'", AppCompatTextView.class);
    mineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.JoinRecycler_view, "field 'recyclerView'", RecyclerView.class);
    target.MineRecyclerView = Utils.findRequiredViewAsType(source, R.id.MineRecycler_view, "field 'MineRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The back button has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFansGroupActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinGroup = null;
    target.tvMineGroup = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.MineRecyclerView = null;
    target.emptyLayout = null;

    joinGroupsView.setOnClickListener(null);
    joinGroupsView = null;
    mineGroupView.setOnClickListener(null);
    mineGroupView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
