/*
 * Wraps one inflated anchor-manager list row and gives callers direct references to its six child
 * views, so they avoid repeated lookups. Both inflate overloads lead into bind. Bind resolves each
 * child once, in field order, and builds the binding through the private constructor. A row that
 * lacks a required child never yields a binding: bind throws instead, naming the first id it could
 * not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioItemListAnchorManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDelManagerTv;

  @NonNull
  public final AppCompatImageView managerUserPhoto;

  @NonNull
  public final TextView tvManagerSign;

  @NonNull
  public final LinearLayout userInfoLl;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The constructor is private, so every instance comes from bind, and bind calls it only after
   * each lookup returned non-null.
   */
  private LiveStudioItemListAnchorManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDelManagerTv, @NonNull AppCompatImageView managerUserPhoto,
      @NonNull TextView tvManagerSign, @NonNull LinearLayout userInfoLl,
      @NonNull TextView userLevelTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.btnDelManagerTv = btnDelManagerTv;
    this.managerUserPhoto = managerUserPhoto;
    this.tvManagerSign = tvManagerSign;
    this.userInfoLl = userInfoLl;
    this.userLevelTv = userLevelTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioItemListAnchorManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioItemListAnchorManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the root unattached, so the flag below decides attachment. With true, inflate would return
    // the parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.live_studio_item_list_anchor_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioItemListAnchorManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Id is reassigned
    // before each lookup, so after a break it still holds the id that failed. For example, if
    // btn_del_manager_tv resolves but manager_user_photo does not, the message ends with the
    // resource name of manager_user_photo.
    missingId: {
      id = R.id.btn_del_manager_tv;
      TextView btnDelManagerTv = (TextView) rootView.findViewById(id);
      if (btnDelManagerTv == null) {
        break missingId;
      }

      id = R.id.manager_user_photo;
      AppCompatImageView managerUserPhoto = (AppCompatImageView) rootView.findViewById(id);
      if (managerUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_manager_sign;
      TextView tvManagerSign = (TextView) rootView.findViewById(id);
      if (tvManagerSign == null) {
        break missingId;
      }

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = (LinearLayout) rootView.findViewById(id);
      if (userInfoLl == null) {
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

      // Reached only when all six lookups succeeded. The root cast expects the layout's top
      // element to be a RelativeLayout and throws ClassCastException otherwise.
      return new LiveStudioItemListAnchorManagerBinding((RelativeLayout) rootView, btnDelManagerTv,
          managerUserPhoto, tvManagerSign, userInfoLl, userLevelTv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
