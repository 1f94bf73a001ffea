/*
 * Binds an item layout with a RelativeLayout root to an image view and a text view. bind looks up
 * iv_icon_target and then tv_icon_name. It returns the binding when both exist and otherwise
 * throws with the name of the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class ItemDialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconTarget;

  @NonNull
  public final TextView tvIconName;

  /**
   * Reachable only from bind, so both child arguments are known to be non-null.
   */
  private ItemDialogOpenVipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconTarget, @NonNull TextView tvIconName) {
    this.rootView = rootView;
    this.ivIconTarget = ivIconTarget;
    this.tvIconName = tvIconName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOpenVipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the missing view.
    int id;
    // If iv_icon_target is absent, the block exits before tv_icon_name is searched, so the error
    // names iv_icon_target even when both are missing.
    missingId: {
      id = R.id.iv_icon_target;
      ImageView ivIconTarget = rootView.findViewById(id);
      if (ivIconTarget == null) {
        break missingId;
      }

      id = R.id.tv_icon_name;
      TextView tvIconName = rootView.findViewById(id);
      if (tvIconName == null) {
        break missingId;
      }

      return new ItemDialogOpenVipBinding((RelativeLayout) rootView, ivIconTarget, tvIconName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
