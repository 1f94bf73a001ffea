/*
 * Binds a SisterMineFragment to the views of an inflated layout using the ButterKnife runtime. The
 * constructor looks up each required view in the source view, casts it where the target field has
 * a specific type, and stores it on the fragment. It also attaches a click listener to ten of
 * those views, and every listener forwards the clicked view to the fragment's single onClick. The
 * views with listeners are kept here so that unbind can detach them. unbind then clears every
 * field it set and may be called only once.
 */
package com.valvivio.video.sister;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.flowlayout.FlowLayout;

public class SisterMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private SisterMineFragment target;

  /**
   * This field and the nine below hold only the views that got click listeners, so unbind can
   * remove them.
   */
  private View tvLiveRoomView;

  private View tvUserIdView;

  private View fansLayoutView;

  private View llGiftListView;

  private View ibShareView;

  private View ibEditView;

  private View tabViewVideoView;

  private View tabViewImageView;

  private View tabViewFollowView;

  private View nobleCenterView;

  public SisterMineFragment_ViewBinding(final SisterMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source; the description
    // string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_live_room, "field 'tvLiveRoom' and method 'onClick'");
    // castView checks that the found view is an AppCompatTextView before it is assigned to the
    // target field.
    target.tvLiveRoom = Utils.castView(view, R.id.tv_live_room, "field 'tvLiveRoom'", AppCompatTextView.class);
    tvLiveRoomView = view;
    // The debouncing listener filters out rapid repeat clicks; all clickable views share
    // target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed are looked up and cast in one step and get no listener.
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onClick'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
    tvUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", AppCompatTextView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", AppCompatTextView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", AppCompatTextView.class);
    target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", AppCompatImageView.class);
    target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", AppCompatImageView.class);
    target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", AppCompatImageView.class);
    target.officialCertLevelName = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'officialCertLevelName'", AppCompatTextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", AppCompatTextView.class);
    target.tvViewVideo = Utils.findRequiredViewAsType(source, R.id.tv_view_video, "field 'tvViewVideo'", AppCompatTextView.class);
    target.tvViewImage = Utils.findRequiredViewAsType(source, R.id.tv_view_image, "field 'tvViewImage'", AppCompatTextView.class);
    target.tvViewFans = Utils.findRequiredViewAsType(source, R.id.tv_view_fans, "field 'tvViewFans'", AppCompatTextView.class);
    target.tvViewFollow = Utils.findRequiredViewAsType(source, R.id.tv_view_follow, "field 'tvViewFollow'", AppCompatTextView.class);
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
    target.flList1 = Utils.findRequiredViewAsType(source, R.id.fl_list1, "field 'flList1'", FrameLayout.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
    target.flList2 = Utils.findRequiredViewAsType(source, R.id.fl_list2, "field 'flList2'", FrameLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
    target.flList3 = Utils.findRequiredViewAsType(source, R.id.fl_list3, "field 'flList3'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRecyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FlowLayout.class);
    // Stored as a plain View, so no type cast is done.
    target.tabViewFans = Utils.findRequiredView(source, R.id.tab_fans_layoutout, "field 'tabViewFans'");
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.user_constellation_new_tv, "field 'tv_constellation'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    // Cast to ViewGroup because the fragment field is declared as a container, not a text view.
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", ViewGroup.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are needed only for their click handling and have no field on the fragment; the
    // reference kept here is the only one.
    view = Utils.findRequiredView(source, R.id.ll_gift_list, "method 'onClick'");
    llGiftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_edit, "method 'onClick'");
    ibEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_video, "method 'onClick'");
    tabViewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_image, "method 'onClick'");
    tabViewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_view_follow, "method 'onClick'");
    tabViewFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noble_center, "method 'onClick'");
    nobleCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings so the fragment holds no views after its view is gone.
   */
  @Override
  public void unbind() {
    SisterMineFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the cleared state is recorded first.
    this.target = null;

    // Every field the constructor assigned is reset, including tabViewFans and fansLayout.
    target.tvLiveRoom = null;
    target.tvNikeName = null;
    target.tvUserId = null;
    target.userGenderTv = null;
    target.userTitleTv = null;
    target.userLevelTv = null;
    target.userVipLevelIv = null;
    target.userAnchorLevelIv = null;
    target.userNobleLevelIv = null;
    target.officialCertLevelName = null;
    target.tvSignature = null;
    target.tvViewVideo = null;
    target.tvViewImage = null;
    target.tvViewFans = null;
    target.tvViewFollow = null;
    target.ivList1 = null;
    target.flList1 = null;
    target.ivList2 = null;
    target.flList2 = null;
    target.ivList3 = null;
    target.flList3 = null;
    target.mRecyclerView = null;
    target.ivLogo = null;
    target.mFlowlayout = null;
    target.tabViewFans = null;
    target.tv_constellation = null;
    target.fansLayout = null;

    // Removing each listener drops the reference from the view back to the fragment, then the view
    // reference itself is cleared.
    tvLiveRoomView.setOnClickListener(null);
    tvLiveRoomView = null;
    tvUserIdView.setOnClickListener(null);
    tvUserIdView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    llGiftListView.setOnClickListener(null);
    llGiftListView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibEditView.setOnClickListener(null);
    ibEditView = null;
    tabViewVideoView.setOnClickListener(null);
    tabViewVideoView = null;
    tabViewImageView.setOnClickListener(null);
    tabViewImageView = null;
    tabViewFollowView.setOnClickListener(null);
    tabViewFollowView = null;
    nobleCenterView.setOnClickListener(null);
    nobleCenterView = null;
  }
}
