/*
 * Binds the views of a TrendsDetailActivity layout to the activity's fields, and sends clicks on
 * seven of them, including the back view and the bottom bar, to the activity's single
 * onViewClick(View) handler. The constructor finds each view by resource id under a root view and
 * casts it to the field's type. It also keeps each click-bound view in a field of this object, so
 * unbind() can detach its listener. Binding must follow the layout being set. unbind() may run
 * only once, and afterwards every bound field in the activity is null.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view_new.media2.IjkVideoView;

public class TrendsDetailActivity_ViewBinding implements Unbinder {
  private TrendsDetailActivity target;

  /**
   * Each click-bound view is kept here because unbind() nulls the activity's fields first and
   * still needs these views to remove their listeners; iv_common_back has no activity field at
   * all.
   */
  private View ivUserLogoView;

  private View tvDevelopView;

  private View tvLikesView;

  private View tvReplyView;

  private View tvFollowStateView;

  private View bottomRlView;

  private View ivCommonBackView;

  /**
   * The decor view serves as the search root, so setContentView must already have run or every
   * required lookup throws.
   */
  public TrendsDetailActivity_ViewBinding(TrendsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the quoted field. A layout change that drops or retypes one of these ids fails as soon
   * as the activity binds.
   */
  public TrendsDetailActivity_ViewBinding(final TrendsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_logo, "field 'ivUserLogo' and method 'onViewClick'");
    target.ivUserLogo = Utils.castView(view, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    ivUserLogoView = view;
    // Debounced: after one click, further clicks on any such listener are ignored until a later
    // main-thread post re-enables them, so a burst of taps runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_develop, "field 'tvDevelop' and method 'onViewClick'");
    target.tvDevelop = Utils.castView(view, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    tvDevelopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_likes, "field 'tvLikes' and method 'onViewClick'");
    target.tvLikes = Utils.castView(view, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    tvLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClick'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.soloStatus = Utils.findRequiredViewAsType(source, R.id.solo_status, "field 'soloStatus'", AppCompatImageView.class);
    // Several field names differ from their ids: tvTitle reads tv_common_title, tvFollow reads
    // tv_follow_state and mRefreshView reads recycler_view, so search by id when editing the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollow' and method 'onViewClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollow'", AppCompatTextView.class);
    tvFollowStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The view at recycler_view must be a SwipeRecyclerView; a plain RecyclerView fails the type
    // check.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRefreshView'", SwipeRecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The whole bottom RelativeLayout is a click target and goes to the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl' and method 'onViewClick'");
    target.bottom_rl = Utils.castView(view, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    bottomRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'ijkVideoView'", IjkVideoView.class);
    target.userInLiving = Utils.findRequiredViewAsType(source, R.id.user_in_living, "field 'userInLiving'", AppCompatImageView.class);
    target.commit_reply = Utils.findRequiredViewAsType(source, R.id.commit_reply, "field 'commit_reply'", AppCompatImageView.class);
    // Bound for its click only, so the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    ivCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrendsDetailActivity target = this.target;
    // Calling unbind() twice throws here; target is cleared at once so the check catches every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that touches these fields sees null.
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDevelop = null;
    target.ivThumb = null;
    target.ivVideo = null;
    target.flImage = null;
    target.rvImage = null;
    target.tvLikes = null;
    target.tvReply = null;
    target.ivShare = null;
    target.soloStatus = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.mRefreshView = null;
    target.tvCommentNum = null;
    target.mRefreshLayout = null;
    target.bottom_rl = null;
    target.ijkVideoView = null;
    target.userInLiving = null;
    target.commit_reply = null;

    // Removing the listeners frees the anonymous click listeners, each of which captures the
    // activity.
    ivUserLogoView.setOnClickListener(null);
    ivUserLogoView = null;
    tvDevelopView.setOnClickListener(null);
    tvDevelopView = null;
    tvLikesView.setOnClickListener(null);
    tvLikesView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvFollowStateView.setOnClickListener(null);
    tvFollowStateView = null;
    bottomRlView.setOnClickListener(null);
    bottomRlView = null;
    ivCommonBackView.setOnClickListener(null);
    ivCommonBackView = null;
  }
}
