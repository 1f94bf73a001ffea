/*
 * Binds MineBananaFragment's views. The constructor finds each required view in the inflated
 * layout by id, casts it and assigns it to the matching fragment field. It also routes clicks on
 * the share, settings and center views to the fragment's onClick through debouncing listeners. The
 * three clickable views are kept so unbind can detach their listeners. unbind works once: it
 * clears the target, nulls every bound field and removes the listeners.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.MyUserPhoto;

public class MineBananaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private MineBananaFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View mineShareView;

  private View mineSettingsView;

  private View flCenterView;

  public MineBananaFragment_ViewBinding(final MineBananaFragment target, View source) {
    this.target = target;

    target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", MyUserPhoto.class);
    View view;
    // mine_share is both a field and a click target, so it is found once, cast into the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
    target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", ImageView.class);
    mineShareView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after one
    // has been handled, which keeps a quick double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", TextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", ImageView.class);
    target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", ImageView.class);
    target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", ImageView.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
    target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
    target.mineFans = Utils.findRequiredViewAsType(source, R.id.mine_fans, "field 'mineFans'", TextView.class);
    target.mineAttention = Utils.findRequiredViewAsType(source, R.id.mine_attention, "field 'mineAttention'", TextView.class);
    target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal, "field 'mRecyclerView'", RecyclerView.class);
    target.space_status = Utils.findRequiredView(source, R.id.space_status, "field 'space_status'");
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // mine_settings and fl_center have no fields; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
    mineSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_center, "method 'onClick'");
    flCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineBananaFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myUserPhoto = null;
    target.mineShare = null;
    target.mineName = null;
    target.userGenderTv = null;
    target.userTitleTv = null;
    target.userLevelTv = null;
    target.userVipLevelIv = null;
    target.userAnchorLevelIv = null;
    target.userNobleLevelIv = null;
    target.userInfoLl = null;
    target.mineId = null;
    target.mineFans = null;
    target.mineAttention = null;
    target.certificationTv = null;
    target.mRecyclerView = null;
    target.space_status = null;
    target.refresh_layout = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    mineShareView.setOnClickListener(null);
    mineShareView = null;
    mineSettingsView.setOnClickListener(null);
    mineSettingsView = null;
    flCenterView.setOnClickListener(null);
    flCenterView = null;
  }
}
