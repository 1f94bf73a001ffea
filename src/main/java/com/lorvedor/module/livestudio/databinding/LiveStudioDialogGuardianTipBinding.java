/*
 * Binds the live_studio_dialog_guardian_tip layout, whose root is a LinearLayout, to four typed
 * child references. Both inflate overloads end in bind. bind looks up every child once and either
 * returns a fully populated instance or throws, so callers never see a partly filled binding.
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

public final class LiveStudioDialogGuardianTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guardGet;

  @NonNull
  public final TextView guardGift;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView openGuard;

  private LiveStudioDialogGuardianTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guardGet, @NonNull TextView guardGift, @NonNull ImageView ivClose,
      @NonNull TextView openGuard) {
    this.rootView = rootView;
    this.guardGet = guardGet;
    this.guardGift = guardGift;
    this.ivClose = ivClose;
    this.openGuard = openGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. Passing parent still lets
    // the root take layout params from its XML, and inflating unattached makes the return value
    // the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.live_studio_dialog_guardian_tip, parent, false);
    // When this is true, parent must be non-null, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it searched for, so the
    // error path below knows which view to name. If several views are absent, only the first one
    // in this order is reported.
    missingId: {
      id = R.id.guard_get;
      TextView guardGet = rootView.findViewById(id);
      if (guardGet == null) {
        break missingId;
      }

      id = R.id.guard_gift;
      TextView guardGift = rootView.findViewById(id);
      if (guardGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.open_guard;
      TextView openGuard = rootView.findViewById(id);
      if (openGuard == null) {
        break missingId;
      }

      return new LiveStudioDialogGuardianTipBinding((LinearLayout) rootView, guardGet, guardGift,
          ivClose, openGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
