/*
 * Binds the views of a SearchActivity layout to the activity's fields, and routes clicks on seven
 * views to the activity's single onViewClick(View) handler, which must tell them apart by the
 * clicked view. The constructor looks up each view by resource id under a root view and stores it
 * in the target. It also keeps each clickable view in a field of this object, so unbind() can
 * later detach its listener. Binding must happen after the layout is in place. unbind() may run
 * only once, and afterwards the activity's bound fields are null.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.flowlayout.TagFlowLayout;
import com.valvivio.video.view_new.EmptyLayout;

/**
 * A non-null target marks the bindings as live; unbind() clears it.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The seven View fields keep each click-bound view so unbind() can clear its listener after the
   * activity's own fields are nulled; iv_clear_his has no activity field, so this object holds its
   * only reference.
   */
  private View ivSearchCleanView;

  private View ivBackView;

  private View tvSearchUserMoreView;

  private View tvSearchLiveMoreView;

  private View tvSearchVideoMoreView;

  private View tvSearchBtnView;

  private View ivClearHisView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise every required lookup throws.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView, findRequiredViewAsType or castView call throws IllegalStateException,
   * naming the quoted field, when the id is absent under source or the view has another type. A
   * layout missing any of these ids therefore fails when the activity binds, not later through a
   * null field.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered in this object, then given a listener.
    View view;
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clean, "field 'mIvSearchClean' and method 'onViewClick'");
    target.mIvSearchClean = Utils.castView(view, R.id.iv_search_clean, "field 'mIvSearchClean'", ImageView.class);
    ivSearchCleanView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap reaches onViewClick once; the flag is shared by
    // every such listener, so a second button tapped in the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvHostText = Utils.findRequiredViewAsType(source, R.id.tv_hot_text, "field 'mTvHostText'", TextView.class);
    // mTvHisText receives a FrameLayout; the id fl_his_text and the class given here decide what
    // is bound, not the field name.
    target.mTvHisText = Utils.findRequiredViewAsType(source, R.id.fl_his_text, "field 'mTvHisText'", FrameLayout.class);
    target.mTflHot = Utils.findRequiredViewAsType(source, R.id.tfl_hot, "field 'mTflHot'", TagFlowLayout.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'mTflHistory'", TagFlowLayout.class);
    target.mLlSearchTags = Utils.findRequiredViewAsType(source, R.id.ll_history_label, "field 'mLlSearchTags'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mRvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRvLiveList'", RecyclerView.class);
    target.mRvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mRvVideoList'", RecyclerView.class);
    target.mFlUserMore = Utils.findRequiredViewAsType(source, R.id.fl_user_more, "field 'mFlUserMore'", FrameLayout.class);
    target.mFlLiveMore = Utils.findRequiredViewAsType(source, R.id.fl_live_more, "field 'mFlLiveMore'", FrameLayout.class);
    target.mFlVideoMore = Utils.findRequiredViewAsType(source, R.id.fl_video_more, "field 'mFlVideoMore'", FrameLayout.class);
    target.mTvhistory = Utils.findRequiredViewAsType(source, R.id.tv_history_search, "field 'mTvhistory'", TextView.class);
    // rootLayout and searchBarLayout are bound as plain View, so any view class at these ids is
    // accepted.
    target.rootLayout = Utils.findRequiredView(source, R.id.activity_search_layout, "field 'rootLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.searchBarLayout = Utils.findRequiredView(source, R.id.activity_search_et_layout, "field 'searchBarLayout'");
    target.userLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_user, "field 'userLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_user_more, "field 'userMore' and method 'onViewClick'");
    target.userMore = Utils.castView(view, R.id.tv_search_user_more, "field 'userMore'", AppCompatTextView.class);
    tvSearchUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.liveLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_live, "field 'liveLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_live_more, "field 'liveMore' and method 'onViewClick'");
    target.liveMore = Utils.castView(view, R.id.tv_search_live_more, "field 'liveMore'", AppCompatTextView.class);
    tvSearchLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.search_result_layout_recode, "field 'videoLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_video_more, "field 'videoMore' and method 'onViewClick'");
    target.videoMore = Utils.castView(view, R.id.tv_search_video_more, "field 'videoMore'", AppCompatTextView.class);
    tvSearchVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'searchBtnTV' and method 'onViewClick'");
    target.searchBtnTV = Utils.castView(view, R.id.tv_search_btn, "field 'searchBtnTV'", AppCompatTextView.class);
    tvSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_clear_his is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_clear_his, "method 'onViewClick'");
    ivClearHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() throws here before touching any field; clearing target first makes the
    // check hold for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null.
    target.mSpaceStatus = null;
    target.mEtContent = null;
    target.mIvSearchClean = null;
    target.mTvHostText = null;
    target.mTvHisText = null;
    target.mTflHot = null;
    target.mTflHistory = null;
    target.mLlSearchTags = null;
    target.mLlSearchResult = null;
    target.mEmptyLayout = null;
    target.mRvUserList = null;
    target.mRvLiveList = null;
    target.mRvVideoList = null;
    target.mFlUserMore = null;
    target.mFlLiveMore = null;
    target.mFlVideoMore = null;
    target.mTvhistory = null;
    target.rootLayout = null;
    target.backBtn = null;
    target.searchBarLayout = null;
    target.userLabel = null;
    target.userMore = null;
    target.liveLabel = null;
    target.liveMore = null;
    target.videoLabel = null;
    target.videoMore = null;
    target.searchBtnTV = null;

    // Clearing listeners drops the anonymous click listeners, each of which captures the activity,
    // so the views no longer keep it reachable.
    ivSearchCleanView.setOnClickListener(null);
    ivSearchCleanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchUserMoreView.setOnClickListener(null);
    tvSearchUserMoreView = null;
    tvSearchLiveMoreView.setOnClickListener(null);
    tvSearchLiveMoreView = null;
    tvSearchVideoMoreView.setOnClickListener(null);
    tvSearchVideoMoreView = null;
    tvSearchBtnView.setOnClickListener(null);
    tvSearchBtnView = null;
    ivClearHisView.setOnClickListener(null);
    ivClearHisView = null;
  }
}
