/*
 * Connects RiceRollContributorListDialog to its layout. It assigns each view found by id to the
 * matching field of the dialog and sends clicks from the check box and the three tab containers to
 * the dialog's onClick. Because it uses ButterKnife's DebouncingOnClickListener, a quick second
 * click on any of these views is ignored. unbind reverses all of this once and then refuses a
 * second call.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RiceRollContributorView;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RiceRollContributorListDialog_ViewBinding implements Unbinder {
  private RiceRollContributorListDialog target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners later.
   */
  private View view7f090eaa;

  private View view7f090ef1;

  private View view7f090ef2;

  private View view7f090ef3;

  @UiThread
  public RiceRollContributorListDialog_ViewBinding(RiceRollContributorListDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the dialog's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiceRollContributorListDialog_ViewBinding(final RiceRollContributorListDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the view
    // tree, so the layout must contain every id listed here.
    target.mRiceRollContributorView = Utils.findRequiredViewAsType(source, R.id.rice_roll_contributor_view, "field 'mRiceRollContributorView'", RiceRollContributorView.class);
    target.mTvTab_0 = Utils.findRequiredViewAsType(source, R.id.tab_text_0, "field 'mTvTab_0'", TextView.class);
    target.mTvTab_1 = Utils.findRequiredViewAsType(source, R.id.tab_text_1, "field 'mTvTab_1'", TextView.class);
    target.mTvTab_2 = Utils.findRequiredViewAsType(source, R.id.tab_text_2, "field 'mTvTab_2'", TextView.class);
    target.mViewIndex_0 = Utils.findRequiredView(source, R.id.index_0, "field 'mViewIndex_0'");
    target.mViewIndex_1 = Utils.findRequiredView(source, R.id.index_1, "field 'mViewIndex_1'");
    target.mViewIndex_2 = Utils.findRequiredView(source, R.id.index_2, "field 'mViewIndex_2'");
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pulltoloadview, "field 'mPullToLoadView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRlRank = Utils.findRequiredView(source, R.id.rl_rank_layout, "field 'mRlRank'");
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    // The check box is both assigned to spikeCB and wired to onClick. Its view is kept so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.spikeCheck, "field 'spikeCB' and method 'onClick'");
    target.spikeCB = Utils.castView(view, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
    view7f090eaa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // The tab containers are wired only for clicks. Their labels and index bars are bound
    // separately through the tab_text and index ids.
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onClick'");
    view7f090ef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onClick'");
    view7f090ef2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onClick'");
    view7f090ef3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiceRollContributorListDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRiceRollContributorView = null;
    target.mTvTab_0 = null;
    target.mTvTab_1 = null;
    target.mTvTab_2 = null;
    target.mViewIndex_0 = null;
    target.mViewIndex_1 = null;
    target.mViewIndex_2 = null;
    target.mPullToLoadView = null;
    target.recyclerView = null;
    target.mRlRank = null;
    target.tvRank = null;
    target.tvValue = null;
    target.rankLayout = null;
    target.spikeCB = null;
    target.emptyView = null;

    // Removing the listeners stops later clicks from calling onClick on a dialog whose fields are
    // now null.
    view7f090eaa.setOnClickListener(null);
    view7f090eaa = null;
    view7f090ef1.setOnClickListener(null);
    view7f090ef1 = null;
    view7f090ef2.setOnClickListener(null);
    view7f090ef2 = null;
    view7f090ef3.setOnClickListener(null);
    view7f090ef3 = null;
  }
}
