/*
 * Connects MineFragment's fields and click handlers to its inflated layout. The constructor finds
 * each required view in source and assigns it to the matching fragment field, then attaches
 * debouncing click listeners to five header views that all forward to onViewClick. unbind reverses
 * this by clearing the fragment fields and removing the listeners, and it can run only once per
 * binding.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners.
   */
  private View viewSetting;

  private View viewUserShare;

  private View viewUserPanel;

  private View viewUserFollow;

  private View viewUserFans;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different type, so the
    // layout and field types must stay in step.
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.space_status, "field 'mSpaceStatus'", Space.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_useer_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'mTvUserAuth'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollow'", TextView.class);
    target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFans'", TextView.class);
    target.mRvFuncList = Utils.findRequiredViewAsType(source, R.id.rv_func_list, "field 'mRvFuncList'", RecyclerView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    target.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    // A debouncing listener suppresses rapid repeat clicks, which keeps a double tap from opening
    // two screens.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_share, "method 'onViewClick'");
    viewUserShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_panel, "method 'onViewClick'");
    viewUserPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClick'");
    viewUserFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'onViewClick'");
    viewUserFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second call throws instead
    // of touching the fragment again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpaceStatus = null;
    target.mIvUserHead = null;
    target.mTvUserNickname = null;
    target.mTvUserAuth = null;
    target.mTvUserId = null;
    target.mTvUserFollow = null;
    target.mTvUserFans = null;
    target.mRvFuncList = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.llUserSexBg = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to a fragment whose view fields are now null.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewUserShare.setOnClickListener(null);
    viewUserShare = null;
    viewUserPanel.setOnClickListener(null);
    viewUserPanel = null;
    viewUserFollow.setOnClickListener(null);
    viewUserFollow = null;
    viewUserFans.setOnClickListener(null);
    viewUserFans = null;
  }
}
