/*
 * Binds the fans-tip dialog layout, exposing a tip text, a close ImageView and an open-fans text
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each child by id and
 * throws naming the first missing one. A returned binding therefore always has all three fields
 * set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogFansTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fansTips;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView openFans;

  private LiveStudioDialogFansTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fansTips, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView openFans) {
    this.rootView = rootView;
    this.fansTips = fansTips;
    this.ivClose = ivClose;
    this.openFans = openFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; addView below is the only point where
    // the view joins it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_fans_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fans_tips, iv_close, open_fans, and id keeps the last value searched. The
    // exception below therefore reports the first absent view, even if later ones are also
    // missing.
    missingId: {
      id = R.id.fans_tips;
      AppCompatTextView fansTips = (AppCompatTextView) rootView.findViewById(id);
      if (fansTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.open_fans;
      AppCompatTextView openFans = (AppCompatTextView) rootView.findViewById(id);
      if (openFans == null) {
        break missingId;
      }

      return new LiveStudioDialogFansTipBinding((LinearLayout) rootView, fansTips, ivClose,
          openFans);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
