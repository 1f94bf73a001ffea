/*
 * Binds the live_studio_dialog_open_vip layout, a LinearLayout root with one ImageView and one
 * TextView. Both children are checked once at bind time, and bind throws if either is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView vipPleaseOpen;

  private LiveStudioDialogOpenVipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView vipPleaseOpen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vipPleaseOpen = vipPleaseOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the root view. Attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is checked first, so if both views are missing the message names iv_close. If only
    // vip_please_open is missing, id has already been set to its ID before the lookup, so that
    // view is named instead.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vip_please_open;
      TextView vipPleaseOpen = rootView.findViewById(id);
      if (vipPleaseOpen == null) {
        break missingId;
      }

      return new LiveStudioDialogOpenVipBinding((LinearLayout) rootView, ivClose, vipPleaseOpen);
    }
    // When this runs, id is always one of the two R.id values assigned above, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
