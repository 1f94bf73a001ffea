/*
 * Holds typed references to the forty-one child views of the live_dialog_new_full_user_info_layout
 * layout, whose root is a NestedScrollView. The inflate overloads build the tree from that layout
 * and pass it to bind. bind fetches each child by id and casts it to the type its field declares,
 * building the binding only if every lookup succeeds. A missing child ends bind with a
 * NullPointerException naming its id, and a child whose class does not fit its cast ends it with a
 * ClassCastException, so the layout and these fields must change together.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;

/**
 * The class is final and all its view fields are public final, so a binding is fixed to one view
 * tree once bind returns. Binding another tree means calling bind again to get a new instance.
 */
public final class LiveDialogNewFullUserInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the NestedScrollView type
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout fansFlagLayout;

  @NonNull
  public final RelativeLayout fansGroupLayout;

  @NonNull
  public final TextView homePageTv;

  /**
   * This field requires AppCompatImageView, unlike plain ImageView fields such as liveGuanv, so
   * the cast in bind is stricter for this id.
   */
  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final ImageView liveGuanv;

  /**
   * Declared with the MyUserPhoto type, so the view at live_user_portrait must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MyUserPhoto liveUserPortrait;

  @NonNull
  public final LinearLayout liveVipHeadBg;

  @NonNull
  public final AppCompatImageView liveVipHeadStoke;

  @NonNull
  public final LinearLayout llIconInfo;

  @NonNull
  public final LinearLayout llUserCount;

  @NonNull
  public final LinearLayout llVideoClassify;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView officialCertLevelName;

  @NonNull
  public final TextView playerActionBtn;

  /**
   * Typed as plain View, so bind applies no cast and any widget class at player_user_divider
   * satisfies it. Only its presence is checked.
   */
  @NonNull
  public final View playerUserDivider;

  @NonNull
  public final LinearLayout playerUserOperationLl;

  @NonNull
  public final RelativeLayout rlFansGroup;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Like tvIdentify, this field requires AppCompatTextView, so a plain TextView at that id fails
   * the cast in bind while the other TextView fields would accept it.
   */
  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final AppCompatTextView tvIdentify;

  @NonNull
  public final TextView tvManagerSign;

  @NonNull
  public final TextView tvUserUnionName;

  @NonNull
  public final ImageView userAnchorLevelIv;

  @NonNull
  public final ImageView userBadgeLevelIv;

  @NonNull
  public final TextView userConstellationNewTv;

  @NonNull
  public final TextView userFansTv;

  @NonNull
  public final TextView userFollowStatusTv;

  @NonNull
  public final TextView userFollowerTv;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userLevelSex;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userNobleLevelNewIv;

  @NonNull
  public final TextView userPostTv;

  @NonNull
  public final TextView userPrivateChatTv;

  @NonNull
  public final TextView userTitleTv;

  @NonNull
  public final TextView userVideoTv;

  @NonNull
  public final ImageView userVipLevelIv;

  @NonNull
  public final TextView videoTitleClassify;

  @NonNull
  public final TextView videoTitleTv;

  /**
   * Like playerUserDivider, this is a bare View. bind requires the view_mystery id to exist but
   * places no class demand on it.
   */
  @NonNull
  public final View viewMystery;

  /**
   * The constructor is private, so instances come only from bind. Every argument has already
   * passed a null check in bind before it reaches here.
   */
  private LiveDialogNewFullUserInfoLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fansFlagLayout, @NonNull RelativeLayout fansGroupLayout,
      @NonNull TextView homePageTv, @NonNull AppCompatImageView icFansLevel,
      @NonNull ImageView liveGuanv, @NonNull MyUserPhoto liveUserPortrait,
      @NonNull LinearLayout liveVipHeadBg, @NonNull AppCompatImageView liveVipHeadStoke,
      @NonNull LinearLayout llIconInfo, @NonNull LinearLayout llUserCount,
      @NonNull LinearLayout llVideoClassify, @NonNull TextView locationTv,
      @NonNull TextView officialCertLevelName, @NonNull TextView playerActionBtn,
      @NonNull View playerUserDivider, @NonNull LinearLayout playerUserOperationLl,
      @NonNull RelativeLayout rlFansGroup, @NonNull RelativeLayout rlParent,
      @NonNull AppCompatTextView tvFansGroupName, @NonNull AppCompatTextView tvIdentify,
      @NonNull TextView tvManagerSign, @NonNull TextView tvUserUnionName,
      @NonNull ImageView userAnchorLevelIv, @NonNull ImageView userBadgeLevelIv,
      @NonNull TextView userConstellationNewTv, @NonNull TextView userFansTv,
      @NonNull TextView userFollowStatusTv, @NonNull TextView userFollowerTv,
      @NonNull TextView userIdTv, @NonNull TextView userLevelSex, @NonNull TextView userLevelTv,
      @NonNull TextView userNameTv, @NonNull ImageView userNobleLevelNewIv,
      @NonNull TextView userPostTv, @NonNull TextView userPrivateChatTv,
      @NonNull TextView userTitleTv, @NonNull TextView userVideoTv,
      @NonNull ImageView userVipLevelIv, @NonNull TextView videoTitleClassify,
      @NonNull TextView videoTitleTv, @NonNull View viewMystery) {
    // Stores each view exactly as bind found it. The constructor does no checks of its own and
    // relies on bind having rejected nulls.
    this.rootView = rootView;
    this.fansFlagLayout = fansFlagLayout;
    this.fansGroupLayout = fansGroupLayout;
    this.homePageTv = homePageTv;
    this.icFansLevel = icFansLevel;
    this.liveGuanv = liveGuanv;
    this.liveUserPortrait = liveUserPortrait;
    this.liveVipHeadBg = liveVipHeadBg;
    this.liveVipHeadStoke = liveVipHeadStoke;
    this.llIconInfo = llIconInfo;
    this.llUserCount = llUserCount;
    this.llVideoClassify = llVideoClassify;
    this.locationTv = locationTv;
    this.officialCertLevelName = officialCertLevelName;
    this.playerActionBtn = playerActionBtn;
    this.playerUserDivider = playerUserDivider;
    this.playerUserOperationLl = playerUserOperationLl;
    this.rlFansGroup = rlFansGroup;
    this.rlParent = rlParent;
    this.tvFansGroupName = tvFansGroupName;
    this.tvIdentify = tvIdentify;
    this.tvManagerSign = tvManagerSign;
    this.tvUserUnionName = tvUserUnionName;
    this.userAnchorLevelIv = userAnchorLevelIv;
    this.userBadgeLevelIv = userBadgeLevelIv;
    this.userConstellationNewTv = userConstellationNewTv;
    this.userFansTv = userFansTv;
    this.userFollowStatusTv = userFollowStatusTv;
    this.userFollowerTv = userFollowerTv;
    this.userIdTv = userIdTv;
    this.userLevelSex = userLevelSex;
    this.userLevelTv = userLevelTv;
    this.userNameTv = userNameTv;
    this.userNobleLevelNewIv = userNobleLevelNewIv;
    this.userPostTv = userPostTv;
    this.userPrivateChatTv = userPrivateChatTv;
    this.userTitleTv = userTitleTv;
    this.userVideoTv = userVideoTv;
    this.userVipLevelIv = userVipLevelIv;
    this.videoTitleClassify = videoTitleClassify;
    this.videoTitleTv = videoTitleTv;
    this.viewMystery = viewMystery;
  }

  /**
   * Overrides ViewBinding's getRoot with a covariant NestedScrollView return type, so callers can
   * use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container layout params and is not attached; the caller
   * must add it to a container.
   */
  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent, when present, only supplies layout params for the root.
    // If attachToParent is true, parent must not be null, because addView below is called on it.
    View root = inflater.inflate(R.layout.live_dialog_new_full_user_info_layout, parent, false);
    // Adding the root afterwards, rather than through attachToRoot, keeps the value returned by
    // inflate equal to the layout root. inflate with attachToRoot returns the parent instead, and
    // bind needs the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree the caller inflated itself as well as one from inflate. It only reads the tree
   * and never adds, removes or changes views.
   */
  @NonNull
  public static LiveDialogNewFullUserInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with a single break,
    // leaving id set to the resource that was absent.
    missingId: {
      // Lookups follow the order the fields are declared. If both fans_flag_layout and
      // view_mystery were absent, the message would name only fans_flag_layout.
      id = R.id.fans_flag_layout;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the scroll view, not only as its direct children.
      FrameLayout fansFlagLayout = (FrameLayout) rootView.findViewById(id);
      if (fansFlagLayout == null) {
        break missingId;
      }

      id = R.id.fans_group_layout;
      RelativeLayout fansGroupLayout = (RelativeLayout) rootView.findViewById(id);
      if (fansGroupLayout == null) {
        break missingId;
      }

      id = R.id.home_page_tv;
      TextView homePageTv = (TextView) rootView.findViewById(id);
      if (homePageTv == null) {
        break missingId;
      }

      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = (AppCompatImageView) rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.live_guanv;
      ImageView liveGuanv = (ImageView) rootView.findViewById(id);
      if (liveGuanv == null) {
        break missingId;
      }

      id = R.id.live_user_portrait;
      MyUserPhoto liveUserPortrait = (MyUserPhoto) rootView.findViewById(id);
      if (liveUserPortrait == null) {
        break missingId;
      }

      id = R.id.live_vip_head_bg;
      LinearLayout liveVipHeadBg = (LinearLayout) rootView.findViewById(id);
      if (liveVipHeadBg == null) {
        break missingId;
      }

      id = R.id.live_vip_head_stoke;
      AppCompatImageView liveVipHeadStoke = (AppCompatImageView) rootView.findViewById(id);
      if (liveVipHeadStoke == null) {
        break missingId;
      }

      id = R.id.ll_icon_info;
      LinearLayout llIconInfo = (LinearLayout) rootView.findViewById(id);
      if (llIconInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_count;
      LinearLayout llUserCount = (LinearLayout) rootView.findViewById(id);
      if (llUserCount == null) {
        break missingId;
      }

      id = R.id.ll_video_classify;
      LinearLayout llVideoClassify = (LinearLayout) rootView.findViewById(id);
      if (llVideoClassify == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = (TextView) rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name;
      TextView officialCertLevelName = (TextView) rootView.findViewById(id);
      if (officialCertLevelName == null) {
        break missingId;
      }

      id = R.id.player_action_btn;
      TextView playerActionBtn = (TextView) rootView.findViewById(id);
      if (playerActionBtn == null) {
        break missingId;
      }

      id = R.id.player_user_divider;
      // No cast is applied because the field is a plain View, so the null check is the only
      // requirement on player_user_divider.
      View playerUserDivider = rootView.findViewById(id);
      if (playerUserDivider == null) {
        break missingId;
      }

      id = R.id.player_user_operation_ll;
      LinearLayout playerUserOperationLl = (LinearLayout) rootView.findViewById(id);
      if (playerUserOperationLl == null) {
        break missingId;
      }

      id = R.id.rl_fans_group;
      RelativeLayout rlFansGroup = (RelativeLayout) rootView.findViewById(id);
      if (rlFansGroup == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = (RelativeLayout) rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = (AppCompatTextView) rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      AppCompatTextView tvIdentify = (AppCompatTextView) rootView.findViewById(id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_manager_sign;
      TextView tvManagerSign = (TextView) rootView.findViewById(id);
      if (tvManagerSign == null) {
        break missingId;
      }

      id = R.id.tv_user_union_name;
      TextView tvUserUnionName = (TextView) rootView.findViewById(id);
      if (tvUserUnionName == null) {
        break missingId;
      }

      id = R.id.user_anchor_level_iv;
      ImageView userAnchorLevelIv = (ImageView) rootView.findViewById(id);
      if (userAnchorLevelIv == null) {
        break missingId;
      }

      id = R.id.user_badge_level_iv;
      ImageView userBadgeLevelIv = (ImageView) rootView.findViewById(id);
      if (userBadgeLevelIv == null) {
        break missingId;
      }

      id = R.id.user_constellation_new_tv;
      TextView userConstellationNewTv = (TextView) rootView.findViewById(id);
      if (userConstellationNewTv == null) {
        break missingId;
      }

      id = R.id.user_fans_tv;
      TextView userFansTv = (TextView) rootView.findViewById(id);
      if (userFansTv == null) {
        break missingId;
      }

      id = R.id.user_follow_status_tv;
      TextView userFollowStatusTv = (TextView) rootView.findViewById(id);
      if (userFollowStatusTv == null) {
        break missingId;
      }

      id = R.id.user_follower_tv;
      TextView userFollowerTv = (TextView) rootView.findViewById(id);
      if (userFollowerTv == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = (TextView) rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_level_sex;
      TextView userLevelSex = (TextView) rootView.findViewById(id);
      if (userLevelSex == null) {
        break missingId;
      }

      id = R.id.user_level_tv;
      TextView userLevelTv = (TextView) rootView.findViewById(id);
      if (userLevelTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_new_iv;
      ImageView userNobleLevelNewIv = (ImageView) rootView.findViewById(id);
      if (userNobleLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_post_tv;
      TextView userPostTv = (TextView) rootView.findViewById(id);
      if (userPostTv == null) {
        break missingId;
      }

      id = R.id.user_private_chat_tv;
      TextView userPrivateChatTv = (TextView) rootView.findViewById(id);
      if (userPrivateChatTv == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = (TextView) rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_video_tv;
      TextView userVideoTv = (TextView) rootView.findViewById(id);
      if (userVideoTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_iv;
      ImageView userVipLevelIv = (ImageView) rootView.findViewById(id);
      if (userVipLevelIv == null) {
        break missingId;
      }

      id = R.id.video_title_classify;
      TextView videoTitleClassify = (TextView) rootView.findViewById(id);
      if (videoTitleClassify == null) {
        break missingId;
      }

      id = R.id.video_title_tv;
      TextView videoTitleTv = (TextView) rootView.findViewById(id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.view_mystery;
      View viewMystery = rootView.findViewById(id);
      if (viewMystery == null) {
        break missingId;
      }

      // Reached only after all forty-one lookups return non-null. The root cast means the layout's
      // top element must be a NestedScrollView, or bind throws ClassCastException even though
      // every child was found.
      return new LiveDialogNewFullUserInfoLayoutBinding((NestedScrollView) rootView, fansFlagLayout,
          fansGroupLayout, homePageTv, icFansLevel, liveGuanv, liveUserPortrait, liveVipHeadBg,
          liveVipHeadStoke, llIconInfo, llUserCount, llVideoClassify, locationTv,
          officialCertLevelName, playerActionBtn, playerUserDivider, playerUserOperationLl,
          rlFansGroup, rlParent, tvFansGroupName, tvIdentify, tvManagerSign, tvUserUnionName,
          userAnchorLevelIv, userBadgeLevelIv, userConstellationNewTv, userFansTv,
          userFollowStatusTv, userFollowerTv, userIdTv, userLevelSex, userLevelTv, userNameTv,
          userNobleLevelNewIv, userPostTv, userPrivateChatTv, userTitleTv, userVideoTv,
          userVipLevelIv, videoTitleClassify, videoTitleTv, viewMystery);
    }
    // id holds the id of the lookup that broke out of the block. getResourceName turns it into a
    // readable name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so a caller that does not catch it fails at bind
    // time with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
