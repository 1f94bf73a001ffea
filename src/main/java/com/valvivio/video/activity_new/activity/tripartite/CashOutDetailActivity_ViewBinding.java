/*
 * Connects CashOutDetailActivity's annotated view fields and its back-button handler to views in
 * the layout, then releases them again. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It also registers a click listener that forwards to
 * onViewClick. unbind reverses all of this, and it can be called only once.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class CashOutDetailActivity_ViewBinding implements Unbinder {
  private CashOutDetailActivity target;

  private View view7f0906b2;

  public CashOutDetailActivity_ViewBinding(CashOutDetailActivity target) {
    // When only the activity is given, lookups start from its window's decor view, so the layout
    // must already be set on the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CashOutDetailActivity_ViewBinding(final CashOutDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.pipeTv = Utils.findRequiredViewAsType(source, R.id.pipelineTv, "field 'pipeTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.cashOutTypeTv, "field 'typeTv'", TextView.class);
    target.riceTv = Utils.findRequiredViewAsType(source, R.id.deductionRiceTv, "field 'riceTv'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.amountOfCashTv, "field 'cashTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.detailStatusTv, "field 'statusTv'", TextView.class);
    target.requestTv = Utils.findRequiredViewAsType(source, R.id.requestTimeTv, "field 'requestTv'", TextView.class);
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.reciveTimeTv, "field 'receiveTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarksTv, "field 'remarkTv'", TextView.class);
    // The back button is looked up only to attach the click handler, so it is kept in a field of
    // this class rather than on the activity.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    view7f0906b2 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the main thread
    // has run again after the first one, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutDetailActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.vStatusSpace = null;
    target.pipeTv = null;
    target.typeTv = null;
    target.riceTv = null;
    target.cashTv = null;
    target.statusTv = null;
    target.requestTv = null;
    target.receiveTv = null;
    target.remarkTv = null;

    // Removing the listener means the back button no longer holds the activity through the
    // anonymous listener after unbinding.
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
  }
}
