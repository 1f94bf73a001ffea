/*
 * Finds each view ContributorRankActivity needs under a root view, stores it in the activity's
 * fields, and sends clicks on the spike checkbox, the back button and three tab containers to the
 * activity's single onViewClick handler. The constructor must run once the layout is inflated,
 * because every lookup is required. unbind reverses the work: it nulls every field it set,
 * detaches the five click listeners it attached and forgets the target. A second unbind throws.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RiceRollContributorView;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class ContributorRankActivity_ViewBinding implements Unbinder {
  private ContributorRankActivity target;

  /**
   * Holds the same view as target.spikeCB, so unbind can still remove its click listener after the
   * activity field has been nulled.
   */
  private View spikeCheckView;

  private View backBtnView;

  /**
   * tab0View, tab1View and tab2View have no matching field on the activity, so these references
   * are the only way unbind can reach them to clear their listeners.
   */
  private View tab0View;

  private View tab1View;

  private View tab2View;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content. Otherwise the required lookups throw.
   */
  public ContributorRankActivity_ViewBinding(ContributorRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContributorRankActivity_ViewBinding(final ContributorRankActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is absent or the view is not of the given class. The error states which binding failed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
    // One lookup serves both the field and the click binding, so the description names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.spikeCheck, "field 'spikeCB' and method 'onViewClick'");
    target.spikeCB = Utils.castView(view, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
    spikeCheckView = view;
    // The DebouncingOnClickListener drops rapid repeat clicks. The surviving click goes to
    // onViewClick with the clicked view, and the activity tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.dayTab = Utils.findRequiredViewAsType(source, R.id.tab_day, "field 'dayTab'", AppCompatTextView.class);
    target.weekTab = Utils.findRequiredViewAsType(source, R.id.tab_week, "field 'weekTab'", AppCompatTextView.class);
    target.yearTab = Utils.findRequiredViewAsType(source, R.id.tab_year, "field 'yearTab'", AppCompatTextView.class);
    // The index_0 to index_2 views are stored as plain View with no cast, so any view type in the
    // layout is accepted.
    target.dayView = Utils.findRequiredView(source, R.id.index_0, "field 'dayView'");
    target.weekView = Utils.findRequiredView(source, R.id.index_1, "field 'weekView'");
    target.yearView = Utils.findRequiredView(source, R.id.index_2, "field 'yearView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", TextView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rl_rank_layout, "field 'rankLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.iv_common_back, "field 'backBtn'", AppCompatImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.contribute_rank_content_layout, "field 'rootLayout'");
    target.mRiceRollContributorView = Utils.findRequiredViewAsType(source, R.id.rice_roll_contributor_view, "field 'mRiceRollContributorView'", RiceRollContributorView.class);
    // The tab_0 to tab_2 containers are bound only for clicks. Their click handler can still tell
    // them apart from the tab_day, tab_week and tab_year text fields by id.
    view = Utils.findRequiredView(source, R.id.tab_0, "method 'onViewClick'");
    tab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onViewClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "method 'onViewClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContributorRankActivity target = this.target;
    // Nulling target on the first call makes this check fire on any later call, so bindings cannot
    // be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvRank = null;
    target.tvValue = null;
    target.spikeCB = null;
    target.dayTab = null;
    target.weekTab = null;
    target.yearTab = null;
    target.dayView = null;
    target.weekView = null;
    target.yearView = null;
    target.mTitleTv = null;
    target.rankLayout = null;
    target.titleLayout = null;
    target.backBtn = null;
    target.rootLayout = null;
    target.mRiceRollContributorView = null;

    // Each anonymous listener captures the final target. If a listener were left on its view, the
    // view tree would keep the activity reachable after unbind.
    spikeCheckView.setOnClickListener(null);
    spikeCheckView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tab0View.setOnClickListener(null);
    tab0View = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
