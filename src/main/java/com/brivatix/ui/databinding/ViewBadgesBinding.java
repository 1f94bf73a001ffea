/*
 * Gives typed access to the five badge views of a LinearLayout: anchor level, user level, noble
 * level, sex and VIP level. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up every child by ID and builds an instance only when all five are found; otherwise
 * it throws a NullPointerException. The private constructor assigns the final fields once, so a
 * binding always refers to the same views.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.AnchorLevelView;
import com.brivatix.ui.view.NobleLevelView;
import com.brivatix.ui.view.SexView;
import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.VipLevelView;

public final class ViewBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnchorLevelView anchorLevelView;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final NobleLevelView nobleLevelView;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final VipLevelView vipLevelView;

  private ViewBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull AnchorLevelView anchorLevelView, @NonNull UserLevelView ivUserLevel,
      @NonNull NobleLevelView nobleLevelView, @NonNull SexView sexView,
      @NonNull VipLevelView vipLevelView) {
    this.rootView = rootView;
    this.anchorLevelView = anchorLevelView;
    this.ivUserLevel = ivUserLevel;
    this.nobleLevelView = nobleLevelView;
    this.sexView = sexView;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind needs; parent only lends layout params. When attachToParent is true, parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.anchor_level_view;
      AnchorLevelView anchorLevelView = rootView.findViewById(id);
      if (anchorLevelView == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      UserLevelView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.noble_level_view;
      NobleLevelView nobleLevelView = rootView.findViewById(id);
      if (nobleLevelView == null) {
        break missingId;
      }

      id = R.id.sex_view;
      SexView sexView = rootView.findViewById(id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevelView = rootView.findViewById(id);
      if (vipLevelView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException even when all five children exist.
      return new ViewBadgesBinding((LinearLayout) rootView, anchorLevelView, ivUserLevel,
          nobleLevelView, sexView, vipLevelView);
    }
    // Only a break reaches here, so id is the first ID not found. For example, with
    // noble_level_view absent, the two earlier lookups pass and the message ends in
    // id/noble_level_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
