/*
 * Binds the views of the payment-record screen to the activity's fields and routes the back
 * button's clicks to onViewClick. The constructor looks up each view by id under a root view, and
 * Butter Knife's Utils throws if a required view is missing or has the wrong type. unbind reverses
 * this by clearing the same fields and the click listener. The back-button reference is kept only
 * so unbind can detach its listener.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.EmptyView;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  private View ivCommonBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs.
   */
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'mTotalAmountTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_amount_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    target.mTotalView = Utils.findRequiredView(source, R.id.amount_total_ll, "field 'mTotalView'");
    // The quoted text only names the binding in the exception thrown when the id is absent.
    View view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    ivCommonBack = view;
    // The debouncing listener makes a burst of rapid clicks reach onViewClick once, not
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayRecordActivity target = this.target;
    // A second unbind call throws here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalAmountTv = null;
    target.mTotalMoneyTv = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.mTotalView = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    ivCommonBack.setOnClickListener(null);
    ivCommonBack = null;
  }
}
